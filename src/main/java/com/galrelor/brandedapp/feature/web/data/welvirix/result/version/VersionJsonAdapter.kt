/*
 * Converts Version to and from a JSON object holding three integers, major, minor and patch, all
 * read and written through one shared Int adapter. Reading accepts the keys in any order and skips
 * unknown ones. It then requires all three to be present and non-null before building the Version.
 * Writing always emits major, minor and patch in that order.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.result.version

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

@Suppress("unused")
class VersionJsonAdapter(moshi: Moshi) : JsonAdapter<Version>() {
    private val options: JsonReader.Options = JsonReader.Options.of("major",
            "minor",
            "patch")

    /**
     * One primitive Int adapter serves all three fields, and each read branch turns a JSON null
     * into unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "major")

    override fun fromJson(reader: JsonReader): Version {
        var major: Int? = null
        var minor: Int? = null
        var patch: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> major =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull("major",
                                "major",
                                reader)
                1 -> minor =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull("minor",
                                "minor",
                                reader)
                2 -> patch =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull("patch",
                                "patch",
                                reader)
                -1 -> {
                    // Unrecognized keys are skipped, name and value together, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"major":1,"minor":2} reaches here with patch still null and throws
        // missingProperty for patch; a repeated key keeps its last value.
        return Version(
                major = major ?: throw missingProperty("major", "major", reader),
                minor = minor ?: throw missingProperty("minor", "minor", reader),
                patch = patch ?: throw missingProperty("patch", "patch", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Version?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("major")
        intAdapter.toJson(writer, value_.major)
        writer.name("minor")
        intAdapter.toJson(writer, value_.minor)
        writer.name("patch")
        intAdapter.toJson(writer, value_.patch)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact length of GeneratedJsonAdapter(Version): 21 + 7 + 1 characters.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Version").append(')')
        return sb.toString()
    }
}
