/*
 * Converts ResetPasswordRequest to and from JSON with Moshi, for three nullable keys. No parameter
 * has a default, so fromJson needs no mask or reflective constructor and calls the constructor
 * directly. toJson always writes all three keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class ResetPasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "Firstname",
        "Email",
        "LocationID",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "Firstname"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "LocationID"
    )

    /**
     * Keys that are missing, or set to JSON null, leave their fields null. Unknown keys are
     * skipped, and an empty object yields an all-null request.
     */
    override fun fromJson(reader: JsonReader): ResetPasswordRequest {
        reader.beginObject()
        var firstName: String? = null
        var email: String? = null
        var locationId: Int? = null

        while (reader.hasNext()) {
            // The indices 0 to 2 follow the order of names in options.
            when (reader.selectName(options)) {
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> locationId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key returns -1, so both its name and its value are consumed
                    // before the loop goes on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResetPasswordRequest(
            firstName,
            email,
            locationId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordRequest?) {
        // A null value cannot be written directly, so nullSafe is needed to emit a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Firstname")
        nullableStringAdapter.toJson(writer, value_.Firstname)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value_.Email)
        writer.name("LocationID")
        nullableIntAdapter.toJson(writer, value_.LocationID)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResetPasswordRequest)"
    }
}
