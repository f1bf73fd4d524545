package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.login.EmailSentFragmentArgs
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R

/**
 * Tells the customer the password-reset e-mail went to the address they gave.
 */
class EmailSentFragment : Fragment(R.layout.fragment_email_sent) {

    private val args: EmailSentFragmentArgs by NavArgsLazy(EmailSentFragmentArgs::class, EmailSentArgumentsProvider(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.emailSentMessage)!!.text = getString(R.string.email_sent_message, args.emailSentAddress)
        view.findViewById<View>(R.id.backToSignIn)!!.setDebouncedClickListener {
            // Back past the reset screen to the sign-in it was opened from.
            findNavController().popBackStack(R.id.loginFragment, false)
        }
    }
}
