package app.location

interface MutableStateFlags : StateFlags {

    /**
     * Re-reads the flags; the only mutation this adds over StateFlags.
     */
    fun refresh()
}
