package app.location2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves the [PagedLocationViewModel] for a [Fragment]. The store comes from
 * [storeProducer]; the creation extras come from [extrasProducer] or, when it is missing
 * or gives nothing, from the fragment's default creation extras.
 *
 * @param fragment the fragment whose scope and default extras are used
 * @param qualifier use to distinguish dependencies of the same type
 */
class SearchViewModelLazy(
  private val fragment: Fragment,
  private val qualifier: org.koin.core.qualifier.Qualifier?,
  private val storeProducer: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
  private val parametersProducer: org.koin.core.parameter.ParametersDefinition?
) : () -> ViewModel {

  /**
   * Each call resolves again; nothing in this class keeps the result.
   */
  override fun invoke(): ViewModel {
    val store = storeProducer().viewModelStore
    // The default extras are used both when no producer is given and when the producer returns
    // null.
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val scope = fragment.getKoinScope()
    return resolveViewModel(
      PagedLocationViewModel::class,
      store,
      null,
      extras,
      qualifier,
      scope,
      parametersProducer
    )
  }
}
