package app.location

interface MutableLocationDetails : LocationDetails {
    /**
     * All four fields are set together in one call.
     */
    fun updateDetails(locationId: Long, name: String, address: String, phoneNumber: String)
    fun save()
    fun clear()

    /** Marks the location prompt as handled, the same as [save]. */
    fun markOpened() = save()

    fun onLocationSelectionHandled() = save()
}
