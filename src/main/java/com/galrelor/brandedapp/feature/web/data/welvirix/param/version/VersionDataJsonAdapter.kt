/*
 * Converts the version request object to and from JSON, with an optional Version under parameters
 * and a required resource string. Both the nested value and the string are handled by adapters
 * fetched from the supplied Moshi instance. Unknown names are skipped, and repeated names keep the
 * last value.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.param.version

import com.galrelor.brandedapp.feature.web.data.welvirix.result.version.Version
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

/**
 * A [JsonAdapter] for [VersionData].
 */
@OptIn(ExperimentalStdlibApi::class)
public class VersionDataJsonAdapter(moshi: Moshi) : JsonAdapter<VersionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parameters", "resource")

  /**
   * Typed as nullable so a JSON null for parameters is accepted instead of raising unexpectedNull.
   */
  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resource")

  override fun fromJson(reader: JsonReader): VersionData {
    var parameters: Version? = null
    var resource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check, so a null here and an absent key both leave parameters null.
        0 -> parameters = nullableVersionAdapter.fromJson(reader)
        1 -> resource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource", "resource",
            reader)
      }
    }
    reader.endObject()
    // Only resource is mandatory; parameters passes through as null when missing.
    return VersionData(
      parameters = parameters,
      resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: VersionData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parameters")
    // The parameters key is always written, even when its value is null.
    nullableVersionAdapter.toJson(writer, data.parameters)
    writer.name("resource")
    stringAdapter.toJson(writer, data.resource)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VersionData").append(')')
    }
}
