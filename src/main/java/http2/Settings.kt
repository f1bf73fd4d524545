package http2

class Settings {
    private var presentFlags = 0
    /**
     * Indexed by setting id 0..9. Bit id of presentFlags records whether values[id] has been set.
     */
    private val values = IntArray(10)

    /**
     * Does not consult presentFlags: an unset id reads 0, and an id outside 0..9 throws.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    /**
     * Returns the header table size, or -1 if no value has been set.
     */
    fun getHeaderTableSize(): Int {
        // Bit 2 is id 1. The getters below follow the same pattern: 128 is id 7, 16 is id 4, 32 is
        // id 5.
        return if (presentFlags and 2 != 0) values[1] else -1
    }

    /**
     * Returns the window size, or 65,535 if no value has been set.
     */
    fun getWindowSize(): Int {
        return if (presentFlags and 128 != 0) values[7] else 65535
    }

    /**
     * Returns the maximum number of concurrent streams, or Integer.MAX_VALUE if no value has
     * been set.
     */
    fun getMaxConcurrentStreams(): Int {
        return if (presentFlags and 16 != 0) values[4] else Int.MAX_VALUE
    }

    /**
     * Returns the maximum frame size.
     * @param defaultValue the value to return if no value is present.
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and 32 != 0) values[5] else defaultValue
    }

    operator fun set(id: Int, value: Int): Settings {
        // Ids outside 0..9 are ignored without error. This instance is returned either way, so
        // calls can be chained.
        if (id >= 0 && id < values.size) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun size(): Int {
        return Integer.bitCount(presentFlags)
    }

    fun isSet(id: Int): Boolean {
        return presentFlags and (1 shl id) != 0
    }

    /** Merges the contents of `other` into this instance.  */
    fun merge(other: Settings) {
        // Only ids set in other overwrite this instance. Ids set only here are kept.
        for (i in 0..9) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object {}
}
