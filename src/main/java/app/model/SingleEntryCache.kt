/*
 * Remembers only the last key and value put, and each put replaces the previous entry.
 */
package app.model

import java.util.NoSuchElementException

class SingleEntryCache<Key, Value> {

    private var entry: Pair<Key, Value>? = null

    fun getOrThrow(key: Key) =
        get(key) ?: throw NoSuchElementException("No such value found for key: $key")

    /**
     * A stored null value reads as missing, so contains returns false for it.
     */
    fun get(key: Key) = entry.takeIf { it?.first == key }?.second

    operator fun contains(key: Key) = get(key) != null

    fun put(key: Key, value: Value) = value.also { entry = key to value }
}
