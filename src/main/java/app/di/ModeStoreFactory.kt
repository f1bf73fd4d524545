/*
 * Supplies the MutableSnapshot binding as a LocationPreferences. It wraps the preferences that
 * provideLocationModePrefs returns for the Koin Android context.
 */
package app.di

import app.preferences.LocationPreferences
import app.sync.MutableSnapshot
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ModeStoreFactory: Function2<Scope, ParametersHolder, MutableSnapshot> = { scope, _ ->
    val context = scope.`androidContext`()
    val locationModePrefs = provideLocationModePrefs(context)
    val locationPreferences = LocationPreferences(locationModePrefs)
    locationPreferences
}
