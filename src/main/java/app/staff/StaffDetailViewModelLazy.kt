package app.staff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves StaffDetailViewModel from the owner's ViewModelStore on every invoke, so the same store
 * yields the same instance.
 */
class StaffDetailViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: qk.a_2?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any)?
) : () -> StaffDetailViewModel {
    override fun invoke(): StaffDetailViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // With no extrasProducer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = yj.a_2.a(fragment)
        return dk.a_2.b(
            StaffDetailViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters,
            4,
            null
        )
    }
}
