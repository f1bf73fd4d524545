package app.location

interface MutableStateFlags : StateFlags {

    /**
     * Re-reads the flags; the only mutation this adds over StateFlags.
     */
    fun refresh()

    /** Marks the location change as handled, the same as [refresh]. */
    fun hide() = refresh()

    fun onLocationChangeHandled() = refresh()
}
