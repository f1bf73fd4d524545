/*
 * Builds a view model lookup from three parts: the store of whatever owner ownerProducer returns
 * (such as the fragment a FragmentProvider holds), the creation extras, and the fragment's Koin
 * scope.
 */
package com.galrelor.brandedapp.feature.social

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import social.media.SocialMediaViewModel

/** Resolves the [SocialMediaViewModel] for the fragment through Koin each time it is invoked. */
class SocialMediaViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?
): () -> ViewModel {

    override fun invoke(): ViewModel {
        // The owner is asked again on every call, and the store it returns, not this class, keeps
        // a view model once it is created.
        val store = ownerProducer().viewModelStore
        // The fragment's default extras are used only when no extras producer was passed in.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scopeId = fragment.getKoinScope()
        return resolveViewModel(
            SocialMediaViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scopeId,
            parametersProducer,
        )
    }
}
