package app.sync

/**
 * Status that also allows updates.
 */
interface MutableSnapshot : Snapshot {
    /**
     * All three fields are supplied together; no setter exists for a single field.
     */
    fun update(isAvailable: Boolean, timestamp: Long, label: String)
}
