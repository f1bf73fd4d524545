/*
 * Reads and writes SocialMediaAccount as a JSON object with the keys Name, Link and Handle, all
 * through one nullable string adapter. Reading matches each key by its position in a prepared
 * option list, so keys may come in any order. Writing always emits the three keys in that fixed
 * order.
 */
package com.galrelor.brandedapp.feature.social.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialMediaAccountJsonAdapter(moshi: Moshi) : JsonAdapter<SocialMediaAccount>() {
    /**
     * A key's position here must match its branch number in fromJson; for example, Link is index
     * 1, so it fills link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Link", "Handle")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Name")

    override fun toString(): String = "GeneratedJsonAdapter(SocialMediaAccount)"

    override fun fromJson(reader: JsonReader): SocialMediaAccount {
        var name: String? = null
        var link: String? = null
        var handle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name gives -1 and is left unread, hence skipName before skipValue. A
            // repeated key overwrites the earlier value, and an absent key leaves null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                2 -> handle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SocialMediaAccount(Name = name, Link = link, Handle = handle)
    }

    override fun toJson(writer: JsonWriter, value: SocialMediaAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.Name)
        writer.name("Link")
        nullableStringAdapter.toJson(writer, value.Link)
        writer.name("Handle")
        nullableStringAdapter.toJson(writer, value.Handle)
        writer.endObject()
    }
}
