/*
 * Room DAO for cached location-access rows. Saving inserts a one-element list through the
 * inherited BaseDao insert, and removal delegates to the abstract bind.
 */
package app.data.location

import androidx.room.Dao
import app.cache3.CachedLocationAccess
import database.BaseDao

@Dao
abstract class BaseLocationAccessDao : BaseDao<CachedLocationAccess>() {

  companion object

  private val tableName = "location_access"

  abstract fun bind(locationAccess: CachedLocationAccess)

  fun saveLocationAccess(locationAccess: CachedLocationAccess) = insert(listOf(locationAccess))

  fun removeLocationAccess(locationAccess: CachedLocationAccess) = bind(locationAccess)
}
