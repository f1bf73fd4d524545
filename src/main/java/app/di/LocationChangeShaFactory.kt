package app.di

import app.location.LocationDetails
import app.location.MutableStateFlags
import app.location.cache.LocationChangeTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LocationChangeShaFactory: Function2<Scope, ParametersHolder, MutableStateFlags> = { scope, _ ->
    // Create the location change tracker backed by its own preferences.
    // Referencing the companion makes sure the tracker class is initialized first.
    LocationChangeTracker.Companion
    val context = scope.`androidContext`()
    val changePrefs = provideLocationChangePrefs(context)
    val locationDetails = scope.get<LocationDetails>(null, null)
    val tracker = LocationChangeTracker(changePrefs, locationDetails)
    tracker
}
