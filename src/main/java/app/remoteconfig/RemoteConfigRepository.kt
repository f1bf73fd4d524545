package app.remoteconfig

import app.login.api.SuspendAction
import xk.d_2

/**
 * Reads the interval from the service on every run; nothing is cached here.
 */
class RemoteConfigRepository(private val remoteConfigService: RemoteConfigService) :
    SuspendAction<d_2> {
    override suspend fun run(): d_2 {
        val hours = remoteConfigService.getApptBackgroundRefreshIntervalHours()
        return d_2.l(hours)
    }
}
