/*
 * Walks the create-account screen opened from the first-time screen through AuthScreens, then
 * checks the server's state and the app's token store. The success test counts tokens before
 * starting so it can pick out exactly the token issued during the run, and checks the customer's
 * stored fields against what was typed and chosen. The failure test uses an address the server
 * already holds and checks that nothing was created and no token was stored.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.login.AuthScreens.click
import com.galrelor.brandedapp.feature.login.AuthScreens.openCreateAccount
import com.galrelor.brandedapp.feature.login.AuthScreens.type
import com.galrelor.brandedapp.waitFor
import net.brimeza.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalBrandedAppApplication

/** From the first-time screen's Create account to a new customer on the server, signed in. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {
    private val server = LocalBrandedAppApplication.server

    /**
     * Resets the tap debounce before each test so the first click of a run is not dropped.
     */
    @Before
    fun clicksReady() = AuthScreens.clicksReady()

    @Test
    fun createAccountStoresTheCustomerAndSignsIn() {
        val email = "nora.bergstrom@example.com"
        // Precondition: the server must not know this address yet, or the customer found later
        // could be an old one.
        assertNull(server.state.customerByEmail(email))
        // Tokens already issued are skipped by index when the new one is looked up.
        val seenTokens = server.state.tokens.size
        val screen = openCreateAccount()

        // Several locations: the customer picks one.
        val location = waitFor(screen) { it.findViewById<Spinner>(R.id.location)!!.takeIf { s -> s.visibility == View.VISIBLE && s.count > 1 } }!!
        location.setSelection(1)
        fillIn(screen, email)
        // Ticking the opt-in is what makes allowPromotionalEmails true on the stored customer.
        click(screen, R.id.marketingOptIn)
        click(screen, R.id.createAccount)

        // A finishing screen with RESULT_OK is how the screen reports a completed sign-up.
        assertNotNull(waitFor(screen) { it.takeIf { a -> a.isFinishing } })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val customer = server.state.customerByEmail(email)!!
        assertEquals("Nora", customer.firstName)
        assertEquals("Bergstrom", customer.lastName)
        // The typed "(555) 234-5678" reaches the server as digits only, 5552345678.
        assertEquals("5552345678", customer.cellPhone)
        // The spinner's item id for the chosen row is the location id sent to the server.
        assertEquals(location.selectedItemId, customer.locationId)
        assertTrue(customer.allowPromotionalEmails)
        // Among the new tokens there must be exactly one password grant; other grant types are
        // ignored.
        val issued = server.state.tokens.drop(seenTokens).single { it.grantType == "password" }
        assertEquals(customer.id, issued.customerId)
        // The token stored in the app is the one the server issued for this customer.
        assertEquals(issued.accessToken, GlobalContext.get().get<AuthTokenStore>().getToken()!!.accessToken)
    }

    @Test
    fun emailAlreadyTakenShowsTheServersError() {
        // An address the server already has a customer for.
        val email = "ava.lindqvist@example.com"
        val customers = server.state.customers.size
        val screen = openCreateAccount()
        // Only needs the spinner filled; the default selection is enough here.
        waitFor(screen) { it.findViewById<Spinner>(R.id.location)!!.takeIf { s -> s.count > 0 } }!!
        fillIn(screen, email)
        click(screen, R.id.createAccount)

        val error = waitFor(screen) { it.findViewById<TextView>(R.id.createAccountError)!!.takeIf { v -> v.visibility == View.VISIBLE } }
        // The server's message is shown word for word.
        assertEquals("An account with this e-mail address already exists.", error!!.text.toString())
        assertFalse(screen.isFinishing)
        // The customer count is unchanged, so the rejected request added nobody.
        assertEquals(customers, server.state.customers.size)
        assertNull(GlobalContext.get().get<AuthTokenStore>().getToken())
    }

    /**
     * Fills every field with the same name, password and phone; only the e-mail address varies.
     */
    private fun fillIn(screen: Activity, email: String) {
        type(screen, R.id.firstName, "Nora")
        type(screen, R.id.lastName, "Bergstrom")
        type(screen, R.id.email, email)
        type(screen, R.id.password, "Lagoon-Walk-88")
        type(screen, R.id.cellPhone, "(555) 234-5678")
    }
}
