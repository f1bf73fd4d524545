/*
 * Produces the SplashViewModel from Koin with the activity as store owner, scope source and
 * default extras source. Whether a new instance is made is up to the activity's store, not this
 * class.
 */
package com.galrelor.brandedapp.feature.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.splash.SplashViewModel

/** Resolves the [SplashViewModel] for the activity through Koin each time it is invoked. */
class SplashViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?,
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // A given extras producer is called on every invocation and replaces the activity's
        // default extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scopeId = activity.getKoinScope()

        // The null argument is the key, so Koin derives one itself.
        return resolveViewModel(
            SplashViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scopeId,
            parametersProducer
        )
    }
}
