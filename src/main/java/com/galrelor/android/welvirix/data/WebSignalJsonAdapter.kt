package com.galrelor.android.welvirix.data

import me.f_2
import me.k_2
import me.p_2
import me.s_2
import me.v_2
import ne.b_2

internal class WebSignalJsonAdapter(
  moshi: s_2
) : f_2<WebSignal>() {
  private val options: k_2.a_2 =
      k_2.a_2.a("id", "senderID", "payload")

  private val stringAdapter: f_2<String> = moshi.f<String>(String::class.java, emptySet(), "id")

  private val nullableMapOfStringAnyAdapter: f_2<Map<String, Any>?> =
      moshi.f<Map<String, Any>?>(v_2.j(Map::class.java, String::class.java,
      Any::class.java), emptySet<Annotation>(), "payload")

  override fun c(reader: k_2): WebSignal {
    reader.c()

    var id: String? = null
    var senderID: String? = null
    var payload: Map<String, Any>? = null

    while (reader.o()) {
      when (reader.g0(options)) {
        -1 -> {
          reader.r0()
          reader.s0()
        }
        0 -> id = stringAdapter.c(reader)
            ?: throw b_2.v("id", "id", reader)
        1 -> senderID = stringAdapter.c(reader)
            ?: throw b_2.v("senderID", "senderID", reader)
        2 -> payload = nullableMapOfStringAnyAdapter.c(reader)
      }
    }
    reader.f()

    return WebSignal(
        id = id ?: throw b_2.n("id", "id", reader),
        senderID = senderID ?: throw b_2.n("senderID", "senderID", reader),
        payload = payload
    )
  }

  override fun j(writer: p_2, value_: WebSignal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.c()

    writer.t("id")
    stringAdapter.j(writer, value_.id)

    writer.t("senderID")
    stringAdapter.j(writer, value_.senderID)

    writer.t("payload")
    nullableMapOfStringAnyAdapter.j(writer, value_.payload)

    writer.m()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("WebSignal").append(')')
    }
}
