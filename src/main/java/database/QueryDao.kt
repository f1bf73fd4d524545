package database

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Insert and update for one entity type, blocking and suspending; Room generates them in each DAO
 * implementation. Also builds the count query of a raw query.
 */
abstract class QueryDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAndReturnId(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAndReturnIdSuspend(entity: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(entity: T): Int

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun updateSuspend(entity: T): Int

    /**
     * Inserts each entity, or updates its row when one with the same key is already stored.
     */
    @Transaction
    open fun insertAll(entities: List<T>) {
        entities.forEach { entity ->
            if (insertAndReturnId(entity) == -1L) update(entity)
        }
    }

    fun toCountQuery(query: LocationQuery): LocationQuery = query.toCountQuery()
}
