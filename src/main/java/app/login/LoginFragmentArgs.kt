/*
 * Holds the login screen's isModal and allowSkip flags, each true by default, and maps them to and
 * from a Bundle. The keys match those written by the create-account action, so that action's
 * values arrive here unchanged.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
  val isModal: Boolean = true,
  val allowSkip: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isModal", this.isModal)
    result.putBoolean("allowSkip", this.allowSkip)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
      val __isModal : Boolean
      if (bundle.containsKey("isModal")) {
        __isModal = bundle.getBoolean("isModal")
      } else {
        // An absent key yields true, the constructor default, rather than the false that
        // getBoolean would give.
        __isModal = true
      }
      val __allowSkip : Boolean
      if (bundle.containsKey("allowSkip")) {
        __allowSkip = bundle.getBoolean("allowSkip")
      } else {
        __allowSkip = true
      }
      return LoginFragmentArgs(__isModal, __allowSkip)
    }
  }
}
