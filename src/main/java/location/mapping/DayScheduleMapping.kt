/*
 * Converts a remote day schedule into an HourOfOperationEntity by parsing both time strings to
 * local times and pairing them so that a day has both times or neither; the weekday name must
 * match a DayOfWeek constant.
 */
package location.mapping

import com.galrelor.brandedapp.feature.location.data.remote.LocationDaySchedule

import app.location.model.HourOfOperationEntity

import org.threeten.bp.DayOfWeek
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

fun LocationDaySchedule.toDaySchedule(): HourOfOperationEntity {
    /**
     * 1 - epoch milliseconds
     * 2 - UTC offset
     */
    val timeMatchRegex = Regex("/Date\\((.*)([+\\-]\\d{4})\\)/")

    // For example, "/Date(3600000+0100)/" is 01:00 UTC read at +01:00, which gives 02:00; a null
    // string gives null.
    var startTimeOfDay = parseTime(timeMatchRegex, startTime, "startTime")
    var endTimeOfDay = parseTime(timeMatchRegex, endTime, "endTime")

    if (endTimeOfDay == null) {
        startTimeOfDay = null
    }

    if (startTimeOfDay == null) {
        endTimeOfDay = null
    }

    // Uppercasing turns "Monday" into MONDAY; a name that matches no constant makes valueOf throw.
    val weekday = dayOfWeek?.uppercase() ?: throw IllegalArgumentException("weekday malformed")

    return HourOfOperationEntity(
        DayOfWeek.valueOf(weekday),
        startTimeOfDay,
        endTimeOfDay
    )
}

/**
 * Returns null for a null string but throws for a string that doesn't match; a non-numeric
 * millisecond part fails in toLong.
 */
private fun parseTime(timeMatchRegex: Regex, matchString: String?, memberName: String): LocalTime? {
    val timeStampAndOffset = if (matchString != null) {
        val groups = timeMatchRegex.find(matchString)?.groupValues
        val parsed = if (groups != null) {
            OffsetDateTime.ofInstant(Instant.ofEpochMilli(groups[1].toLong()), ZoneOffset.of(groups[2]))
        } else {
            null
        }
        parsed ?: throw IllegalArgumentException("$memberName malformed")
    } else {
        null
    }

    return if (timeStampAndOffset != null) LocalTime.from(timeStampAndOffset) else null
}
