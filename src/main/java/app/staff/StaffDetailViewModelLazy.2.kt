package app.staff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StaffDetailViewModelLazy(
    val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?
) : () -> StaffDetailViewModel {

    override fun invoke(): StaffDetailViewModel {
        val store = storeOwnerProducer().viewModelStore
        // The store owner decides whether an existing instance is reused. Caller-supplied extras
        // win over the fragment's defaults.
        return resolveViewModel(
            vmClass = StaffDetailViewModel::class,
            viewModelStore = store,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parametersProducer
        )
    }
}
