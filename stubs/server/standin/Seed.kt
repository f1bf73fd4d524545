/*
 * The project's stand-in for the backend API, written for tests and the start (not the real service):
 * the seed file (stubs/server/seed.json) read into plain maps, the brand's settings, and the
 * resolution of seed times given relative to now.
 */
package standin

import com.squareup.moshi.Moshi
import java.io.File
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

typealias Obj = Map<String, Any?>

/** JSON in and out as Map / List / String / Long / Double / Boolean (integral numbers become Long). */
object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    fun parse(text: String): Any? = normalize(adapter.fromJson(text))

    fun obj(text: String): Obj = parse(text.ifBlank { "{}" }) as? Obj ?: throw IllegalArgumentException("JSON object expected")

    fun write(value: Any?): String = adapter.serializeNulls().toJson(value)

    private fun normalize(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap()) { (k, x) -> k.toString() to normalize(x) }
        is List<*> -> v.map { normalize(it) }
        is Double -> if (v == Math.floor(v) && Math.abs(v) < 1e15) v.toLong() else v
        else -> v
    }
}

fun Obj.str(k: String): String? = this[k]?.toString()
fun Obj.long(k: String): Long? = when (val v = this[k]) {
    is Number -> v.toLong()
    is String -> v.trim().toLongOrNull()
    else -> null
}
fun Obj.double(k: String): Double? = (this[k] as? Number)?.toDouble() ?: (this[k] as? String)?.toDoubleOrNull()
fun Obj.bool(k: String): Boolean? = when (val v = this[k]) {
    is Boolean -> v
    is String -> v.toBooleanStrictOrNull()
    else -> null
}
@Suppress("UNCHECKED_CAST")
fun Obj.obj(k: String): Obj? = this[k] as? Obj
@Suppress("UNCHECKED_CAST")
fun Obj.objs(k: String): List<Obj> = (this[k] as? List<Obj>).orEmpty()

/** The brand object of the seed; each key is one plain field. */
class Brand(m: Obj) {
    val name: String = m.str("name")!!
    val brandId: String = m.str("brandId")!!
    val groupUuid: String = m.str("groupUuid")!!
    val clientId: String = m.str("clientId")!!
    val clientSecret: String = m.str("clientSecret")!!
    val apiKey: String = m.str("apiKey")!!
    val appKey: String = m.str("appKey")!!
    @Volatile var minimumAppVersion: String = m.str("minimumAppVersion")!!
    @Volatile var latestAppVersion: String = m.str("latestAppVersion")!!
    val storeUrl: String = m.str("storeUrl")!!
    val updateRequiredTitle: String? = m.str("updateRequiredTitle")
    val updateRequiredBody: String? = m.str("updateRequiredBody")
    val updateAvailableTitle: String? = m.str("updateAvailableTitle")
    val updateAvailableBody: String? = m.str("updateAvailableBody")
    val tokenLifetimeSeconds: Long = m.long("tokenLifetimeSeconds")!!
    val maxLoginAttempts: Int = m.long("maxLoginAttempts")!!.toInt()
    val lockoutSeconds: Long = m.long("lockoutSeconds")!!
    val lateCancelHours: Long = m.long("lateCancelHours")!!
    val socialMediaAccounts: List<Obj> = m.objs("socialMediaAccounts")
}

/** The seed as read: the catalogue (locations with their treatments, employees, menus) stays in maps. */
class Seed(root: Obj) {
    val brand = Brand(root.obj("brand")!!)
    val categories: List<Obj> = root.objs("categories")
    val locations: List<Obj> = root.objs("locations")
    val customers: List<Obj> = root.objs("customers")
    val appointments: List<Obj> = root.objs("appointments")
    val memberships: List<Obj> = root.objs("memberships")

    fun location(id: Long?): Obj? = locations.firstOrNull { it.long("LocationId") == id }
    fun locationByAccount(name: String?): Obj? = locations.firstOrNull { it.str("AccountName").equals(name, ignoreCase = true) }
    fun zone(location: Obj?): ZoneId = ZoneId.of(location?.str("timeZone") ?: "UTC")
    fun employees(): List<Obj> = locations.flatMap { l -> l.objs("employees").map { it + ("LocationID" to l.long("LocationId")) } }
    fun treatments(): List<Obj> = locations.flatMap { l -> l.objs("treatments").map { it + ("LocationID" to l.long("LocationId")) } }
    fun treatment(id: Long?): Obj? = treatments().firstOrNull { it.long("ID") == id }
    fun employee(id: Long?): Obj? = employees().firstOrNull { it.long("ID") == id }
    fun category(id: Long?): Obj? = categories.firstOrNull { it.long("ID") == id }

    companion object {
        fun load(path: String): Seed = Seed(Json.obj(File(path).readText()))

        /** How times go out on the wire, e.g. 2025-01-06T10:00:00-08:00. */
        val OFFSET_DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")
        private val DAYS = Regex("""([+-]\d+)d(\d{1,2}):(\d{2})""")
        private val HOURS = Regex("""([+-]?\d+(?:\.\d+)?)h""")

        /**
         * A seed time: "+2d10:00" (that many days from today, at that local time in the zone),
         * "+3h" or a number (that many hours from now), or an ISO-8601 offset date-time.
         */
        fun resolveTime(spec: Any?, zone: ZoneId, clock: Clock): OffsetDateTime? {
            val now = clock.instant()
            val text = spec?.toString()?.trim() ?: return null
            DAYS.matchEntire(text)?.let { m ->
                val (d, h, min) = m.destructured
                return LocalDate.ofInstant(now, zone).plusDays(d.toLong()).atTime(LocalTime.of(h.toInt(), min.toInt()))
                    .atZone(zone).toOffsetDateTime()
            }
            val hours = HOURS.matchEntire(text)?.groupValues?.get(1)?.toDouble() ?: (spec as? Number)?.toDouble()
            if (hours != null) {
                return now.plus(Duration.ofMinutes((hours * 60).toLong())).truncatedTo(ChronoUnit.MINUTES).atZone(zone).toOffsetDateTime()
            }
            return OffsetDateTime.parse(text)
        }
    }
}
