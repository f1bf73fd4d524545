/*
 * Reads the email-sent screen's one required string from a Bundle. Unlike the boolean argument
 * classes there is no default: fromBundle throws IllegalArgumentException both when the
 * emailSentAddress key is absent and when the key is present but holds null.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailSentFragmentArgs(
  val emailSentAddress: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailSentFragmentArgs {
      bundle.setClassLoader(EmailSentFragmentArgs::class.java.classLoader)
      val __emailSentAddress : String?
      if (bundle.containsKey("emailSentAddress")) {
        __emailSentAddress = bundle.getString("emailSentAddress")
        if (__emailSentAddress == null) {
          throw IllegalArgumentException("Argument \"emailSentAddress\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"emailSentAddress\" is missing and does not have an android:defaultValue")
      }
      return EmailSentFragmentArgs(__emailSentAddress)
    }
  }
}
