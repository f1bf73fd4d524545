/*
 * Reads the appointment background refresh interval, in hours, from RemoteConfigManager as a Long.
 */
package app.remoteconfig

class RemoteConfigService(private val remoteConfigManager: RemoteConfigManager) {
    suspend fun getApptBackgroundRefreshIntervalHours(): Long {
        return this.remoteConfigManager.get( "appt_background_refresh_interval_hours", Long::class.java )
    }

    companion object
}
