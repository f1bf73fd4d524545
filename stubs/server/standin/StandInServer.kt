/*
 * The project's stand-in for the backend API, written for tests and the start (not the real service):
 * an HTTP server on 127.0.0.1 (port chosen at start) serving only the endpoints the app calls
 * (apiUrl, versionCheckUrl and the web pages of bmaUrl under /web/), answering from the seed and
 * the state it keeps. StandInServer.start() / baseUrl / url(path) / state / stop().
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Clock
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StandInServer private constructor(val seed: Seed, val clock: Clock) {
    val state = State(seed, clock)
    internal val jwtSecret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private lateinit var http: HttpServer
    private lateinit var executor: ExecutorService
    private val routes = mutableListOf<Route>()

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    fun url(path: String): String = baseUrl + path.removePrefix("/")

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    internal enum class Auth { NONE, CLIENT, API }

    internal class Route(val method: String, val pattern: Regex, val auth: Auth, val handler: (Call) -> Reply)

    /** One request: path parameters, decoded query, headers, body and (for API routes) the caller's token. */
    class Call(
        val method: String,
        val path: String,
        val params: List<String>,
        val query: Map<String, String>,
        val request: RecordedRequest,
        var token: IssuedToken? = null,
    ) {
        fun header(name: String) = request.header(name)
        val body: String get() = request.body
        fun form(): Map<String, String> = parseForm(body)
    }

    class Reply(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8")

    /** Thrown by handlers to answer at once. */
    class Halt(val reply: Reply) : RuntimeException(null, null, false, false)

    private fun route(method: String, template: String, auth: Auth, handler: (Call) -> Reply) {
        val regex = Regex("/" + template.split('/').joinToString("/") { if (it.startsWith("{")) "([^/]+)" else Regex.escape(it) })
        routes += Route(method, regex, auth, handler)
    }

    private fun registerRoutes() {
        route("GET", "api/config", Auth.NONE, ::versionCheck)
        route("POST", "oauth/token", Auth.CLIENT, ::oauthToken)
        route("GET", "v5/customer/group/{groupUuid}/locations", Auth.API, ::groupLocations)
        route("GET", "v4.1/customer/location/{id}/online_booking_settings", Auth.API, ::onlineBookingSettings)
        route("GET", "v4.1/customer/location/{id}/schedule", Auth.API, ::locationSchedule)
        route("GET", "v5/customer/group/{groupUuid}/menu/item-types", Auth.API, ::menuItemTypes)
        route("GET", "v5/customer/locations/{accountName}/menu/groups", Auth.API, ::menuGroups)
        route("POST", "v4.1/customer/treatments", Auth.API, ::findTreatments)
        route("GET", "v4.1/customer/treatment_categories", Auth.API, ::treatmentCategories)
        route("POST", "v4.1/customer/employees", Auth.API, ::findEmployees)
        route("GET", "v4.1/customer/employee/{id}", Auth.API, ::getEmployee)
        route("GET", "v5/customer/brands/{brandId}/social-media-accounts", Auth.API, ::brandSocialAccounts)
        route("GET", "v5/customer/locations/{accountName}/social-media-accounts", Auth.API, ::locationSocialAccounts)
        route("POST", "v4.1/customer/account/create", Auth.API, ::createAccount)
        route("POST", "v4.1/customer/account/reset_password", Auth.API, ::resetPassword)
        route("GET", "v4.1/customer/customer/{customerId}/appointments", Auth.API, ::customerAppointments)
        route("POST", "v4.1/customer/appointment/cancel", Auth.API, ::cancelAppointment)
        route("POST", "v4.1/customer/appointment/confirm", Auth.API, ::confirmAppointment)
        route("GET", "v4.1/customer/appointment/{id}/cancellation_info", Auth.API, ::cancellationInfo)
        route("GET", "v4.1/customer/appointment/{id}", Auth.API, ::getAppointment)
        route("POST", "v4.1/customer/memberships", Auth.API, ::customerMemberships)
        routes += Route("GET", Regex("/web(/.*)?"), Auth.NONE, ::webPage)
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val rawPath = ex.requestURI.rawPath
            val path = rawPath.split('/').joinToString("/") { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = RecordedRequest(ex.requestMethod, path, ex.requestURI.rawQuery, ex.requestHeaders.toMap(), body)
            state.requests += request
            synchronized(this) { dispatch(request) }
        } catch (h: Halt) {
            h.reply
        } catch (e: Exception) {
            json(500, apiResponse(false, 500, "Stand-in server error: $e"))
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", reply.contentType)
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(request: RecordedRequest): Reply {
        val matching = routes.mapNotNull { r -> r.pattern.matchEntire(request.path)?.let { r to it } }
        if (matching.isEmpty()) return json(404, mapOf("statusCode" to 404, "message" to "Resource not found"))
        val (route, match) = matching.firstOrNull { it.first.method == request.method }
            ?: return json(405, mapOf("statusCode" to 405, "message" to "Method not allowed"))
        val call = Call(request.method, request.path, match.groupValues.drop(1), parseForm(request.query ?: ""), request)
        try {
            when (route.auth) {
                Auth.NONE -> {}
                Auth.CLIENT -> checkClient(call)
                Auth.API -> checkApi(call)
            }
            return route.handler(call)
        } catch (h: Halt) {
            return h.reply
        }
    }

    private fun checkClient(call: Call) {
        val basic = call.header("Authorization")?.takeIf { it.startsWith("Basic ", ignoreCase = true) }?.substring(6)?.trim()
        val decoded = basic?.let { runCatching { String(java.util.Base64.getDecoder().decode(it)) }.getOrNull() }
        if (decoded != "${seed.brand.clientId}:${seed.brand.clientSecret}") {
            throw Halt(json(401, mapOf("error" to "invalid_client")))
        }
    }

    private fun checkApi(call: Call) {
        if (call.header("Ocp-Apim-Subscription-Key") != seed.brand.apiKey) {
            throw Halt(json(401, mapOf("statusCode" to 401, "message" to "Access denied due to missing or invalid subscription key.")))
        }
        val bearer = call.header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        val token = state.token(bearer)
        if (token == null || !token.expiresAt.isAfter(clock.instant())) {
            throw Halt(json(401, mapOf("statusCode" to 401, "message" to "Unauthorized: missing, unknown or expired access token.")))
        }
        call.token = token
    }

    companion object {
        /** Starts the server on 127.0.0.1 on a free port; seedPath is relative to the working directory. */
        @JvmStatic
        @JvmOverloads
        fun start(seedPath: String = "stubs/server/seed.json", clock: Clock = Clock.systemUTC()): StandInServer {
            val server = StandInServer(Seed.load(seedPath), clock)
            server.registerRoutes()
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
            server.http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { server.handle(it) }
                executor = server.executor
                start()
            }
            return server
        }

        /** Runs the server until the process ends: `standin.StandInServer [seedPath]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull() ?: "stubs/server/seed.json")
            println("Stand-in server at ${server.baseUrl}")
        }

        internal fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate { part ->
            val i = part.indexOf('=')
            val key = if (i < 0) part else part.substring(0, i)
            val value = if (i < 0) "" else part.substring(i + 1)
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }

        fun json(status: Int, value: Any?) = Reply(status, Json.write(value))

        fun apiResponse(success: Boolean, errorCode: Int = 0, message: String? = null, argumentErrors: List<Any?> = emptyList()): Map<String, Any?> =
            mapOf("ArgumentErrors" to argumentErrors, "ErrorCode" to errorCode, "ErrorMessage" to message, "IsSuccess" to success)

        fun ok(vararg fields: Pair<String, Any?>) = json(200, mapOf(*fields) + apiResponse(true))
    }
}
