/*
 * Plain stand-in for com.google.firebase.ktx.Firebase (Firebase KTX), the receiver of the Firebase
 * service extensions, written for this project because Firebase is not served by any registry
 * here. Only what the project's code uses: the object itself.
 */
package com.google.firebase.ktx

/** Entry point for the Firebase extension properties such as Firebase.remoteConfig. */
object Firebase
