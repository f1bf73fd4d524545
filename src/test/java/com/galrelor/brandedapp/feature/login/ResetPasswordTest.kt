/*
 * Drives the forgot-password flow from the login screen: requestTheMail opens the reset form,
 * fills it and sends it, then gives the confirmation message. The first test counts the server's
 * reset mails beforehand to find exactly the one sent during the run and ties it to the customer.
 * The second recreates the authentication screen as a rotation does and checks that back returns
 * from the confirmation to the form.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.login.AuthScreens.click
import com.galrelor.brandedapp.feature.login.AuthScreens.openLogin
import com.galrelor.brandedapp.feature.login.AuthScreens.type
import com.galrelor.brandedapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalBrandedAppApplication

/** From the login screen's link to the e-mail-sent screen, the reset mail on its way. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private val server = LocalBrandedAppApplication.server

    @Before
    fun clicksReady() = AuthScreens.clicksReady()

    @Test
    fun resetPasswordSendsTheMailAndShowsTheAddress() {
        val email = "ava.lindqvist@example.com"
        // Mails already recorded are skipped, so only this run's mail is checked.
        val sent = server.state.resetMails.size
        val login = openLogin()

        val message = requestTheMail(login, email)
        assertEquals("We sent instructions for resetting your password to $email.", message!!.text.toString())
        // Exactly one new mail must have been recorded.
        val mail = server.state.resetMails.drop(sent).single()
        assertEquals(email, mail.email)
        // The mail is linked to the customer who owns the address.
        assertEquals(server.state.customerByEmail(email)!!.id, mail.customerId)
    }

    @Test
    fun backFromTheEmailSentScreenAfterARotationShowsTheFormAgain() {
        assertNotNull(requestTheMail(openLogin(), "ava.lindqvist@example.com"))

        // The authentication screen AuthScreens opened last, recreated as after a rotation.
        val rotated = AuthScreens.authentication.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation must survive the recreation.
        assertNotNull(rotated.findViewById<View>(R.id.emailSentMessage))
        rotated.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // After back the reset form shows and the confirmation is gone.
        assertNotNull(rotated.findViewById<View>(R.id.resetPassword))
        assertNull(rotated.findViewById<View>(R.id.emailSentMessage))
    }

    /** From the login screen's link, fills in the form and sends it; gives the e-mail-sent screen's message. */
    private fun requestTheMail(login: Activity, email: String): TextView? {
        click(login, R.id.forgotPassword)
        // Waits until the reset form has replaced the login form.
        assertNotNull(waitFor(login) { it.findViewById(R.id.resetPassword) })
        type(login, R.id.firstName, "Ava")
        type(login, R.id.email, email)
        click(login, R.id.resetPassword)
        return waitFor(login) { it.findViewById<TextView>(R.id.emailSentMessage) }
    }
}
