/*
 * Converts LoginError to and from JSON with Moshi, reading a fixed list of four keys. fromJson
 * walks the object once, matching each key against the options table. It fills locals for each
 * field and uses a bit mask to record which defaulted fields were actually present. If both
 * defaulted fields were read, it calls the normal constructor. Otherwise it calls the
 * default-arguments constructor, found by reflection once and then cached. toJson always writes
 * all four keys in the same order.
 */
package com.galrelor.brandedapp.feature.login.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginError>() {

    /**
     * The key order here fixes the indices returned by selectName, so it must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error",
        "error_description",
        "remaining_attempts",
        "lockout_period_in_seconds"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "error"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "remaining_attempts")

    /**
     * Lazily cached reflective constructor; if two threads race, each looks up the same
     * constructor and the last write wins, which does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<LoginError>? = null

    /**
     * A null value for any key throws through unexpectedNull, and a missing error or
     * error_description throws through missingProperty. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): LoginError? {
        var error: String? = null
        var errorDescription: String? = null
        var remainingAttempts = 0
        var lockoutPeriodInSeconds = 0
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error", "error", reader)
                1 -> errorDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error_description", "error_description", reader)
                2 -> {
                    remainingAttempts = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remaining_attempts", "remaining_attempts", reader)
                    // Bit 2 matches remaining_attempts, the third constructor parameter.
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    lockoutPeriodInSeconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lockout_period_in_seconds", "lockout_period_in_seconds", reader)
                    // Bit 3 matches lockout_period_in_seconds, the fourth parameter.
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // selectName returned -1 for a key not in options, so both the name and its
                    // value are consumed to move past it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xc.inv() is every bit set except bits 2 and 3, so this holds only when both defaulted
        // fields were present. Example: with only remaining_attempts present, the mask is
        // 0x4.inv(), and the slower path runs.
        if (mask == 0xc.inv()) {
            return LoginError(
                error
                    ?: throw Util.missingProperty("error", "error", reader),
                errorDescription
                    ?: throw Util.missingProperty("error_description", "error_description", reader),
                remainingAttempts,
                lockoutPeriodInSeconds
            )
        }
        // Absent fields are filled in by the synthetic default-arguments constructor
        val localConstructor = this.constructorRef ?: LoginError::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Set bits in the mask tell the constructor to use the declared default. Example: with the
        // mask at 0x4.inv(), bit 3 is still set, so lockout_period_in_seconds takes its default of
        // 0. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            error
                ?: throw Util.missingProperty("error", "error", reader),
            errorDescription
                ?: throw Util.missingProperty("error_description", "error_description", reader),
            remainingAttempts,
            lockoutPeriodInSeconds,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginError?) {
        // Writing a null value directly is refused, and a nullSafe wrapper is needed instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value_.error_description)
        writer.name("remaining_attempts")
        intAdapter.toJson(writer, value_.remaining_attempts)
        writer.name("lockout_period_in_seconds")
        intAdapter.toJson(writer, value_.lockout_period_in_seconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LoginError)"
    }
}
