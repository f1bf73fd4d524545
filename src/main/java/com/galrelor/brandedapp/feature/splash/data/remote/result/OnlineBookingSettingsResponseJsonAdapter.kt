/*
 * Reads and writes OnlineBookingSettingsResponse as a JSON object with PascalCase keys through
 * Moshi. fromJson scans the keys once and dispatches each by its index in options to one of five
 * delegate adapters. It requires a non-null OnlineBookingSettings value, while the four status
 * fields may be absent or null. toJson writes the keys in the same order as options.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.result

import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OnlineBookingSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnlineBookingSettingsResponse>() {
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("OnlineBookingSettingsResponse").append(')')
    }

    /**
     * The position of each name is the index selectName returns and must match the when branches
     * in fromJson. Names are matched exactly, so errorCode would not match ErrorCode and would be
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OnlineBookingSettings",
            "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

    /**
     * Unlike the other delegates, this one is typed non-null, and fromJson turns a null from it
     * into an error.
     */
    private val onlineBookingSettingsAdapter: JsonAdapter<OnlineBookingSettings> =
            moshi.adapter(OnlineBookingSettings::class.java, emptySet(), "OnlineBookingSettings")

    /**
     * ArgumentErrors elements are read as untyped values, so they come back as Moshi's plain JSON
     * forms such as maps, lists, strings or doubles.
     */
    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
            moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "ErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "IsSuccess")

    public override fun fromJson(reader: JsonReader): OnlineBookingSettingsResponse {
        var onlineBookingSettings: OnlineBookingSettings? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (
                reader.selectName(options)
            ) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for OnlineBookingSettings fails here at once, before
                    // the missing-property check at construction.
                    onlineBookingSettings = onlineBookingSettingsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("OnlineBookingSettings_", "OnlineBookingSettings",
                            reader)
                }
                1 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                // ErrorCode goes through the Int delegate, so a fractional number such as 3.5
                // makes the read fail rather than being truncated.
                2 -> errorCode = nullableIntAdapter.fromJson(reader)
                3 -> errorMessage = nullableStringAdapter.fromJson(reader)
                4 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If the OnlineBookingSettings key never appeared, the local is still null and
        // construction throws via Util.missingProperty. For example,
        // {"IsSuccess":false,"ErrorCode":3} cannot be parsed into this type even though it carries
        // an error.
        return OnlineBookingSettingsResponse(
            OnlineBookingSettings = onlineBookingSettings ?: throw
                    Util.missingProperty("OnlineBookingSettings_", "OnlineBookingSettings", reader),
            argumentErrors = argumentErrors,
            errorCode = errorCode,
            errorMessage = errorMessage,
            isSuccess = isSuccess
        )
    }

    public override fun toJson(writer: JsonWriter, value: OnlineBookingSettingsResponse?) {
        // A null response object is refused with NullPointerException instead of being written as
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OnlineBookingSettings")
        onlineBookingSettingsAdapter.toJson(writer, value.OnlineBookingSettings)
        writer.name("ArgumentErrors")
        nullableArrayOfAnyAdapter.toJson(writer, value.ArgumentErrors)
        writer.name("ErrorCode")
        nullableIntAdapter.toJson(writer, value.errorCode)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("IsSuccess")
        nullableBooleanAdapter.toJson(writer, value.isSuccess)
        writer.endObject()
    }
}
