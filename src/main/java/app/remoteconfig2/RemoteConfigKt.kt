package app.remoteconfig2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import firebase.FirebaseScope

/**
 * Each access calls getInstance, so it always yields the default FirebaseRemoteConfig instance.
 */
val FirebaseScope.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
