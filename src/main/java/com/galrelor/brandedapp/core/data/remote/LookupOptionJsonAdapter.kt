/*
 * Reads and writes LookupOption as a JSON object with the keys "ID" and "Name". Neither key is
 * required, so a missing or null key leaves that property null, and unknown keys are skipped.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LookupOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LookupOption>() {
    /**
     * Capacity 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 12
     * for "LookupOption" and 1 for ')'.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("LookupOption")
        append(')')
    }

    /**
     * Index 0 is "ID" and 1 is "Name", matching the when branches; matching uses these exact
     * capitalised keys, not the Kotlin property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "ID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "Name")

    public override fun fromJson(reader: JsonReader): LookupOption {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The boxed Int adapter lets a JSON null yield null instead of failing, and
                // nothing afterwards rejects it.
                0 -> id = intAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Name and value are both skipped, so an unknown key with a nested value is
                    // consumed whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LookupOption(
            id = id,
            name = name,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: LookupOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value.id)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
