/*
 * Resolves a BookingViewModel through Koin each time it is invoked. It uses the view model store
 * of the owner returned by storeOwnerProducer, the fragment's Koin scope, and the optional
 * qualifier and parameters. The store owner and extras producers run on every call, not once, so
 * they must be callable whenever the view model is requested. The null argument is the view model
 * key, so Koin picks its default key for the class and qualifier.
 */
package com.galrelor.brandedapp.feature.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ui.booking.BookingViewModel

class FragmentViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val storeOwnerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?
) : (() -> BookingViewModel) {

    // Extras fall back to the fragment's defaults when no producer is given.
    override fun invoke(): BookingViewModel =
            resolveViewModel(
                    BookingViewModel::class,
                    storeOwnerProducer().viewModelStore,
                    null,
                    extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
                    qualifier,
                    fragment.getKoinScope(),
                    parameters,
            )
}
