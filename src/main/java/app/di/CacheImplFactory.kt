/*
 * Provides the NetworkStateProvider binding as a ConnectivityChecker built on the Koin Android
 * context, so consumers depend only on the NetworkStateProvider type.
 */
package app.di

import app.cache2.NetworkStateProvider
import app.network.ConnectivityChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CacheImplFactory: Function2<Scope, ParametersHolder, NetworkStateProvider> = { scope, _ ->
    val context = scope.`androidContext`()
    val connectivityChecker = ConnectivityChecker(context)
    connectivityChecker
}
