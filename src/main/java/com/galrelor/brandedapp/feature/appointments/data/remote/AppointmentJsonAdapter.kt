/*
 * Converts Appointment objects to and from JSON objects by passing each property to a per-type
 * Moshi adapter built once in the constructor. fromJson reads keys in any order into local
 * variables, matching each key to an index in the options table, and builds the Appointment once
 * the object ends. toJson writes every property in a fixed order through the same adapters. ID is
 * the only property whose absence or null value makes reading fail.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.core.data.remote.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppointmentJsonAdapter(moshi: Moshi) : JsonAdapter<Appointment>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson; for example "ID" is
     * index 2, so reordering this list means renumbering every when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Confirmable", "FinalTotal",
            "ID", "IsCancelled", "IsNoShow", "LocationID", "Status", "StartDateTimeOffset",
            "EndDateTimeOffset", "AppointmentTreatments")
    /**
     * One nullable Boolean adapter is shared by Confirmable, IsCancelled and IsNoShow.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Confirmable")
    private val nullablePriceAdapter: JsonAdapter<Price?> =
            moshi.adapter(Price::class.java, emptySet(), "FinalTotal")
    /**
     * Adapter for the primitive long type, used only for ID, whose result is treated as required,
     * unlike the nullable LocationID.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "ID")
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "LocationID")
    private val nullableAppointmentStatusAdapter: JsonAdapter<AppointmentStatus?> =
            moshi.adapter(AppointmentStatus::class.java, emptySet(), "Status")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "StartDateTimeOffset")
    /**
     * Built from a parameterized List<AppointmentTreatment> type, so the element type is known at
     * runtime despite erasure.
     */
    private val nullableListOfAppointmentTreatmentAdapter:
            JsonAdapter<List<AppointmentTreatment>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AppointmentTreatment::class.java), emptySet(), "AppointmentTreatments")

    /**
     * Each property starts as null, so a key absent from the JSON leaves its property null in the
     * result.
     */
    override fun fromJson(reader: JsonReader): Appointment {
        var confirmable: Boolean? = null
        var finalTotal: Price? = null
        var appointmentId: Long? = null
        var isCancelled: Boolean? = null
        var isNoShow: Boolean? = null
        var locationId: Long? = null
        var status: AppointmentStatus? = null
        var startDateTimeOffset: String? = null
        var endDateTimeOffset: String? = null
        var appointmentTreatments: List<AppointmentTreatment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for keys not listed; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> confirmable = nullableBooleanAdapter.fromJson(reader)
                1 -> finalTotal = nullablePriceAdapter.fromJson(reader)
                // An explicit JSON null for ID fails here with unexpectedNull, while a missing ID
                // key is caught later with missingProperty.
                2 -> appointmentId = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("ID", "ID", reader)
                3 -> isCancelled = nullableBooleanAdapter.fromJson(reader)
                4 -> isNoShow = nullableBooleanAdapter.fromJson(reader)
                5 -> locationId = nullableLongAdapter.fromJson(reader)
                6 -> status = nullableAppointmentStatusAdapter.fromJson(reader)
                7 -> startDateTimeOffset = nullableStringAdapter.fromJson(reader)
                8 -> endDateTimeOffset = nullableStringAdapter.fromJson(reader)
                9 -> appointmentTreatments = nullableListOfAppointmentTreatmentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, such as a "Notes" field, are consumed and dropped so the
                    // reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Appointment is built only after endObject, so the whole object has been consumed
        // even when ID turns out to be missing.
        return Appointment(
                Confirmable = confirmable,
                FinalTotal = finalTotal,
                ID = appointmentId ?: throw missingProperty("ID", "ID", reader),
                IsCancelled = isCancelled,
                IsNoShow = isNoShow,
                LocationID = locationId,
                Status = status,
                StartDateTimeOffset = startDateTimeOffset,
                EndDateTimeOffset = endDateTimeOffset,
                AppointmentTreatments = appointmentTreatments
        )
    }

    /**
     * Capacity 33 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Appointment").append(')')
    }

    /**
     * A null value is rejected; callers writing nullable appointments must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Appointment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("Confirmable")
        nullableBooleanAdapter.toJson(writer, value.Confirmable)
        writer.name("FinalTotal")
        nullablePriceAdapter.toJson(writer, value.FinalTotal)
        writer.name("ID")
        longAdapter.toJson(writer, value.ID)
        writer.name("IsCancelled")
        nullableBooleanAdapter.toJson(writer, value.IsCancelled)
        writer.name("IsNoShow")
        nullableBooleanAdapter.toJson(writer, value.IsNoShow)
        writer.name("LocationID")
        nullableLongAdapter.toJson(writer, value.LocationID)
        writer.name("Status")
        nullableAppointmentStatusAdapter.toJson(writer, value.Status)
        writer.name("StartDateTimeOffset")
        nullableStringAdapter.toJson(writer, value.StartDateTimeOffset)
        writer.name("EndDateTimeOffset")
        nullableStringAdapter.toJson(writer, value.EndDateTimeOffset)
        writer.name("AppointmentTreatments")
        nullableListOfAppointmentTreatmentAdapter.toJson(writer, value.AppointmentTreatments)
        writer.endObject()
    }
}
