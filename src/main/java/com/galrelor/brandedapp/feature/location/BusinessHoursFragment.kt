package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.location2.LocationSelectionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Supplies the fragment itself as the owner of the view model store. */
class BusinessHoursOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returning the fragment scopes the view model to this fragment's store rather than its
     * activity's.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}

/** Resolves the view model from Koin in the owner's view model store. */
@OptIn(KoinInternalApi::class)
class HoursViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> LocationSelectionViewModel {
    override fun invoke(): LocationSelectionViewModel {
        // The store comes from ownerProducer, so the view model lives as long as that owner, which
        // need not be the fragment.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's own extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope is always the fragment's, whichever owner supplies the store.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            LocationSelectionViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
