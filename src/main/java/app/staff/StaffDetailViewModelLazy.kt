/*
 * Creates StaffDetailViewModel on demand for a fragment through Koin. On each invoke it takes the
 * store from ownerProducer, uses the given extras or the fragment's defaults, and resolves the
 * ViewModel in the fragment's Koin scope with the supplied qualifier and parameters. Because it is
 * a () -> StaffDetailViewModel, it can back a lazy delegate.
 */
package app.staff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StaffDetailViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> StaffDetailViewModel {
    override fun invoke(): StaffDetailViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            StaffDetailViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
