package ui.state

interface ContentView {
    /**
     * Must accept -1, which showEmpty passes.
     */
    fun showPage(page: Int)

    // Page -1 stands for the empty state
    fun showEmpty() {
        showPage(-1)
    }

    fun setTimestamp(timestamp: Long)
    val count: Int
}
