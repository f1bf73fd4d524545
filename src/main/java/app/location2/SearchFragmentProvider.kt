package app.location2

import androidx.fragment.app.Fragment

/**
 * Supplies the [Fragment] it was created with.
 *
 * @param fragment the [Fragment] returned on every call
 */
class SearchFragmentProvider(private val fragment: Fragment) : () -> Fragment {
  /**
   * Hands back the same instance on every call; nothing is created here.
   */
  override fun invoke(): Fragment {
    return fragment
  }
}
