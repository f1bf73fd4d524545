package com.galrelor.brandedapp.feature.splash

import android.content.Intent

/** Hands the intent over to the splash activity when invoked. */
class SplashStartAction(
    private val intent: Intent?,
    private val activity: SplashActivity,
) : () -> Unit {
    /**
     * Each call hands over the same stored intent, which may be null.
     */
    override fun invoke() {
        SplashActivity.openIntent(activity, intent)
    }
}
