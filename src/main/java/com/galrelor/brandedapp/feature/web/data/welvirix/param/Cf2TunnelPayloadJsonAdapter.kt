/*
 * Converts the generic message-type and data envelope to and from a JSON object. The string field
 * uses a String adapter, and the payload uses an adapter that Moshi resolves from the single type
 * argument given at construction. fromJson accepts fields in any order, lets a repeated name
 * overwrite the earlier value, skips unknown names, and then demands both fields. toJson writes
 * both fields in a fixed order.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.param

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

/**
 * A [JsonAdapter] for [Cf2TunnelPayload].
 */
@OptIn(ExperimentalStdlibApi::class)
public class Cf2TunnelPayloadJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Cf2TunnelPayload<T>>() {
  init {
    // Exactly one Type is accepted because types[0] supplies the adapter for T.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("messageType", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "messageType")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Cf2TunnelPayload<T> {
    var messageType: String? = null
    var data_: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType",
            "messageType", reader)
        // A JSON null for data is rejected, so decoded payloads never hold null data.
        1 -> data_ = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
      }
    }
    reader.endObject()
    // A field absent from the object leaves its local null and ends in missingProperty.
    return Cf2TunnelPayload<T>(
      messageType = messageType ?: throw Util.missingProperty("messageType", "messageType", reader),
      data = data_ as T ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Cf2TunnelPayload<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageType")
    stringAdapter.toJson(writer, value_.messageType)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Cf2TunnelPayload").append(')')
    }
}
