/*
 * Converts the single-field token parameters object to and from JSON. fromJson reads only
 * identityType, skips any other names, and fails when that field is absent or null. toJson writes
 * it back as the one field of a new object.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.param.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

/**
 * A [JsonAdapter] for [TokenParameters].
 */
@OptIn(ExperimentalStdlibApi::class)
public class TokenParametersJsonAdapter(moshi: Moshi) : JsonAdapter<TokenParameters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identityType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "identityType")

  override fun fromJson(reader: JsonReader): TokenParameters {
    var identityType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With one entry in options, the only results are 0 for identityType and -1 for everything
      // else.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> identityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identityType",
            "identityType", reader)
      }
    }
    reader.endObject()
    // If identityType appears more than once, the last value read is the one kept.
    return TokenParameters(
      identityType = identityType ?: throw Util.missingProperty("identityType", "identityType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, parameters: TokenParameters?) {
    // Callers needing null support wrap this adapter with nullSafe.
    if (parameters == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identityType")
    stringAdapter.toJson(writer, parameters.identityType)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TokenParameters").append(')')
    }
}
