/*
 * Converts between a JSON object with keys "Amount" and "CurrencyCode" and a Price, passing each
 * value to a nullable Moshi adapter for its type. Reading matches names in any order, leaves a
 * field null when its key is absent or null, and skips unknown keys; writing always emits both
 * keys, with JSON null for null fields.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Price>() {
    /**
     * The index of each name is what selectName returns: 0 is Amount and 1 is CurrencyCode,
     * matching the when branches; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Amount", "CurrencyCode")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "Amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "CurrencyCode")

    override fun fromJson(reader: JsonReader): Price {
        var amount: Double? = null
        var currencyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currencyCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Price(
            amount = amount,
            currencyCode = currencyCode,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: Price?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, `value`.amount)
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, `value`.currencyCode)
        writer.endObject()
    }

    /**
     * A capacity of 27 is the exact length: 21 for the prefix, 5 for "Price" and 1 for ")".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Price").append(')')
    }
}
