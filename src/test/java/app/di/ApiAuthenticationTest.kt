/*
 * Calls the location API taken from the app's Koin container against the local server, then reads
 * what the server recorded: the token requests, their grant types and the headers each call
 * carried. The server's state is shared with earlier tests, so each check looks only at the
 * records added after the test starts.
 */
package app.di

import app.location.api.LocationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.LocalBrandedAppApplication

/** Every API call the app's Koin graph makes is authenticated with the anonymous token. */
@RunWith(RobolectricTestRunner::class)
class ApiAuthenticationTest {
    private val server = LocalBrandedAppApplication.server
    private val groupUuid = server.seed.brand.groupUuid
    /**
     * This comes from the app's container and is not built here, so the calls use whatever the
     * container wires in.
     */
    private val api = GlobalContext.get().get<LocationApi>()

    @Test
    fun firstCallFetchesTheAnonymousTokenAndLaterCallsReuseIt() {
        // These counts are taken before the calls, so the drops below keep only what this test
        // caused. For example, with 5 earlier requests, drop(5) keeps the sixth request onward.
        val seenRequests = server.state.requests.size
        val seenTokens = server.state.tokens.size

        val locations = api.fetchGroupLocations(groupUuid).blockingGet()
        api.fetchOnlineBookingSettings(locations.first().locationId.toString()).blockingGet()

        val tokens = server.state.tokens.drop(seenTokens)
        // Exactly one token was issued, and it was a client-credentials grant.
        assertEquals(listOf("client_credentials"), tokens.map { it.grantType })
        val token = server.state.requests.drop(seenRequests).single { it.path.endsWith("oauth/token") }
        // The token request itself authenticates with Basic credentials, not a bearer token.
        assertTrue(token.header("Authorization")!!.startsWith("Basic "))
        val calls = server.state.requests.drop(seenRequests).filter { !it.path.endsWith("oauth/token") }
        // Two API calls were made besides the token request.
        assertEquals(2, calls.size)
        calls.forEach {
            // Each call carries the token issued above and the brand's API key.
            assertEquals("Bearer ${tokens[0].accessToken}", it.header("Authorization"))
            assertEquals(server.seed.brand.apiKey, it.header("Ocp-Apim-Subscription-Key"))
        }
    }

    @Test
    fun refusedTokenIsReplacedAndTheCallRetried() {
        api.fetchGroupLocations(groupUuid).blockingGet()
        // Clearing the server's tokens leaves the app holding a token the server no longer knows.
        server.state.tokens.clear()

        val locations = api.fetchGroupLocations(groupUuid).blockingGet()

        // The call still returns the 3 locations, so the app recovered from the refused token.
        assertEquals(3, locations.size)
        // Exactly one new token was issued after the clear.
        val fresh = server.state.tokens.single()
        // The last request, the retried call, carries the new token.
        assertEquals("Bearer ${fresh.accessToken}", server.state.requests.last().header("Authorization"))
    }
}
