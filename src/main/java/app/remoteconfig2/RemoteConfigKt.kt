/*
 * Adds a remoteConfig property to Firebase that returns FirebaseRemoteConfig.getInstance() each
 * time it is read.
 */
package app.remoteconfig2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.ktx.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
