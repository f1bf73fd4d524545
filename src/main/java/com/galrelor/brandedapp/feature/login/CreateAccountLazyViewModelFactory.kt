/*
 * Builds a CreateAccountViewModel on demand through Koin. It is scoped to the given fragment and
 * stored in the ViewModelStore of whatever owner storeOwnerProvider supplies. Invoking it
 * delegates straight to resolveViewModel, and no instance is cached in this class.
 */
package com.galrelor.brandedapp.feature.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.login.CreateAccountViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CreateAccountLazyViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: ParametersDefinition?
) : () -> CreateAccountViewModel {
    /**
     * The owner, extras and parameters are resolved at call time. Without extrasProvider, the
     * fragment's default creation extras are used. The key is null.
     */
    override fun invoke(): CreateAccountViewModel = resolveViewModel(
        CreateAccountViewModel::class,
        storeOwnerProvider().viewModelStore,
        null,
        extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parametersProvider
    )
}
