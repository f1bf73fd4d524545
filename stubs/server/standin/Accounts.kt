/*
 * The project's stand-in for the backend API, written for tests and the start (not the real service):
 * tokens (oauth/token), accounts, appointments and memberships, answered from and kept in the state.
 */
package standin

import standin.StandInServer.Call
import standin.StandInServer.Companion.apiResponse
import standin.StandInServer.Companion.json
import standin.StandInServer.Companion.ok
import standin.StandInServer.Halt
import standin.StandInServer.Reply
import standin.Seed.Companion.OFFSET_DATE_TIME
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID

/** Appointment status names (seed "Status") and their ids on the wire, as the app reads them (toBookingStatus). */
val APPOINTMENT_STATUS_IDS = mapOf("Booked" to 2L, "Confirmed" to 3L, "Checked In" to 4L, "Completed" to 5L, "Cancelled" to 6L, "No Show" to 7L)

private fun randomToken() = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
private fun oauthError(error: String, description: String) = mapOf("error" to error, "error_description" to description)
private fun loginError(description: String, remaining: Int, lockout: Long) =
    oauthError("invalid_grant", description) + mapOf("remaining_attempts" to remaining, "lockout_period_in_seconds" to lockout)

internal fun StandInServer.oauthToken(call: Call): Reply {
    val form = call.form()
    return when (val grant = form["grant_type"]) {
        "client_credentials" -> tokenReply(issue(grant, null, null, form["scope"] ?: "customer"))
        "password" -> passwordGrant(form)
        "refresh_token" -> {
            val refresh = form["refresh_token"]
            val previous = state.tokens.lastOrNull { refresh != null && it.refreshToken == refresh }
            val customer = state.customer(previous?.customerId)
            if (previous == null || customer == null || refresh in state.revokedRefreshTokens) {
                json(400, oauthError("invalid_grant", "The refresh token is unknown or revoked."))
            } else {
                tokenReply(issue(grant, customer, previous.locationId, form["scope"] ?: previous.scope, refresh))
            }
        }
        null -> json(400, oauthError("invalid_request", "grant_type is missing."))
        else -> json(400, oauthError("unsupported_grant_type", "grant_type $grant is not supported."))
    }
}

private fun StandInServer.passwordGrant(form: Map<String, String>): Reply {
    val username = form["username"]
    val password = form["password"]
    if (username.isNullOrBlank() || password == null) return json(400, oauthError("invalid_request", "username and password are required."))
    val tenant = form["acr_values"]?.split(' ')?.firstOrNull { it.startsWith("tenant:") }?.removePrefix("tenant:")
    val tenantLocation = tenant?.let { seed.locationByAccount(it) ?: return json(400, oauthError("invalid_request", "Unknown tenant $it.")) }
    val brand = seed.brand
    val customer = state.customerByEmail(username)
        ?: return json(400, loginError("invalid_username_or_password", brand.maxLoginAttempts, 0))
    val attempts = state.loginAttempts.getOrPut(customer.email.lowercase()) { LoginAttempts() }
    val now = clock.instant()
    attempts.lockedUntil?.let { until ->
        if (now.isBefore(until)) return json(400, loginError("temporary_lock", 0, brand.lockoutSeconds))
        attempts.lockedUntil = null
        attempts.failed = 0
    }
    if (customer.password != password) {
        attempts.failed++
        val remaining = brand.maxLoginAttempts - attempts.failed
        if (remaining <= 0) {
            attempts.lockedUntil = now.plusSeconds(brand.lockoutSeconds)
            return json(400, loginError("temporary_lock", 0, brand.lockoutSeconds))
        }
        return json(400, loginError("invalid_username_or_password", remaining, 0))
    }
    attempts.failed = 0
    return tokenReply(issue("password", customer, tenantLocation?.long("LocationId") ?: customer.locationId, form["scope"] ?: "customer"))
}

/** Issues and records a token: an opaque one without a customer, else a signed JWT and a refresh token. */
internal fun StandInServer.issue(grant: String, customer: Customer?, locationId: Long?, scope: String, refreshToken: String? = null): IssuedToken {
    val now = clock.instant().truncatedTo(ChronoUnit.SECONDS)
    val expires = now.plusSeconds(seed.brand.tokenLifetimeSeconds)
    val access = if (customer == null) randomToken() else Jwt.sign(mapOf(
        "customer_id" to customer.id.toString(),
        "location_id" to (locationId?.toString() ?: ""),
        "user_name" to customer.email,
        "brand_id" to seed.brand.brandId.toString(),
        "location_group_uuid" to seed.brand.groupUuid,
        "account_name" to (seed.location(locationId)?.str("AccountName") ?: ""),
        "iss" to baseUrl.removeSuffix("/"),
        "sub" to customer.id.toString(),
        "aud" to "customer",
        "exp" to expires.epochSecond.toString(),
        "nbf" to now.epochSecond.toString(),
        "iat" to now.epochSecond.toString(),
        "jti" to UUID.randomUUID().toString(),
    ), jwtSecret)
    val refresh = if (customer == null) null else refreshToken ?: randomToken()
    return IssuedToken(access, refresh, grant, customer?.id, locationId, scope, now, expires).also { state.tokens += it }
}

private fun StandInServer.tokenReply(t: IssuedToken): Reply = json(200, buildMap {
    put("access_token", t.accessToken)
    put("expires_in", Duration.between(t.issuedAt, t.expiresAt).seconds)
    if (t.refreshToken != null) put("refresh_token", t.refreshToken)
    put("scope", t.scope)
    put("token_type", "Bearer")
})

internal fun StandInServer.createAccount(call: Call): Reply {
    val r = bodyObj(call)
    val missing = listOf("FirstName", "LastName", "Email", "Password").filter { r.str(it).isNullOrBlank() }
    val email = r.str("Email")?.trim().orEmpty()
    val problem = when {
        missing.isNotEmpty() -> "Required: ${missing.joinToString()}."
        !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> "The e-mail address is not valid."
        r.str("Password")!!.length < 6 -> "The password must have at least 6 characters."
        r.long("LocationID") != null && seed.location(r.long("LocationID")) == null -> "Unknown location ${r.long("LocationID")}."
        else -> null
    }
    if (problem != null) {
        return json(200, apiResponse(false, ErrorCodes.INVALID, problem, missing.map { mapOf("Name" to it, "Message" to "$it is required.") }))
    }
    if (state.customerByEmail(email) != null) {
        return json(200, apiResponse(false, ErrorCodes.EMAIL_TAKEN, "An account with this e-mail address already exists."))
    }
    val id = (state.customers.maxOfOrNull { it.id } ?: 0L) + 1
    state.customers += Customer(id, r.str("FirstName")!!.trim(), r.str("LastName")!!.trim(), email, r.str("Password")!!,
        r.str("CellPhone"), r.long("LocationID"), r.bool("AllowReceivePromotionalEmails") ?: false,
        r.bool("AllowReceiveEmails") ?: true, r.bool("AllowReceiveSMS") ?: true)
    return json(200, apiResponse(true) + ("CustomerID" to id))
}

internal fun StandInServer.resetPassword(call: Call): Reply {
    val r = bodyObj(call)
    val customer = state.customerByEmail(r.str("Email"))?.takeIf { it.firstName.equals(r.str("Firstname")?.trim(), ignoreCase = true) }
        ?: return json(200, apiResponse(false, ErrorCodes.NOT_FOUND, "No account matches this first name and e-mail address."))
    state.resetMails += ResetMail(customer.id, customer.email, customer.firstName, r.long("LocationID"), clock.instant())
    return json(200, apiResponse(true))
}

private fun requireCustomer(call: Call, customerId: Long?) {
    val own = call.token?.customerId
    if (own == null || own != customerId) {
        throw Halt(json(403, apiResponse(false, ErrorCodes.FORBIDDEN, "Only the signed-in customer may see or change this.")))
    }
}

private fun StandInServer.ownAppointment(call: Call, id: Long?): Appointment {
    val appointment = state.appointment(id)
        ?: throw Halt(json(404, apiResponse(false, ErrorCodes.NOT_FOUND, "Appointment $id not found.")))
    requireCustomer(call, appointment.customerId)
    return appointment
}

internal fun StandInServer.appointmentJson(a: Appointment): Map<String, Any?> {
    var time = a.start
    val lines = a.lines.map { line ->
        val treatment = seed.treatment(line.treatmentId)
        val start = time
        time = time.plusMinutes(treatment?.long("Duration") ?: 0L)
        mapOf("ID" to line.id, "AppointmentID" to a.id, "StartDateTimeOffset" to start.format(OFFSET_DATE_TIME),
            "EndDateTimeOffset" to time.format(OFFSET_DATE_TIME), "EmployeeWasRequested" to line.employeeWasRequested,
            "GenderPreferenceFemale" to line.genderPreferenceFemale, "Treatment" to treatment?.let { treatmentJson(it, false) },
            "Employee" to seed.employee(line.employeeId)?.let(::employeeJson), "Employee2" to null)
    }
    val total = a.lines.sumOf { seed.treatment(it.treatmentId)?.double("Price") ?: 0.0 }
    return mapOf(
        "Confirmable" to a.confirmable,
        "FinalTotal" to mapOf("Amount" to total, "CurrencyCode" to seed.location(a.locationId)?.str("Currency")),
        "ID" to a.id, "IsCancelled" to a.isCancelled, "IsNoShow" to a.isNoShow, "LocationID" to a.locationId,
        "Status" to mapOf("ID" to (APPOINTMENT_STATUS_IDS[a.status] ?: 0L), "Name" to a.status),
        "StartDateTimeOffset" to a.start.format(OFFSET_DATE_TIME), "EndDateTimeOffset" to time.format(OFFSET_DATE_TIME),
        "AppointmentTreatments" to lines,
    )
}

/** An ISO-8601 offset date-time (a '+' that arrived as a space is mended); a bare date-time counts as UTC. */
private fun parseDateTime(name: String, text: String): OffsetDateTime {
    val t = text.trim().replace(' ', '+')
    return runCatching { OffsetDateTime.parse(t) }.getOrNull()
        ?: runCatching { LocalDateTime.parse(t).atOffset(ZoneOffset.UTC) }.getOrNull()
        ?: runCatching { LocalDate.parse(t).atStartOfDay().atOffset(ZoneOffset.UTC) }.getOrNull()
        ?: throw Halt(json(400, apiResponse(false, ErrorCodes.INVALID, "$name is not an ISO-8601 date-time.")))
}

internal fun StandInServer.customerAppointments(call: Call): Reply {
    val customerId = call.params[0].toLongOrNull()
    requireCustomer(call, customerId)
    val q = call.query
    var list = state.appointments.filter { it.customerId == customerId }
    if (q["only_active"] == "true" || q["onlyActiveAppointments"] == "true") list = list.filter { !it.isCancelled && !it.isNoShow }
    if (q["onlyClasses"] == "true") list = list.filter { a -> a.lines.any { seed.treatment(it.treatmentId)?.bool("IsClass") == true } }
    q["fromStartDate"]?.takeIf { it.isNotBlank() }?.let { parseDateTime("fromStartDate", it) }?.let { from -> list = list.filter { !it.start.isBefore(from) } }
    q["toStartDate"]?.takeIf { it.isNotBlank() }?.let { parseDateTime("toStartDate", it) }?.let { to -> list = list.filter { !it.start.isAfter(to) } }
    list = list.sortedBy { it.start.toInstant() }
    if (q["sortDirection"]?.lowercase() in setOf("descending", "desc", "1")) list = list.reversed()
    val count = q["count"]?.toLongOrNull()
    val paged = page(list, count != null, q["pageNumber"]?.toLongOrNull(), count)
    return ok("Appointments" to paged.map { appointmentJson(it) }, "TotalResults" to list.size)
}

internal fun StandInServer.getAppointment(call: Call): Reply =
    ok("Appointment" to appointmentJson(ownAppointment(call, call.params[0].toLongOrNull())))

internal fun StandInServer.cancellationInfo(call: Call): Reply {
    val a = ownAppointment(call, call.params[0].toLongOrNull())
    val now = clock.instant()
    val start = a.start.toInstant()
    val late = start.isAfter(now) && !start.isAfter(now.plus(Duration.ofHours(seed.brand.lateCancelHours)))
    return ok("IsCancellationPolicyApplicable" to late, "IsAlreadyCancelled" to a.isCancelled)
}

internal fun StandInServer.cancelAppointment(call: Call): Reply {
    val a = ownAppointment(call, bodyObj(call).long("ID"))
    val problem = when {
        a.isCancelled -> "The appointment is already cancelled."
        !a.start.toInstant().isAfter(clock.instant()) -> "A past appointment can't be cancelled."
        seed.location(a.locationId)?.obj("onlineBookingSettings")?.bool("AllowCancelAppointments") == false ->
            "This location doesn't allow cancelling appointments online."
        else -> null
    }
    if (problem != null) return json(200, mapOf("Appointment" to appointmentJson(a)) + apiResponse(false, ErrorCodes.NOT_ALLOWED, problem))
    a.isCancelled = true
    a.status = "Cancelled"
    a.confirmable = false
    return ok("Appointment" to appointmentJson(a))
}

internal fun StandInServer.confirmAppointment(call: Call): Reply {
    val a = ownAppointment(call, bodyObj(call).long("ID"))
    val problem = when {
        a.isCancelled -> "A cancelled appointment can't be confirmed."
        !a.start.toInstant().isAfter(clock.instant()) -> "A past appointment can't be confirmed."
        !a.confirmable -> "The appointment needs no confirmation."
        else -> null
    }
    if (problem != null) return json(200, mapOf("Appointment" to appointmentJson(a)) + apiResponse(false, ErrorCodes.NOT_ALLOWED, problem))
    a.status = "Confirmed"
    a.confirmable = false
    return ok("Appointment" to appointmentJson(a))
}

internal fun StandInServer.customerMemberships(call: Call): Reply {
    val r = bodyObj(call)
    val customerId = r.long("CustomerID")
    requireCustomer(call, customerId)
    var list = state.memberships.filter { it.long("CustomerID") == customerId }
    r.long("LocationID")?.let { id -> list = list.filter { it.long("LocationID") == null || it.long("LocationID") == id } }
    if (r.bool("IncludeExpiredMemberships") != true) list = list.filter { it.bool("IsExpired") != true }
    val fields = listOf("ID", "CustomerMembershipID", "LevelName", "IsExpired", "IsUnlimited", "MembershipBenefit",
        "AvailableQuantity", "NextChargeDateOffset", "Status")
    val paged = page(list, r.bool("UsePaging") == true, r.long("PageNumber"), r.long("PageSize"))
    return ok("Results" to paged.map { m -> fields.associateWith { m[it] } }, "TotalResultsCount" to list.size)
}
