package app.di

import app.location.MutableLocationDetails
import app.location.cache.SelectedLocationStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered as MutableLocationDetails; the LocationDetails binding returns this same resolved
 * object.
 */
val LocationSelectionStoreFactory: Function2<Scope, ParametersHolder, MutableLocationDetails> = { scope, _ ->
    // Create the mutable location selection store backed by the location selection preferences.
    // Referencing the companion makes sure the store class is initialized first.
    SelectedLocationStore.Companion
    val context = scope.`androidContext`()
    val locationPrefs = provideLocationSelectionPrefs(context)
    val selectedLocationStore = SelectedLocationStore(locationPrefs)
    selectedLocationStore
}
