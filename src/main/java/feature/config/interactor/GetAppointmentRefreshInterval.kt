package feature.config.interactor

import app.login.api.SuspendAction
import app.refresh.RefreshPolicy
import logging.log
import usecase.UseCase
import xk.d_2

class GetAppointmentRefreshInterval (private val remoteConfigRepository: SuspendAction<d_2>) : UseCase<Unit, RefreshPolicy> {

    override suspend operator fun invoke(param: Unit?): RefreshPolicy {
        // Any exception from the fetch is logged and mapped to Disabled, never rethrown.
        return try {
            val refreshInterval = remoteConfigRepository.run()
            val minRefreshInterval = d_2.h
            val maxRefreshInterval = d_2.l(730)
            // A value outside the range disables refresh instead of being clamped.
            if (refreshInterval.isWithinRange(minRefreshInterval, maxRefreshInterval)) {
                RefreshPolicy.Enabled(refreshInterval)
            } else {
                RefreshPolicy.Disabled
            }
        } catch (e: Exception) {
            log(e)
            RefreshPolicy.Disabled
        }
    }

    // Both bounds are exclusive
    private fun d_2.isWithinRange(minimum: d_2, maximum: d_2): Boolean {
        return this > minimum && this < maximum
    }

    companion object
}
