package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass

/**
 * One day of a location's schedule as the server sends it. Times stay raw strings in the
 * "/Date(millis+hhmm)/" form; weekday is the English day name ("Monday").
 */
@JsonClass(generateAdapter = true)
data class LocationDaySchedule(
    val endDateTime: String?,
    val endTime: String?,
    val scheduleDate: String?,
    val startDateTime: String?,
    val startTime: String?,
    val weekday: String?,
    val weekdayId: Int?,
    val staticWeekdayId: Int?,
    val closedReason: String?
) {
    val dayOfWeek: String?
        get() = weekday
}
