/*
 * Converts Country to and from a JSON object with Id and Name keys, reading keys in any order and
 * writing both in fixed order; unknown keys are skipped and absent ones leave the property null.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name")

    /**
     * javaObjectType asks for the boxed Integer adapter, so the field can hold null;
     * Int::class.java would mean primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "Id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "Name")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Country {
        var id: Int? = null
        var name: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives 0 for Id, 1 for Name and -1 for any other key; a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Country(
                id = id,
                name = name
		)
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: Country?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 fits the result exactly: 21 for the prefix, 7 for Country, 1 for the parenthesis.
        val builder = StringBuilder(29)
        builder.append("GeneratedJsonAdapter(").append("Country").append(')')
        return builder.toString()
    }
}
