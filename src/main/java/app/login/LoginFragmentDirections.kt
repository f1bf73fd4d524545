/*
 * Builds the navigation directions for the two actions that leave the login screen. The
 * create-account action carries two boolean arguments in a Bundle, and the reset-password action
 * carries no arguments.
 */
package app.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.suekolves1.R

class LoginFragmentDirections {

    private data class ActionLoginFragmentToCreateAccountFragment(
        val isModal: Boolean = true,
        val allowSkip: Boolean = true
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            // These bundle keys must match the argument names that the destination reads.
            result.putBoolean("isModal", isModal)
            result.putBoolean("allowSkip", allowSkip)
            return result
        }

        override val actionId: Int get() = R.id.action_loginFragment_to_createAccountFragment
    }

    companion object Actions {
        fun toCreateAccount(isModal: Boolean, allowSkip: Boolean): NavDirections {
            return ActionLoginFragmentToCreateAccountFragment(isModal, allowSkip)
        }

        fun toResetPassword(): NavDirections {
            // This action has no arguments, so the bare action id is enough.
            return ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPasswordFragment)
        }
    }

}
