/*
 * Reads typed values from Firebase Remote Config. get first fetches and activates the latest
 * values, then getValue picks the getter that matches the requested class and casts its result to
 * T.
 */
package app.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.tasks.await

class RemoteConfigManager(
    private val remoteConfig: FirebaseRemoteConfig =
        Firebase.remoteConfig.apply { this.setConfigSettingsAsync(defaultConfig) }
) : app.remoteconfig.RemoteConfigManager {
    companion object {
        private val defaultConfig = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1800).build()
    }
    override suspend fun <T> get(key: String, valueType: Class<T>): T {
        remoteConfig.fetchAndActivate().await()
        return getValue(key, valueType)
    }
    fun <T> getValue(key: String, valueType: Class<T>): T {
        // Branches are checked in order with isAssignableFrom, so a request for Any::class.java
        // (Object) matches String first and returns the string value.
        return when {
            valueType.isAssignableFrom(String::class.java) -> remoteConfig.getString(key)
            valueType.isAssignableFrom(Double::class.java) -> remoteConfig.getDouble(key)
            valueType.isAssignableFrom(Long::class.java) -> remoteConfig.getLong(key)
            valueType.isAssignableFrom(Boolean::class.java) -> remoteConfig.getBoolean(key)
            else -> throw IllegalArgumentException("type of $valueType is not compatible with Firebase")
        } as T
    }
}
