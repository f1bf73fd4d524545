package app.data.base

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Insert and update for one cached entity type; Room generates both in each DAO implementation.
 */
abstract class BaseRepository<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(entity: T): Int

    /**
     * Inserts the entity, or updates its row when one with the same key is already stored.
     */
    fun save(entity: T) {
        if (insert(entity) == -1L) update(entity)
    }
}
