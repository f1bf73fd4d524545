package database

/**
 * The ORDER BY clause of (column, ascending) pairs with a leading space, ready to append to a
 * query; an empty list gives an empty string.
 */
fun List<Pair<String, Boolean>>.build(): String = orderByClause().let { if (it.isEmpty()) it else " $it" }
