/*
 * Checks the web store activity under Robolectric. It covers the series page URL loaded once the
 * customer is signed in, the sign-in detour when they are not, and which links the web client
 * keeps or hands to the system. It also covers the JavaScript interface registered as "Android",
 * which answers the page's version and token requests by evaluating bmaClient.respond scripts.
 * Each test sets the location through openStore before opening the activity. ask and send build
 * the page's request envelope, call the interface's canAnswer and answer by reflection, and find
 * answers in the last evaluated script. Tokens are matched against those the local server logged.
 */
package com.galrelor.brandedapp.feature.web

import account.params.LoginParam
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.location.MutableLocationDetails
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.signIn
import com.galrelor.brandedapp.startLauncher
import com.galrelor.brandedapp.waitFor
import kotlinx.coroutines.runBlocking
import login.interactor.SubmitLogin
import net.brimeza.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.LocalBrandedAppApplication
import standin.long
import standin.str

/** The web store page in the app, and the bridge that answers the page's token requests. */
@RunWith(RobolectricTestRunner::class)
class WebStoreTest {
    private val server = LocalBrandedAppApplication.server
    /**
     * The first seeded location; its account name forms every store path below.
     */
    private val location = server.seed.locations.first()
    private val account = location.str("AccountName")!!

    @Test
    fun thePagesTokenRequestGetsTheSignedInCustomersToken() {
        signIn()
        val activity = openStore()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The store page is the location's series path with source=app_bma appended.
        assertEquals(server.url("web/location/$account/buy/series") + "?source=app_bma", shadowOf(webView).lastLoadedUrl)

        // The page asks through the "Android" interface, as the injected client does.
        val answer = ask(webView, "task-7", """{"parameters":{"identityType":"consumer"},"resource":"token"}""")
        // The newest password-grant token is the one the sign-in just obtained.
        val issued = server.state.tokens.last { it.grantType == "password" }
        // Customer id the server holds for the signed-in account, expected inside the token
        // answer.
        val customerId = server.state.customerByEmail("ava.lindqvist@example.com")!!.id
        // The answer is a script call that starts with the task id, so the page can pair it with
        // its request.
        assertTrue(answer, answer.startsWith("bmaClient.respond(\"task-7\""))
        assertTrue(answer, issued.accessToken in answer)
        // The payload sits JSON-encoded inside a string argument, hence the escaped quotes around
        // customerID.
        assertTrue(answer, "customerID\\\":$customerId" in answer)
    }

    @Test
    fun thePagesVersionAndAnonymousTokenRequestsAreAnswered() {
        signIn()
        val webView = openStore().findViewById<WebView>(R.id.webView)

        val version = ask(webView, "task-1", """{"resource":"api-version"}""")
        assertTrue(version, version.startsWith("bmaClient.respond(\"task-1\""))
        // Version 1.0.0 shows up as escaped JSON fields inside the script's string argument.
        assertTrue(version, "\\\"major\\\":1,\\\"minor\\\":0,\\\"patch\\\":0" in version)

        // The api-client identity is answered with the newest client-credentials token, not the
        // customer's.
        val anonymous = ask(webView, "task-2", """{"parameters":{"identityType":"api-client"},"resource":"token"}""")
        val issued = server.state.tokens.last { it.grantType == "client_credentials" }
        assertTrue(anonymous, anonymous.startsWith("bmaClient.respond(\"task-2\""))
        assertTrue(anonymous, issued.accessToken in anonymous)
    }

    @Test
    fun aCustomerNotSignedInIsSentToSignInFirstThenSeesThePage() {
        // Launches the app without signing in.
        startLauncher()
        val activity = openStore()

        // Without a signed-in customer, the store starts sign-in for a result instead of loading
        // its page.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthenticationActivity::class.java.name, started.intent.component!!.className)
        assertEquals(3888, started.requestCode)
        val webView = activity.findViewById<WebView>(R.id.webView)
        // No page is loaded before sign-in returns.
        assertNull(shadowOf(webView).lastLoadedUrl)

        // Signed in there, the customer comes back to the store's page.
        signIn()
        // Sign-in is done first, so when RESULT_OK arrives with the same intent a token exists and
        // the page loads.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(server.url("web/location/$account/buy/series") + "?source=app_bma", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun onlyTheStoresPagesStayInsideTelAndMailtoGoToTheSystem() {
        signIn()
        val activity = openStore()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The client decides each navigation: false keeps the URL in the WebView, true means the
        // app took it over.
        val client = shadowOf(webView).webViewClient

        // A page under the location's store stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(server.url("web/location/$account/buy/membership"))))
        // Any other host is taken out of the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://elsewhere.example/")))
        // tel links open the dialer with ACTION_DIAL, not a direct call.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:5035550100")))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5035550100", dial.dataString)
        // mailto links go out as ACTION_VIEW with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:desk@example.com")))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:desk@example.com", mail.dataString)

        // On a device with no dialer or mail app the links do nothing, and the page stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // client still claims both links, and the activity is not finishing.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:5035550100")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:desk@example.com")))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aTokenRequestThatFailsIsReportedOnceAndTryAgainAnswersIt() {
        signIn()
        val webView = openStore().findViewById<WebView>(R.id.webView)
        // Signed out meanwhile, so the customer's token can't be had.
        GlobalContext.get().get<AuthTokenStore>().clearToken()

        // send does not wait for an answer: with the token cleared, the bridge shows an error
        // dialog instead of answering.
        send(webView, "task-9", """{"parameters":{"identityType":"consumer"},"resource":"token"}""")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as AlertDialog?
        assertEquals(webView.context.getString(R.string.no_network_error), dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Signs in through the login use case directly, so the retry can find a customer token.
        runBlocking { GlobalContext.get().get<SubmitLogin>().invoke(LoginParam("ava.lindqvist@example.com", "Spa-Day-2024")) }
        // The positive button retries the same task.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val answer = waitFor { shadowOf(webView).lastEvaluatedJavascript?.takeIf { "bmaClient.respond(\"task-9\"" in it } }
        assertTrue(answer!!, server.state.tokens.last { it.grantType == "password" }.accessToken in answer)
        // Only one dialog is shown in the whole test, so the failure is reported once and the
        // retry adds none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    /** Selects the location as choosing it does, then opens its series page as the More tab does. */
    private fun openStore(): WebCf2Activity {
        // Updating and saving the details is what choosing a location does, and the store path is
        // built from the saved account name.
        GlobalContext.get().get<MutableLocationDetails>().apply {
            updateDetails(location.long("LocationId")!!, account, location.str("Name")!!, location.str("PhoneNumber")!!)
            save()
        }
        // The path is appended to the location's web store base, giving
        // web/location/<account>/buy/series.
        val intent = WebCf2Activity.createPathIntent(RuntimeEnvironment.getApplication(), "Series", "buy/series")
        return Robolectric.buildActivity(WebCf2Activity::class.java, intent).setup().get()
    }

    /** Sends a request through the "Android" interface, as the page's injected client does, and waits for the app's answer. */
    private fun ask(webView: WebView, taskId: String, data: String): String {
        send(webView, taskId, data)
        // The answer is matched by task id, so an earlier answer still held as the last script
        // does not end the wait.
        return waitFor { shadowOf(webView).lastEvaluatedJavascript?.takeIf { "bmaClient.respond(\"$taskId\"" in it } }!!
    }

    /** Sends a request through the "Android" interface, as the page's injected client does. */
    private fun send(webView: WebView, taskId: String, data: String) {
        val bridge = shadowOf(webView).getJavascriptInterface("Android")
        // The envelope the page's client sends: the id is the task, and the request sits under
        // payload.data.
        val signal = """{"id":"$taskId","senderID":"page-1","payload":{"messageType":"request","data":$data}}"""
        // Reached by reflection on the object registered as "Android"; canAnswer must accept the
        // envelope before answer is called.
        assertEquals(true, bridge.javaClass.getMethod("canAnswer", String::class.java).invoke(bridge, signal))
        bridge.javaClass.getMethod("answer", String::class.java).invoke(bridge, signal)
    }

    /**
     * A main-frame GET with a gesture and no headers, which is all the client's URL check reads
     * here.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
