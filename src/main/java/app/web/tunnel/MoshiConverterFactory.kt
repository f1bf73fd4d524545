package app.web.tunnel

import com.squareup.moshi.Moshi
import converter.Converter
import java.lang.reflect.Type

/**
 * Converts between strings and values of a given type using Moshi.
 */
class MoshiConverterFactory(
        val moshi : Moshi = Moshi.Builder().build()
) : Converter.Factory {
    /**
     * The adapter is looked up for the requested type on each call. fromJson parses the string and
     * may yield null when the JSON is null.
     */
    override fun stringConverter(type: Type): Converter<String, *> {
        return Converter<String, Any?> { value ->
            moshi.adapter<Any>(type).fromJson(value)
        }
    }
    /**
     * The value is serialized with an adapter for the given type, and the JSON text is returned.
     */
    override fun jsonConverter(type: Type): Converter<Any, String> {
        return Converter<Any, String> { value ->
            moshi.adapter<Any>(type).toJson(value)
        }
    }
}
