/*
 * Converts GetCancellationInfoByAppointmentReponse to and from JSON, mapping the server's
 * capitalized keys onto the response's constructor. Unlike the other adapters here, it treats two
 * flags as mandatory. fromJson collects each key into a nullable local while walking the object.
 * After endObject it checks that both flags arrived, and only then calls the constructor. toJson
 * reads the flags through the public getters and the status fields through the ApiResponse
 * properties, writing six keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetCancellationInfoByAppointmentReponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCancellationInfoByAppointmentReponse>() {
    /**
     * The position in this list is what selectName returns, matching the when branches: 0 and 1
     * are the two flags, and 2 to 5 are the status fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsCancellationPolicyApplicable", "IsAlreadyCancelled", "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

    /**
     * One non-null Boolean adapter serves both required flags on read and write, while IsSuccess
     * uses the separate nullable boxed adapter because it may be absent or null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "IsCancellationPolicyApplicable")

    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> = moshi.adapter<Array<Any>?>(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "ErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    override fun toJson(writer: JsonWriter, reponse: GetCancellationInfoByAppointmentReponse?) {
        if (reponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsCancellationPolicyApplicable")
        this.booleanAdapter.toJson(writer, reponse.isCancellationPolicyApplicable)
        writer.name("IsAlreadyCancelled")
        this.booleanAdapter.toJson(writer, reponse.isAlreadyCancelled)
        writer.name("ArgumentErrors")
        this.nullableArrayOfAnyAdapter.toJson(writer, reponse.ArgumentErrors)
        writer.name("ErrorCode")
        this.nullableIntAdapter.toJson(writer, reponse.ErrorCode)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, reponse.ErrorMessage)
        writer.name("IsSuccess")
        this.nullableBooleanAdapter.toJson(writer, reponse.IsSuccess)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetCancellationInfoByAppointmentReponse {
        var isCancellationPolicyApplicable: Boolean? = null
        var isAlreadyCancelled: Boolean? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    isCancellationPolicyApplicable = this.booleanAdapter.fromJson(reader)
                    if (isCancellationPolicyApplicable == null) {
                        // An explicit JSON null for a required flag fails at once with
                        // unexpectedNull naming the field, instead of leaving the flag unset.
                        throw Util.unexpectedNull("IsCancellationPolicyApplicable", "IsCancellationPolicyApplicable", reader)
                    }
                }
                1 -> {
                    isAlreadyCancelled = this.booleanAdapter.fromJson(reader)
                    if (isAlreadyCancelled == null) {
                        throw Util.unexpectedNull("IsAlreadyCancelled", "IsAlreadyCancelled", reader)
                    }
                }
                2 -> argumentErrors = this.nullableArrayOfAnyAdapter.fromJson(reader)
                3 -> errorCode = this.nullableIntAdapter.fromJson(reader)
                4 -> errorMessage = this.nullableStringAdapter.fromJson(reader)
                5 -> isSuccess = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options is skipped, name first and then value, so extra server
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the whole object is read, because keys may arrive in any
        // order; for example, {"IsAlreadyCancelled":false} fails here for the missing
        // IsCancellationPolicyApplicable.
        if (isCancellationPolicyApplicable == null) {
            throw Util.missingProperty("IsCancellationPolicyApplicable", "IsCancellationPolicyApplicable", reader)
        } else if (isAlreadyCancelled == null) {
            throw Util.missingProperty("IsAlreadyCancelled", "IsAlreadyCancelled", reader)
        } else {
            // Both flags are smart-cast to non-null in this branch, but the status fields may
            // still be null.
            return GetCancellationInfoByAppointmentReponse(isCancellationPolicyApplicable, isAlreadyCancelled, argumentErrors, errorCode, errorMessage, isSuccess)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetCancellationInfoByAppointmentReponse)"
}
