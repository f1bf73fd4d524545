/*
 * Converts LocationDaySchedule to and from a JSON object with nine keys: end and start times and
 * date-times, ScheduleDate, Weekday, WeekdayId, StaticWeekdayId and ClosedReason. fromJson scans
 * the keys in any order, sends the two id keys to the Integer adapter and the other seven to the
 * String adapter, skips unknown keys and builds the schedule after endObject. toJson writes all
 * nine names in fixed order, using the same two adapters, so both directions agree on names and
 * value types.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationDayScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<LocationDaySchedule>() {

    /**
     * Index order matters: selectName returns 0 for EndDateTime through 8 for ClosedReason,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EndDateTime", "EndTime", "ScheduleDate",
            "StartDateTime", "StartTime", "Weekday", "WeekdayId", "StaticWeekdayId",
            "ClosedReason")

    /**
     * Shared by all seven String fields; the name passed is only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "EndDateTime")

    /**
     * Boxed Integer via javaObjectType so WeekdayId and StaticWeekdayId can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "WeekdayId")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): LocationDaySchedule {
        var endDateTime: String? = null
        var endTime: String? = null
        var scheduleDate: String? = null
        var startDateTime: String? = null
        var startTime: String? = null
        var weekday: String? = null
        var weekdayId: Int? = null
        var staticWeekdayId: Int? = null
        var closedReason: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // For a repeated key the last value wins; a key never seen leaves its variable null,
            // so an empty object yields a schedule whose nine properties are all null.
            when (reader.selectName(options)) {
                0 -> endDateTime = nullableStringAdapter.fromJson(reader)
                1 -> endTime = nullableStringAdapter.fromJson(reader)
                2 -> scheduleDate = nullableStringAdapter.fromJson(reader)
                3 -> startDateTime = nullableStringAdapter.fromJson(reader)
                4 -> startTime = nullableStringAdapter.fromJson(reader)
                5 -> weekday = nullableStringAdapter.fromJson(reader)
                6 -> weekdayId = nullableIntAdapter.fromJson(reader)
                7 -> staticWeekdayId = nullableIntAdapter.fromJson(reader)
                8 -> closedReason = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationDaySchedule(
                endDateTime = endDateTime,
                endTime = endTime,
                scheduleDate = scheduleDate,
                startDateTime = startDateTime,
                startTime = startTime,
                weekday = weekday,
                weekdayId = weekdayId,
                staticWeekdayId = staticWeekdayId,
                closedReason = closedReason
		)
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: LocationDaySchedule?) {
        // Null is refused rather than written as JSON null; the caller must use nullSafe() for
        // that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("EndDateTime")
        nullableStringAdapter.toJson(writer, value.endDateTime)
        writer.name("EndTime")
        nullableStringAdapter.toJson(writer, value.endTime)
        writer.name("ScheduleDate")
        nullableStringAdapter.toJson(writer, value.scheduleDate)
        writer.name("StartDateTime")
        nullableStringAdapter.toJson(writer, value.startDateTime)
        writer.name("StartTime")
        nullableStringAdapter.toJson(writer, value.startTime)
        writer.name("Weekday")
        nullableStringAdapter.toJson(writer, value.weekday)
        writer.name("WeekdayId")
        nullableIntAdapter.toJson(writer, value.weekdayId)
        writer.name("StaticWeekdayId")
        nullableIntAdapter.toJson(writer, value.staticWeekdayId)
        writer.name("ClosedReason")
        nullableStringAdapter.toJson(writer, value.closedReason)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 matches the result length: 21 for the prefix, 19 for LocationDaySchedule, 1 for the
        // parenthesis.
        val builder = StringBuilder(41)
        builder.append("GeneratedJsonAdapter(").append("LocationDaySchedule").append(')')
        return builder.toString()
    }
}
