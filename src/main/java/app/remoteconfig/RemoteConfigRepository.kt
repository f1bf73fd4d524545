/*
 * Runs as a SuspendAction that turns the configured refresh interval, in whole hours, into a
 * Duration; for example, 6 becomes six hours.
 */
package app.remoteconfig

import app.login.api.SuspendAction
import org.threeten.bp.Duration

class RemoteConfigRepository(private val remoteConfigService: RemoteConfigService) :
    SuspendAction {
    override suspend fun run(): Duration {
        val hours = remoteConfigService.getApptBackgroundRefreshIntervalHours()
        return Duration.ofHours(hours)
    }
}
