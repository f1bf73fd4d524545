/*
 * Builds the navigation action from the create-account screen to the login screen, writing both
 * flags, each true by default, into a Bundle under isModal and allowSkip.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.suekolves1.R

/**
 * The private constructor and private action class leave the companion factory as the only way to
 * get this action.
 */
class CreateAccountFragmentDirections private constructor() {
  private data class ActionCreateAccountFragmentToLoginFragment(
    val isModal: Boolean = true,
    val allowSkip: Boolean = true
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_createAccountFragment_to_loginFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isModal", this.isModal)
      result.putBoolean("allowSkip", this.allowSkip)
      return result
    }
  }

  companion object {
    @JvmStatic
    fun actionCreateAccountFragmentToLoginFragment(isModal: Boolean = true, allowSkip: Boolean = true):
        NavDirections = ActionCreateAccountFragmentToLoginFragment(isModal, allowSkip)
  }
}
