package app.location2

import androidx.fragment.app.Fragment
import androidx.lifecycle.a1_2
import androidx.lifecycle.h1_2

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
  private val qualifier: qk.a_2?,
  private val storeProducer: () -> h1_2,
  private val extrasProducer: (() -> l0.a_2)?,
  private val parametersProducer: (() -> Any?)?
) : () -> a1_2 {

  /**
   * Each call resolves again; nothing in this class keeps the result.
   */
  override fun invoke(): a1_2 {
    val store = storeProducer().o()
    // The default extras are used both when no producer is given and when the producer returns
    // null.
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val scope = yj.a_2.a(fragment)
    return dk.a_2.b(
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
