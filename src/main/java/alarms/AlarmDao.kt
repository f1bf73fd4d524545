/*
 * Room builds the implementation of these three queries. Reads come back as an RxJava Single,
 * while the delete and the insert run blocking on the caller's thread.
 */
package alarms

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.navigation.NavigationItem
import io.reactivex.Single

/**
 * The menu groups cache (table menu_groups), kept per location account.
 */
@Dao
abstract class AlarmDao {

    @Query("SELECT * FROM menu_groups WHERE menu_group_location_acount = :account ORDER BY menu_group_position")
    abstract fun getByAccount(account: String): Single<List<NavigationItem>>

    @Query("DELETE FROM menu_groups WHERE menu_group_location_acount = :account")
    abstract fun deleteByAccount(account: String)

    /**
     * REPLACE overwrites a row whose key clashes and returns the written row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(menuGroup: NavigationItem): Long
}
