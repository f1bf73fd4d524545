/*
 * Plain stand-in for a remote-config service's Kotlin entry point: the Firebase.remoteConfig
 * property of com.google.firebase.remoteconfig.ktx (RemoteConfigKt), written for this project
 * because Firebase is not served by any registry here. Only the member the project's code calls.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's one FirebaseRemoteConfig instance. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
