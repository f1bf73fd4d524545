package database

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Insert and update for one cached entity type; Room generates both in each DAO implementation.
 */
abstract class EntityStore<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(entity: T): Int

    /**
     * Inserts each entity, or updates its row when one with the same key is already stored.
     */
    @Transaction
    open fun insertAll(entities: List<T>) {
        entities.forEach { entity ->
            if (insert(entity) == -1L) update(entity)
        }
    }

    fun insert(entities: List<T>) = insertAll(entities)
}
