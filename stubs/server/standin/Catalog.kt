/*
 * The project's stand-in for the backend API, written for tests and the start (not the real service):
 * the catalogue endpoints (version check, locations, schedules, menus, treatments, employees,
 * social accounts) and the web pages, each answer computed from the seed and the request.
 */
package standin

import standin.StandInServer.Call
import standin.StandInServer.Companion.apiResponse
import standin.StandInServer.Companion.json
import standin.StandInServer.Companion.ok
import standin.StandInServer.Halt
import standin.StandInServer.Reply
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

object ErrorCodes {
    const val INVALID = 1
    const val NOT_FOUND = 2
    const val EMAIL_TAKEN = 3
    const val NOT_ALLOWED = 4
    const val FORBIDDEN = 5
}

private val LOCATION_FIELDS = listOf("LocationId", "Name", "AccountName", "Description", "Email", "PhoneNumber", "WebSite",
    "Address", "Longitude", "Latitude", "Currency", "Locale")
private val EMPLOYEE_FIELDS = listOf("ID", "LocationID", "FirstName", "LastName", "Type", "Photo", "ProfileDescription", "Rank", "Gender")
private val DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

fun Obj.longs(k: String): List<Long> = (this[k] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toLong() }

internal fun bodyObj(call: Call): Obj = runCatching { Json.obj(call.body) }.getOrElse {
    throw Halt(json(400, apiResponse(false, ErrorCodes.INVALID, "The request body is not a JSON object.")))
}

/** Versions compared numerically part by part ("2.10.0" > "2.9.1"); missing parts count as 0. */
fun compareVersions(a: String, b: String): Int {
    fun parts(v: String) = v.trim().split('.').map { p -> p.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    val x = parts(a)
    val y = parts(b)
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

/** A page of the list: 1-based page numbers; no paging without a positive page size. */
fun <T> page(list: List<T>, usePaging: Boolean, pageNumber: Long?, pageSize: Long?): List<T> {
    if (!usePaging || pageSize == null || pageSize <= 0) return list
    val first = (maxOf(pageNumber ?: 1, 1) - 1) * pageSize
    return list.drop(minOf(first, Int.MAX_VALUE.toLong()).toInt()).take(pageSize.toInt())
}

/** Sorts seed objects by fields (case-insensitive names; a nested object sorts by its Amount or Name). */
fun sortBy(list: List<Obj>, keys: List<Pair<String, Boolean>>): List<Obj> {
    fun field(o: Obj, k: String): Any? = o.entries.firstOrNull { it.key.equals(k, ignoreCase = true) }?.value
        .let { if (it is Map<*, *>) it["Amount"] ?: it["Name"] else it }
    fun cmp(a: Any?, b: Any?): Int =
        if (a is Number && b is Number) a.toDouble().compareTo(b.toDouble()) else compareValues(a?.toString(), b?.toString())
    if (keys.isEmpty()) return list
    return list.sortedWith { x, y ->
        keys.firstNotNullOfOrNull { (k, asc) -> cmp(field(x, k), field(y, k)).takeIf { it != 0 }?.let { if (asc) it else -it } } ?: 0
    }
}

/** The request's SortBy list ([{SortBy, SortDirection}], direction 0 = ascending). */
private fun sortKeys(r: Obj): List<Pair<String, Boolean>> = r.objs("SortBy").mapNotNull { s ->
    s.str("SortBy")?.let { it to ((s.long("SortDirection") ?: 0L) == 0L) }
}

internal fun locationJson(l: Obj): Map<String, Any?> = LOCATION_FIELDS.associateWith { l[it] }
internal fun employeeJson(e: Obj): Map<String, Any?> = EMPLOYEE_FIELDS.associateWith { e[it] }

internal fun StandInServer.treatmentJson(t: Obj, withEmployees: Boolean): Map<String, Any?> {
    val duration = t.long("Duration") ?: 0L
    val employees = if (!withEmployees) null else seed.employees()
        .filter { it.long("LocationID") == t.long("LocationID") && it.bool("IsActive") != false && t.long("ID") in it.longs("TreatmentIDs") }
        .map {
            mapOf("EmployeeID" to it.long("ID"), "RequestedPrice" to t.double("Price"), "TreatmentDuration" to duration,
                "FinishTimeDuration" to 0, "ProcessingTimeDuration" to 0, "TotalDuration" to duration.toDouble())
        }
    return mapOf(
        "ID" to t.long("ID"), "AllowCustomersToBookOnline" to t.bool("AllowCustomersToBookOnline"),
        "Category" to seed.category(t.long("CategoryID")), "Description" to t.str("Description"),
        "IsActive" to t.bool("IsActive"), "IsDeleted" to t.bool("IsDeleted"), "Name" to t.str("Name"),
        "Price" to mapOf("Amount" to t.double("Price"), "CurrencyCode" to seed.location(t.long("LocationID"))?.str("Currency")),
        "SubCategory" to seed.category(t.long("SubCategoryID")), "TreatmentDuration" to duration.toDouble(),
        "DoesNotRequireStaff" to t.bool("DoesNotRequireStaff"), "EmployeeTreatments" to employees,
    )
}

private fun StandInServer.locationOrHalt(id: String?): Obj = seed.location(id?.toLongOrNull())
    ?: throw Halt(json(404, apiResponse(false, ErrorCodes.NOT_FOUND, "Location $id not found.")))

private fun StandInServer.locationByAccountOrHalt(name: String): Obj = seed.locationByAccount(name)
    ?: throw Halt(json(404, mapOf("statusCode" to 404, "message" to "Location $name not found.")))

internal fun StandInServer.versionCheck(call: Call): Reply {
    val b = seed.brand
    if (call.query["app"] != b.appKey) return json(404, mapOf("message" to "Unknown app."))
    val version = call.query["version"].orEmpty()
    return json(200, when {
        compareVersions(version, b.minimumAppVersion) < 0 -> mapOf("allow_access" to false, "update_available" to true,
            "title" to b.updateRequiredTitle, "body" to b.updateRequiredBody, "url" to b.storeUrl)
        compareVersions(version, b.latestAppVersion) < 0 -> mapOf("allow_access" to true, "update_available" to true,
            "title" to b.updateAvailableTitle, "body" to b.updateAvailableBody, "url" to b.storeUrl)
        else -> mapOf("allow_access" to true, "update_available" to false, "title" to null, "body" to null, "url" to null)
    })
}

private fun StandInServer.groupLocationsOf(uuid: String, call: Call): List<Obj> {
    val all = if (uuid.equals(seed.brand.groupUuid, ignoreCase = true)) seed.locations else emptyList()
    val enabled = call.query["filter[is-branded-mobile-app-enabled]"]?.toBooleanStrictOrNull() ?: return all
    return all.filter { (it.bool("brandedMobileAppEnabled") ?: true) == enabled }
}

internal fun StandInServer.groupLocations(call: Call): Reply = json(200, groupLocationsOf(call.params[0], call).map(::locationJson))

internal fun StandInServer.menuItemTypes(call: Call): Reply = json(200, groupLocationsOf(call.params[0], call)
    .filter { it.bool("brandedMobileAppEnabled") != false }
    .map { mapOf("LocationId" to it.long("LocationId")) + it.obj("menuItemTypes").orEmpty() })

internal fun StandInServer.onlineBookingSettings(call: Call): Reply =
    ok("OnlineBookingSettings" to locationOrHalt(call.params[0]).obj("onlineBookingSettings"))

internal fun StandInServer.locationSchedule(call: Call): Reply {
    val location = locationOrHalt(call.params[0])
    val zone = seed.zone(location)
    fun date(name: String): LocalDate? = call.query[name]?.trim()?.takeIf { it.isNotEmpty() }?.let {
        runCatching { LocalDate.parse(it.take(10)) }.getOrNull()
            ?: throw Halt(json(400, apiResponse(false, ErrorCodes.INVALID, "$name is not a date.")))
    }
    val from = date("fromDate") ?: LocalDate.now(clock.withZone(zone))
    val to = date("toDate") ?: from.plusDays(6)
    if (to.isBefore(from) || to.isAfter(from.plusDays(92))) {
        return json(400, apiResponse(false, ErrorCodes.INVALID, "toDate must be from fromDate to 92 days after it."))
    }
    val hours = location.obj("weeklyHours").orEmpty()
    val days = generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.map { day ->
        val weekday = day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
        val open = (hours[weekday] as? List<*>)?.map { LocalTime.parse(it.toString()) }
        mapOf(
            "EndDateTime" to open?.let { day.atTime(it[1]).format(DATE_TIME) }, "EndTime" to open?.let { msDate(day.atTime(it[1]).atZone(zone)) },
            "ScheduleDate" to day.atStartOfDay().format(DATE_TIME),
            "StartDateTime" to open?.let { day.atTime(it[0]).format(DATE_TIME) }, "StartTime" to open?.let { msDate(day.atTime(it[0]).atZone(zone)) },
            "Weekday" to weekday, "WeekdayId" to day.dayOfWeek.value % 7, "StaticWeekdayId" to day.dayOfWeek.value,
            "ClosedReason" to if (open == null) "Closed" else null,
        )
    }.toList()
    return ok("LocationDaySchedules" to days)
}

/** A time as the schedule sends it: "/Date(epochMillis+hhmm)/", the offset being the location's on that day. */
private fun msDate(time: ZonedDateTime): String =
    "/Date(" + time.toInstant().toEpochMilli() + time.format(DateTimeFormatter.ofPattern("xx")) + ")/"

internal fun StandInServer.menuGroups(call: Call): Reply {
    var groups = locationByAccountOrHalt(call.params[0]).objs("menuGroups")
    call.query["filter[section-id]"]?.let { s -> groups = groups.filter { it.str("SectionId").equals(s, ignoreCase = true) } }
    call.query["sort"]?.let { s -> groups = sortBy(groups, s.split(',').filter { it.isNotBlank() }.map { it.trim().removePrefix("-") to !it.trim().startsWith("-") }) }
    val total = groups.size
    val size = call.query["page[size]"]?.toLongOrNull()?.takeIf { it > 0 }
    val data = page(groups, size != null, call.query["page[number]"]?.toLongOrNull(), size)
    val pages = if (total == 0) 0 else if (size == null) 1 else ((total + size - 1) / size).toInt()
    return json(200, mapOf("TotalPages" to pages, "TotalResultsCount" to total, "Data" to data))
}

internal fun StandInServer.findTreatments(call: Call): Reply {
    val r = bodyObj(call)
    var list = seed.treatments().filter { it.bool("IsDeleted") != true }
    r.long("LocationID")?.let { id -> list = list.filter { it.long("LocationID") == id } }
    r.long("CategoryID")?.let { id -> list = list.filter { it.long("CategoryID") == id } }
    r.long("SubCategoryID")?.let { id -> list = list.filter { it.long("SubCategoryID") == id } }
    r.long("EmployeeID")?.let { id -> val offered = seed.employee(id)?.longs("TreatmentIDs").orEmpty(); list = list.filter { it.long("ID") in offered } }
    if (r.bool("ExcludeMembersOnly") == true) list = list.filter { it.bool("MembersOnly") != true }
    if (r.bool("ExcludeClassesAndWorkshops") == true) list = list.filter { it.bool("IsClass") != true }
    if (r.bool("OnlyClassesAndWorkshops") == true) list = list.filter { it.bool("IsClass") == true }
    if (r.bool("ExcludeCoupleServices") == true) list = list.filter { it.bool("IsCouple") != true }
    list = sortBy(list, sortKeys(r))
    val withEmployees = r.bool("IncludeEmployeeTreatment") == true && r.bool("SkipLoadingRoomsAndEmployees") != true
    val paged = page(list, r.bool("UsePaging") == true, r.long("PageNumber"), r.long("PageSize"))
    return ok("Treatments" to paged.map { treatmentJson(it, withEmployees) }, "TotalResultsCount" to list.size)
}

internal fun StandInServer.treatmentCategories(call: Call): Reply {
    val location = locationOrHalt(call.query["location_id"])
    var list = seed.treatments().filter { it.long("LocationID") == location.long("LocationId") && it.bool("IsDeleted") != true && it.bool("IsActive") != false }
    if (call.query["excludeMembersOnly"] == "true") list = list.filter { it.bool("MembersOnly") != true }
    if (call.query["excludeclassesandworkshops"] == "true") list = list.filter { it.bool("IsClass") != true }
    call.query["isaddon"]?.toBooleanStrictOrNull()?.let { addOn -> list = list.filter { (it.bool("IsAddOn") == true) == addOn } }
    val ids = list.mapNotNull { it.long("CategoryID") }.toSet()
    return ok("LookupOptions" to seed.categories.filter { it.long("ID") in ids })
}

internal fun StandInServer.findEmployees(call: Call): Reply {
    val r = bodyObj(call)
    var list = seed.employees()
    r.long("LocationID")?.let { id -> list = list.filter { it.long("LocationID") == id } }
    r.long("TreatmentID")?.let { id -> list = list.filter { id in it.longs("TreatmentIDs") } }
    if (r.bool("OnlyIncludeActiveEmployees") == true) list = list.filter { it.bool("IsActive") != false }
    if (r.bool("IgnoreFreelancers") == true) list = list.filter { it.bool("IsFreelancer") != true }
    list = sortBy(list, sortKeys(r).ifEmpty { listOf("Rank" to true) })
    val paged = page(list, r.bool("UsePaging") == true, r.long("PageNumber"), r.long("PageSize"))
    return ok("Results" to paged.map(::employeeJson), "TotalResultsCount" to list.size)
}

internal fun StandInServer.getEmployee(call: Call): Reply {
    val employee = seed.employee(call.params[0].toLongOrNull())
        ?: return json(404, apiResponse(false, ErrorCodes.NOT_FOUND, "Employee ${call.params[0]} not found."))
    return json(200, employeeJson(employee))
}

internal fun StandInServer.brandSocialAccounts(call: Call): Reply =
    if (call.params[0] == seed.brand.brandId.toString()) json(200, seed.brand.socialMediaAccounts)
    else json(404, mapOf("statusCode" to 404, "message" to "Brand ${call.params[0]} not found."))

internal fun StandInServer.locationSocialAccounts(call: Call): Reply =
    json(200, locationByAccountOrHalt(call.params[0]).objs("socialMediaAccounts"))

internal fun StandInServer.webPage(call: Call): Reply {
    fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    val path = call.path.removePrefix("/web").ifEmpty { "/" }
    val query = call.request.query?.let { "<p>Query: <code>${esc(it)}</code></p>" }.orEmpty()
    return Reply(200, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>${esc(seed.brand.name)}: ${esc(path)}</title></head>" +
        "<body><h1>${esc(seed.brand.name)}</h1><p>Stand-in web page for <code>${esc(path)}</code></p>$query</body></html>\n",
        "text/html; charset=utf-8")
}
