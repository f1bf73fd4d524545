/*
 * Stores single-location settings in SharedPreferences behind the MutableSnapshot interface.
 * update writes all three keys in one edit, and each getter reads one key back with a default.
 */
package app.preferences

import android.content.SharedPreferences
import app.sync.MutableSnapshot

class LocationPreferences(private val preferences: SharedPreferences) : MutableSnapshot {
    /**
     * This is false until update has stored true.
     */
    override val isAvailable: Boolean
        get() = preferences.getBoolean(LocationPreferences.PREF_IS_SINGLE_LOCATION, false)

    override fun update(isSingleLocation: Boolean, locationId: Long, firstAccountName: String) {
        // apply changes the in-memory values at once and writes them to disk in the background, so
        // reads right after update see the new values.
        preferences.edit()
            .putBoolean(LocationPreferences.PREF_IS_SINGLE_LOCATION, isSingleLocation)
            .putLong(LocationPreferences.PREF_SINGLE_LOCATION_ID, locationId)
            .putString(LocationPreferences.PREF_SINGLE_LOCATION_NAME, firstAccountName)
            .apply()
    }

    /**
     * Returns an empty string when the key is unset; the elvis covers getString's nullable return.
     */
    override val label: String get() =
        preferences.getString(LocationPreferences.PREF_SINGLE_LOCATION_NAME, "") ?: ""

    /**
     * Reads the location id saved by update, or -1 before any update.
     */
    override val timestamp: Long get() =
        preferences.getLong(LocationPreferences.PREF_SINGLE_LOCATION_ID, -1L)

    companion object {
        private const val PREF_IS_SINGLE_LOCATION = "isSingleLocation"

        private const val PREF_SINGLE_LOCATION_ID = "locationId"

        private const val PREF_SINGLE_LOCATION_NAME = "locationAccountName"
    }
}
