/*
 * Resolves a MoreViewModel through Koin for a fragment each time it is invoked, taking the store
 * from the supplied owner.
 */
package com.galrelor.brandedapp.feature.more

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import feature.more.MoreViewModel

class MoreFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: Function0<ViewModelStoreOwner>,
    private val extrasProvider: Function0<CreationExtras?>?,
    private val parametersProvider: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val store = storeOwnerProvider().viewModelStore
        // Extras from extrasProvider win; if there is no provider, or it returns null, the
        // fragment's default creation extras are used.
        val creationExtras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        
        // The key argument is null. The lookup uses the fragment's Koin scope, the optional
        // qualifier, and the optional parameters provider.
        return resolveViewModel(
            MoreViewModel::class,
            store,
            null,
            creationExtras,
            qualifier,
            scope,
            parametersProvider
        )
    }
}
