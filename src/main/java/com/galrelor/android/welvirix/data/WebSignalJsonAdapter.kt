/*
 * Converts WebSignal to and from JSON with Moshi, reading the three keys in any order and
 * rejecting a missing or null id or senderID. The options table maps each known key to an index
 * for selectName, one string adapter serves both id fields, and the map adapter handles the
 * payload. Writing emits all three keys in a fixed order.
 */
package com.galrelor.android.welvirix.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WebSignalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebSignal>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "senderID", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet<Annotation>(), "payload")

  override fun fromJson(reader: JsonReader): WebSignal {
    reader.beginObject()

    var id: String? = null
    var senderID: String? = null
    var payload: Map<String, Any>? = null

    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key, whose name and value
      // are then skipped so extra fields are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null id fails here at once, while an absent id fails only after the whole object
        // has been read.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> senderID = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("senderID", "senderID", reader)
        // The payload may be null or absent; both leave it null.
        2 -> payload = nullableMapOfStringAnyAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return WebSignal(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        senderID = senderID ?: throw Util.missingProperty("senderID", "senderID", reader),
        payload = payload
    )
  }

  override fun toJson(writer: JsonWriter, value_: WebSignal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("senderID")
    stringAdapter.toJson(writer, value_.senderID)

    writer.name("payload")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.payload)

    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("WebSignal").append(')')
    }
}
