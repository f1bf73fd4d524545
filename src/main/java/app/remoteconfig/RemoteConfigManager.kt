/*
 * Fetches a remote config value by key, typed as the requested class.
 */
package app.remoteconfig

interface RemoteConfigManager {
    suspend fun <T> get(key: String, valueType: Class<T>): T
}
