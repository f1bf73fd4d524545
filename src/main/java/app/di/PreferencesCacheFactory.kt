/*
 * Supplies SwitchState as an FtuPreferences backed by the default SharedPreferences from
 * PreferenceManager. Its keys therefore live in the same file as anything else that reads the
 * default preferences.
 */
package app.di

import androidx.preference.PreferenceManager
import app.cache2.SwitchState
import app.onboarding.FtuPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PreferencesCacheFactory: Function2<Scope, ParametersHolder, SwitchState> = { scope, _ ->
    val applicationContext = scope.`androidContext`()
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
    val preferences = FtuPreferences(sharedPreferences)
    preferences
}
