/*
 * Converts Cf2TunnelError to and from a JSON object whose string fields are code, title and
 * detail, reading and writing each of them through one String adapter obtained from Moshi. While
 * reading, a bitmask records which fields appeared. When all three appear, the constructor is
 * called directly; otherwise a reflective constructor that takes the mask fills the absent fields
 * with their declared defaults. Writing always emits all three names.
 */
package com.galrelor.brandedapp.feature.web.data.welvirix.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Cf2TunnelErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Cf2TunnelError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Cached after the first lookup. Volatile makes a lookup done on one thread visible to others;
   * two threads racing only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Cf2TunnelError>? = null

  public override fun fromJson(reader: JsonReader): Cf2TunnelError {
    var code: String? = null
    var title: String? = null
    var detail: String? = null
    // One bit per field; a cleared bit means the field was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the declared default.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields present: call the primary constructor directly.
    if (mask0 == -8) {
      return Cf2TunnelError(
        code = code as String,
        title = title as String,
        detail = detail as String
      )
    }
    // Otherwise let the synthetic defaults constructor fill in the missing fields.
    val localConstructor: Constructor<Cf2TunnelError> = this.constructorRef
        ?: Cf2TunnelError::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the marker parameter; the constructor uses the mask to choose which
    // arguments to replace with defaults.
    return localConstructor.newInstance(code, title, detail, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: Cf2TunnelError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Cf2TunnelError").append(')')
  }
}
