/*
 * The project's stand-in for the backend API, written for tests and the start (not the real service):
 * the state the server keeps and changes (customers, appointments, login attempts, reset mails,
 * tokens) and the requests it received, readable by tests.
 */
package standin

import java.time.Clock
import java.time.Instant
import java.time.OffsetDateTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Customer(
    val id: Long,
    var firstName: String,
    var lastName: String,
    var email: String,
    var password: String,
    var cellPhone: String?,
    var locationId: Long?,
    var allowPromotionalEmails: Boolean,
    var allowEmails: Boolean,
    var allowSms: Boolean,
)

class AppointmentLine(
    val id: Long,
    val treatmentId: Long,
    val employeeId: Long?,
    val employeeWasRequested: Boolean,
    val genderPreferenceFemale: Boolean?,
)

class Appointment(
    val id: Long,
    val customerId: Long,
    val locationId: Long,
    val start: OffsetDateTime,
    val lines: List<AppointmentLine>,
    @Volatile var status: String,
    @Volatile var isCancelled: Boolean,
    @Volatile var confirmable: Boolean,
    val isNoShow: Boolean,
)

/** A token the server issued: anonymous (customerId null) or a customer's. */
class IssuedToken(
    val accessToken: String,
    val refreshToken: String?,
    val grantType: String,
    val customerId: Long?,
    val locationId: Long?,
    val scope: String,
    val issuedAt: Instant,
    val expiresAt: Instant,
)

class LoginAttempts(@Volatile var failed: Int = 0, @Volatile var lockedUntil: Instant? = null)

class ResetMail(val customerId: Long, val email: String, val firstName: String, val locationId: Long?, val sentAt: Instant)

class RecordedRequest(val method: String, val path: String, val query: String?, val headers: Map<String, List<String>>, val body: String) {
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()
    override fun toString() = "$method $path${query?.let { "?$it" } ?: ""}"
}

class State(seed: Seed, clock: Clock) {
    val customers = CopyOnWriteArrayList<Customer>()
    val appointments = CopyOnWriteArrayList<Appointment>()
    /** Seed memberships, NextChargeDateOffset resolved. */
    val memberships: List<Obj>
    /** Login attempts by lower-case e-mail. */
    val loginAttempts = ConcurrentHashMap<String, LoginAttempts>()
    val resetMails = CopyOnWriteArrayList<ResetMail>()
    val tokens = CopyOnWriteArrayList<IssuedToken>()
    val revokedRefreshTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    init {
        seed.customers.forEach { c ->
            customers += Customer(
                c.long("ID")!!, c.str("FirstName")!!, c.str("LastName").orEmpty(), c.str("Email")!!, c.str("Password")!!,
                c.str("CellPhone"), c.long("LocationID"), c.bool("AllowReceivePromotionalEmails") ?: false,
                c.bool("AllowReceiveEmails") ?: true, c.bool("AllowReceiveSMS") ?: true,
            )
        }
        seed.appointments.forEach { a ->
            val location = seed.location(a.long("LocationID"))
            appointments += Appointment(
                a.long("ID")!!, a.long("CustomerID")!!, a.long("LocationID")!!,
                Seed.resolveTime(a["Start"], seed.zone(location), clock)!!,
                a.objs("Treatments").map {
                    AppointmentLine(it.long("ID")!!, it.long("TreatmentID")!!, it.long("EmployeeID"),
                        it.bool("EmployeeWasRequested") ?: false, it.bool("GenderPreferenceFemale"))
                },
                a.str("Status") ?: "Booked", a.bool("IsCancelled") ?: false, a.bool("Confirmable") ?: false, a.bool("IsNoShow") ?: false,
            )
        }
        memberships = seed.memberships.map { m ->
            val zone = seed.zone(seed.location(m.long("LocationID")))
            m + ("NextChargeDateOffset" to Seed.resolveTime(m["NextChargeDateOffset"], zone, clock)?.format(Seed.OFFSET_DATE_TIME))
        }
    }

    fun customer(id: Long?): Customer? = customers.firstOrNull { it.id == id }
    fun customerByEmail(email: String?): Customer? = customers.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }
    fun appointment(id: Long?): Appointment? = appointments.firstOrNull { it.id == id }
    fun token(accessToken: String?): IssuedToken? = tokens.lastOrNull { it.accessToken == accessToken }
    fun failedAttempts(email: String): Int = loginAttempts[email.lowercase()]?.failed ?: 0
    fun revokeRefreshToken(refreshToken: String) { revokedRefreshTokens += refreshToken }
    fun requests(path: String): List<RecordedRequest> = requests.filter { it.path == path || it.path == "/$path" }
}
