/*
 * Builds ReadWriteProperty delegates over SharedPreferences through a Factory, whose Default
 * creates the private Preference. A read is chosen by the runtime type of the default value and a
 * write by the type of the value written. So a delegate's type is fixed by its default, and any
 * unsupported type throws IllegalArgumentException at the first read or write, not when the
 * delegate is created.
 */
package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties kept in SharedPreferences: each read goes to the preferences, each write is applied at
 * once. The type of the default value picks the preference type (Boolean, Int, Long, Float, String).
 */
object PreferenceDelegates {

    /**
     * A Factory lets callers swap the delegate implementation; preference is only another name for
     * create.
     */
    interface Factory {
        fun <T> create(preferences: SharedPreferences, key: String, defaultValue: T): ReadWriteProperty<Any?, T>

        fun <T> preference(preferences: SharedPreferences, key: String, defaultValue: T): ReadWriteProperty<Any?, T> =
            create(preferences, key, defaultValue)

        object Default : Factory {
            override fun <T> create(preferences: SharedPreferences, key: String, defaultValue: T): ReadWriteProperty<Any?, T> =
                Preference(preferences, key, defaultValue)
        }
    }

    val Default: Factory
        get() = Factory.Default

    private class Preference<T>(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: T
    ) : ReadWriteProperty<Any?, T> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (defaultValue) {
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            is String -> preferences.getString(key, defaultValue) ?: defaultValue
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val editor = preferences.edit()
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            }
            // apply updates the in-memory preferences at once, so the next getValue sees the
            // value, and writes to disk in the background.
            editor.apply()
        }
    }
}
