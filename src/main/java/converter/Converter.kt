package converter

import java.lang.reflect.Type

/**
 * Converts one value of type [F] into a value of type [T].
 */
fun interface Converter<F, T> {
    fun convert(value: F): T

    /**
     * Makes the converters for a type: strings into values, and values into JSON strings.
     */
    interface Factory {
        fun stringConverter(type: Type): Converter<String, *>

        fun jsonConverter(type: Type): Converter<Any, String>
    }
}
