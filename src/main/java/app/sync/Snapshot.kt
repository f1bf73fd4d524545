package app.sync

/**
 * Read-only view of a status.
 */
interface Snapshot {
    /**
     * Callers only read; a MutableSnapshot can still change these values underneath.
     */
    val isAvailable: Boolean
    val timestamp: Long
    val label: String
}
