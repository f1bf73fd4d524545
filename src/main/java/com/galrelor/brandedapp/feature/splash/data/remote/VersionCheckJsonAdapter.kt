/*
 * Converts VersionCheck to and from a JSON object with five snake_case keys using Moshi. Reading
 * walks the object once, matches each key to its index in options, and hands the value to a shared
 * Boolean or String delegate. Writing emits the five keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VersionCheckJsonAdapter(moshi: Moshi) :
    JsonAdapter<VersionCheck>() {
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VersionCheck").append(')')
    }

    /**
     * Each key's position here is the index selectName returns, so it must stay aligned with the
     * numbered when branches in fromJson: 0 is allow_access and 4 is url. Reordering keys without
     * renumbering the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("allow_access", "update_available", "title", "body", "url")

    /**
     * One nullable Boolean delegate serves both allow_access and update_available, and the String
     * delegate below serves title, body and url.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "allow_access")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    public override fun fromJson(reader: JsonReader): VersionCheck {
        var allowAccess: Boolean? = null
        var updateAvailable: Boolean? = null
        var title: String? = null
        var body: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (
                reader.selectName(options)
            ) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> allowAccess = nullableBooleanAdapter.fromJson(reader)
                1 -> updateAvailable = nullableBooleanAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> body = nullableStringAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every field is nullable, so a missing key or a JSON null just leaves null; {} yields a
        // VersionCheck with all five fields null and no exception.
        return VersionCheck(
            allow_access = allowAccess,
            update_available = updateAvailable,
            title = title,
            body = body,
            url = url
        )
    }

    public override fun toJson(writer: JsonWriter, value: VersionCheck?) {
        // A null VersionCheck is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow_access")
        nullableBooleanAdapter.toJson(writer, value.allow_access)
        writer.name("update_available")
        nullableBooleanAdapter.toJson(writer, value.update_available)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
