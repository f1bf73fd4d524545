/*
 * Carries the create-account screen's two boolean navigation flags, isModal and allowSkip, which
 * both default to true, and converts them to and from a Bundle under keys of the same names.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateAccountFragmentArgs(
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
    fun fromBundle(bundle: Bundle): CreateAccountFragmentArgs {
      bundle.setClassLoader(CreateAccountFragmentArgs::class.java.classLoader)
      val __isModal : Boolean
      // A missing key falls back to true, which matches the constructor default; getBoolean alone
      // would return false here.
      if (bundle.containsKey("isModal")) {
        __isModal = bundle.getBoolean("isModal")
      } else {
        __isModal = true
      }
      val __allowSkip : Boolean
      if (bundle.containsKey("allowSkip")) {
        __allowSkip = bundle.getBoolean("allowSkip")
      } else {
        __allowSkip = true
      }
      return CreateAccountFragmentArgs(__isModal, __allowSkip)
    }
  }
}
