package database

/**
 * Builds "ORDER BY column ASC, column DESC" from (column, ascending) pairs; an empty list gives an
 * empty string.
 */
fun List<Pair<String, Boolean>>.orderByClause(): String =
    if (isEmpty()) "" else joinToString(", ", "ORDER BY ") { (column, ascending) ->
        "$column ${if (ascending) "ASC" else "DESC"}"
    }

@JvmName("orderByClauseOf")
fun orderByClause(orderBy: List<Pair<String, Boolean>>): String = orderBy.orderByClause()
