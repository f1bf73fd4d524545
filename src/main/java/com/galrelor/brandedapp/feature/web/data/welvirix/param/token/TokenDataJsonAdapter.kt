/*
 * Converts the token request object, which has a nested parameters object and a resource string,
 * to and from JSON. Parsing hands the nested object to the TokenParameters adapter from the same
 * Moshi instance and the string to a String adapter. Both fields are required and non-null,
 * unknown names are skipped, and a repeated name keeps its last value.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.param.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

/**
 * A [JsonAdapter] for [TokenData].
 */
@OptIn(ExperimentalStdlibApi::class)
public class TokenDataJsonAdapter(moshi: Moshi) : JsonAdapter<TokenData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parameters", "resource")

  private val tokenParametersAdapter: JsonAdapter<TokenParameters> =
      moshi.adapter(TokenParameters::class.java, emptySet(), "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resource")

  override fun fromJson(reader: JsonReader): TokenData {
    var parameters: TokenParameters? = null
    var resource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the position in options (0 for parameters, 1 for resource), or -1 for any
      // name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> parameters = tokenParametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters",
            "parameters", reader)
        1 -> resource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource", "resource", reader)
      }
    }
    reader.endObject()
    // Either field missing from the object throws here, after the whole object has been consumed.
    return TokenData(
      parameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader),
      resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: TokenData?) {
    // Null input is refused rather than written as JSON null.
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parameters")
    tokenParametersAdapter.toJson(writer, data.parameters)
    writer.name("resource")
    stringAdapter.toJson(writer, data.resource)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TokenData").append(')')
    }
}
