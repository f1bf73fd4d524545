/*
 * Builds the navigation action from the reset-password screen to the email-sent screen. It stores
 * the address under emailSentAddress, the key that EmailSentFragmentArgs.fromBundle requires, and
 * because the parameter is non-null, that reader's null checks pass.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.suekolves1.R

class ResetPasswordFragmentDirections private constructor() {
    private data class ActionResetPasswordFragmentToEmailSentFragment(val emailSentAddress: String) :
        NavDirections {
        override val actionId: Int get() = R.id.action_resetPasswordFragment_to_emailSentFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("emailSentAddress", this.emailSentAddress)

            return result
        }
    }

    companion object {
        fun actionResetPasswordFragmentToEmailSentFragment(emailSentAddress: String): NavDirections =
            ActionResetPasswordFragmentToEmailSentFragment(emailSentAddress)
    }
}
