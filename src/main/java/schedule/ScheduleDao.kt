/*
 * A Room DAO over the social_media table that reads one source's accounts in rank order and
 * replaces a source's accounts as a whole. saveAccounts runs its delete and insert in one
 * transaction, so a reader sees either the old list or the new one, never a mix.
 */
package schedule

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.social.cache.SocialMediaAccountEntity
import app.social.model.SocialAccount

/**
 * The social media accounts cache (table social_media).
 */
@Dao
abstract class ScheduleDao {

    @Query("SELECT * FROM social_media WHERE source_id = :sourceId ORDER BY rank")
    abstract suspend fun getAccounts(sourceId: String): List<SocialMediaAccountEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAccounts(accounts: List<SocialMediaAccountEntity>)

    @Query("DELETE FROM social_media")
    abstract suspend fun clear()

    @Query("DELETE FROM social_media WHERE source_id = :sourceId")
    abstract suspend fun deleteAccounts(sourceId: String)

    /**
     * Stores the accounts under sourceId, in the given order and stamped with the current time.
     */
    @Transaction
    open suspend fun saveAccounts(sourceId: String, accounts: List<SocialAccount>) {
        // Every row of one save shares this single timestamp.
        val now = System.currentTimeMillis()
        // Deleting first removes accounts that are no longer in the list, which an insert alone
        // would leave behind.
        deleteAccounts(sourceId)
        // The list index becomes the rank, so getAccounts returns the accounts in this order; the
        // third account, for example, gets rank 2.
        insertAccounts(accounts.mapIndexed { rank, account ->
            SocialMediaAccountEntity(sourceId, account.name, account.link?.toString(), account.handle, rank, now)
        })
    }
}
