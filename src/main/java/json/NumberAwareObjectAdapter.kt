/*
 * Through its factory, installs a Moshi adapter for untyped values that turns JSON numbers into
 * the narrowest of Int, Long or Double, while every other token and all writing go through the
 * adapter Moshi would otherwise use.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.math.BigDecimal

/**
 * Reads JSON numbers as Int, Long or Double depending on their value; everything else goes to [delegate].
 */
internal class NumberAwareObjectAdapter(private val delegate: JsonAdapter<Any>) : JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any? {
        return if (reader.peek() != JsonReader.Token.NUMBER) {
            delegate.fromJson(reader)
        } else {
            // The raw number text keeps its decimal places, so "2.0" has scale 1 and becomes the
            // Double 2.0, while "42" becomes the Int 42.
            val n = BigDecimal(reader.nextString())
            if (n.scale() > 0) {
                n.toDouble()
            } else {
                try {
                    n.intValueExact()
                } catch (e: ArithmeticException) {
                    try {
                        // A value beyond Int range such as 3000000000 becomes a Long; past Long
                        // range the result is a Double.
                        n.longValueExact()
                    } catch (e: ArithmeticException) {
                        n.toDouble()
                    }
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        delegate.toJson(writer, value)
    }

    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (type != Any::class.java) return null
                if (annotations.isNotEmpty()) return null
                // nextAdapter skips this factory, so the delegate is the next adapter in Moshi's
                // chain and creation does not recurse.
                val delegate = moshi.nextAdapter<Any>(this, Any::class.java, annotations)
                return NumberAwareObjectAdapter(delegate)
            }
        }
    }
}
