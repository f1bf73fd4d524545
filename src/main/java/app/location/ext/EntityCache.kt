package app.location.ext

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Stores entities of one type; a row with the same key is replaced.
 */
abstract class EntityCache<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAlarms(entities: List<T>)
}
