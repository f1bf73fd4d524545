/*
 * Converts between JSON objects and AppointmentTreatment through Moshi. fromJson walks the
 * object's keys once, matches each against a fixed table of nine names, and passes the value to a
 * type-specific adapter taken from the Moshi instance at construction. It builds the result only
 * after the closing brace. toJson writes the same nine names in a fixed order through the same
 * adapters. Every field is nullable, so reading requires no key.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentTreatmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentTreatment>() {
    /**
     * Position in this table is the index selectName returns, so "ID" is 0 and "Employee2" is 8;
     * reordering it without renumbering the when branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "AppointmentID",
        "StartDateTimeOffset", "EndDateTimeOffset", "EmployeeWasRequested",
        "GenderPreferenceFemale", "Treatment", "Employee", "Employee2")
    /**
     * One Long adapter serves both ID and AppointmentID.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "ID")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "StartDateTimeOffset")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "EmployeeWasRequested")
    private val nullableTreatmentAdapter: JsonAdapter<Treatment?> = moshi.adapter(Treatment::class.java,
        emptySet(), "Treatment")
    /**
     * Shared by Employee and Employee2, which hold the same type.
     */
    private val nullableEmployeeAdapter: JsonAdapter<Employee?> = moshi.adapter(Employee::class.java,
        emptySet(), "Employee")

    /**
     * Keys absent from the input leave their field null; a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): AppointmentTreatment {
        var id: Long? = null
        var appointmentId: Long? = null
        var startDateTimeOffset: String? = null
        var endDateTimeOffset: String? = null
        var employeeWasRequested: Boolean? = null
        var genderPreferenceFemale: Boolean? = null
        var treatment: Treatment? = null
        var employee: Employee? = null
        var employee2: Employee? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> appointmentId = nullableLongAdapter.fromJson(reader)
                2 -> startDateTimeOffset = nullableStringAdapter.fromJson(reader)
                3 -> endDateTimeOffset = nullableStringAdapter.fromJson(reader)
                4 -> employeeWasRequested = nullableBooleanAdapter.fromJson(reader)
                5 -> genderPreferenceFemale = nullableBooleanAdapter.fromJson(reader)
                6 -> treatment = nullableTreatmentAdapter.fromJson(reader)
                7 -> employee = nullableEmployeeAdapter.fromJson(reader)
                8 -> employee2 = nullableEmployeeAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the key is not in the table, so its name and value are
                    // consumed and dropped; for example, an extra "Notes" key never reaches the
                    // result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Leaves the reader past this object's closing brace for whatever reads next.
        reader.endObject()
        return AppointmentTreatment(
            ID = id,
            AppointmentID = appointmentId,
            StartDateTimeOffset = startDateTimeOffset,
            EndDateTimeOffset = endDateTimeOffset,
            EmployeeWasRequested = employeeWasRequested,
            GenderPreferenceFemale = genderPreferenceFemale,
            Treatment = treatment,
            Employee = employee,
            Employee2 = employee2
        )
    }

    /**
     * Writes all nine names, each followed by its field's value; whether null fields show up in
     * the output depends on the writer's own null setting.
     */
    override fun toJson(writer: JsonWriter, value_: AppointmentTreatment?) {
        if (value_ == null) {
            // Null input is refused; callers that need null written must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        nullableLongAdapter.toJson(writer, value_.ID)
        writer.name("AppointmentID")
        nullableLongAdapter.toJson(writer, value_.AppointmentID)
        writer.name("StartDateTimeOffset")
        nullableStringAdapter.toJson(writer, value_.StartDateTimeOffset)
        writer.name("EndDateTimeOffset")
        nullableStringAdapter.toJson(writer, value_.EndDateTimeOffset)
        writer.name("EmployeeWasRequested")
        nullableBooleanAdapter.toJson(writer, value_.EmployeeWasRequested)
        writer.name("GenderPreferenceFemale")
        nullableBooleanAdapter.toJson(writer, value_.GenderPreferenceFemale)
        writer.name("Treatment")
        nullableTreatmentAdapter.toJson(writer, value_.Treatment)
        writer.name("Employee")
        nullableEmployeeAdapter.toJson(writer, value_.Employee)
        writer.name("Employee2")
        nullableEmployeeAdapter.toJson(writer, value_.Employee2)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 20
        // for "AppointmentTreatment" and 1 for ')'.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("AppointmentTreatment").append(')')
        }
    }
}
