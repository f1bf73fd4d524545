package database

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Raw query for the DAOs: the SQL text plus the values bound to its placeholders, in order.
 */
class LocationQuery(override val sql: String, val args: Array<out Any?> = emptyArray()) : SupportSQLiteQuery {

    override val argCount: Int
        get() = args.size

    override fun bindTo(statement: SupportSQLiteProgram) = SimpleSQLiteQuery.bind(statement, args)

    /**
     * Counts the rows this query selects, with the same bound values.
     */
    fun toCountQuery(): LocationQuery = LocationQuery("SELECT COUNT(*) FROM ($sql)", args)

    companion object {
        operator fun invoke(sql: String, vararg args: Any?): LocationQuery = LocationQuery(sql, args)
    }
}
