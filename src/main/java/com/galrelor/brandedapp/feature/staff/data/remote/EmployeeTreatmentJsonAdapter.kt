/*
 * Converts EmployeeTreatment to and from a JSON object keyed by its property names. fromJson scans
 * the keys once and maps each through the option table to a nullable Int or Double adapter taken
 * from the Moshi instance. It builds the object only at the end. toJson writes all six keys in a
 * fixed order.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmployeeTreatmentJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeTreatment>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson rely on this
     * exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("EmployeeID", "RequestedPrice", "TreatmentDuration", "FinishTimeDuration", "ProcessingTimeDuration", "TotalDuration")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "EmployeeID")

    /**
     * Only RequestedPrice and TotalDuration go through this Double adapter. The three other
     * durations use the Int adapter, so a fractional value such as 1.5 under TreatmentDuration is
     * rejected rather than truncated.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "RequestedPrice")

    /**
     * Absent keys leave their local null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): EmployeeTreatment {
        var employeeId: Int? = null
        var requestedPrice: Double? = null
        var treatmentDuration: Int? = null
        var finishTimeDuration: Int? = null
        var processingTimeDuration: Int? = null
        var totalDuration: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> employeeId = nullableIntAdapter.fromJson(reader)
                1 -> requestedPrice = nullableDoubleAdapter.fromJson(reader)
                2 -> treatmentDuration = nullableIntAdapter.fromJson(reader)
                3 -> finishTimeDuration = nullableIntAdapter.fromJson(reader)
                4 -> processingTimeDuration = nullableIntAdapter.fromJson(reader)
                5 -> totalDuration = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Skips the unknown key and its entire value, including any nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"EmployeeID":4,"TotalDuration":1.5} gives EmployeeTreatment(4, null, null,
        // null, null, 1.5).
        return EmployeeTreatment(employeeId, requestedPrice, treatmentDuration,
            finishTimeDuration, processingTimeDuration, totalDuration)
    }

    /**
     * Requires non-null input; the adapter must be wrapped with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, treatment: EmployeeTreatment?) {
        if (treatment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("EmployeeID")
        nullableIntAdapter.toJson(writer, treatment.EmployeeID)

        writer.name("RequestedPrice")
        nullableDoubleAdapter.toJson(writer, treatment.RequestedPrice)

        writer.name("TreatmentDuration")
        nullableIntAdapter.toJson(writer, treatment.TreatmentDuration)

        writer.name("FinishTimeDuration")
        nullableIntAdapter.toJson(writer, treatment.FinishTimeDuration)

        writer.name("ProcessingTimeDuration")
        nullableIntAdapter.toJson(writer, treatment.ProcessingTimeDuration)

        writer.name("TotalDuration")
        nullableDoubleAdapter.toJson(writer, treatment.TotalDuration)

        writer.endObject()
    }

    /**
     * A label only; 39 sets the builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("EmployeeTreatment").append(')')
        }
    }
}
