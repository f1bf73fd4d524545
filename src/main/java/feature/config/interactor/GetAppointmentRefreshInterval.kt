/*
 * Reads a refresh interval from remote config and turns it into a refresh policy: an interval
 * strictly between zero and 730 hours enables refresh with that interval, while anything else, or
 * any exception from the fetch, disables refresh.
 */
package feature.config.interactor

import app.login.api.SuspendAction
import app.refresh.RefreshPolicy
import logging.log
import usecase.UseCase
import org.threeten.bp.Duration

class GetAppointmentRefreshInterval (private val remoteConfigRepository: SuspendAction) : UseCase<Unit, RefreshPolicy> {

    override suspend operator fun invoke(param: Unit?): RefreshPolicy {
        return try {
            val refreshInterval = remoteConfigRepository.run()
            val minRefreshInterval = Duration.ZERO
            val maxRefreshInterval = Duration.ofHours(730)
            if (refreshInterval.isWithinRange(minRefreshInterval, maxRefreshInterval)) {
                RefreshPolicy.Enabled(refreshInterval)
            } else {
                RefreshPolicy.Disabled
            }
        } catch (e: Exception) {
            log(e)
            // The failure is logged and becomes Disabled instead of propagating to the caller.
            RefreshPolicy.Disabled
        }
    }

    // Both bounds are exclusive
    private fun Duration.isWithinRange(minimum: Duration, maximum: Duration): Boolean {
        return this > minimum && this < maximum
    }

    companion object
}
