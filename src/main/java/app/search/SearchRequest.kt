package app.search

/**
 * The cached appointment query: the filter, the ORDER BY pairs (column, ascending) and the page
 * window in rows, as the appointment DAO takes them.
 */
data class SearchRequest(
    val onlyActive: Boolean,
    val fromEndDateTime: String,
    val beforeFromEndDate: Boolean,
    val orderBy: List<Pair<String, Boolean>>,
    val offset: Int,
    val rowCount: Int
)
