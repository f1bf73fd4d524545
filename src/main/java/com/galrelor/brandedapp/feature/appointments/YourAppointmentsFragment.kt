package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.appointments2.LoginViewModel

class  YourAppointmentsFragment  {

    /**
     * Supplies the fragment's arguments on demand. Throws IllegalStateException if the fragment
     * has none, rather than returning an empty bundle.
     */
    class FragmentArgumentsGetter(private val fragment: Fragment): Function0<Bundle> {
        override operator fun invoke(): Bundle {
            val args = fragment.arguments
            if (args == null) {
                throw IllegalStateException("Fragment $fragment has null arguments")
            }
            return args
        }
    }

    class OwnerFragmentGetter(
        private val fragment: Fragment
    ):Function0<Fragment> {
        /**
         * Uses the fragment itself as the ViewModelStoreOwner source.
         */
        override operator fun invoke() = fragment
    }

    class ScopedViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: Function0<ViewModelStoreOwner>,
        private val extrasProducer: Function0<CreationExtras>?,
        private val parameters: ParametersDefinition?
    ): Function0<ViewModel> {
        /**
         * Always resolves LoginViewModel in the store of the given owner. Creation extras fall
         * back to the fragment's defaults when no producer is given, and the fragment's Koin scope
         * is used.
         */
        override operator fun invoke(): ViewModel {
            val viewModelStore = owner().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            val scope = fragment.getKoinScope()
            return resolveViewModel(
                LoginViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = scope,
                parameters = parameters
            )
        }
    }

}
