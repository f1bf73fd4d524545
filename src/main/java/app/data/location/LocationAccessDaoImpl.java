/*
 * Persists per-location access records in the `location_access` table through Room. The
 * constructor builds three adapters. Each one pairs one SQL statement with a bind routine that
 * fills the placeholders from a CachedLocationAccess. The three public write methods each run one
 * adapter inside their own transaction, which commits only when the adapter returns normally. Rows
 * are keyed by `location_id`, which the delete and the update both use to find their target row.
 */
package app.data.location;

import java.util.Collections;
import java.util.List;

import app.cache3.CachedLocationAccess;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationAccessDaoImpl extends BaseLocationAccessDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CachedLocationAccess> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CachedLocationAccess> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<CachedLocationAccess> updateAdapter;

  public LocationAccessDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CachedLocationAccess>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a table constraint is skipped rather than raising
        // an error, and insertAndReturnId then reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `location_access` (`location_id`,`last_accessed`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CachedLocationAccess entity) {
        // Placeholders are 1-based and follow the column order listed in the query.
        statement.bindLong(1, entity.getLocationId());
        statement.bindLong(2, entity.getLastAccessed());
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CachedLocationAccess>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `location_access` WHERE `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CachedLocationAccess entity) {
        statement.bindLong(1, entity.getLocationId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedLocationAccess>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `location_access` SET `location_id` = ?,`last_accessed` = ?,`timestamp` = ? WHERE `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CachedLocationAccess entity) {
        // Positions 1 to 3 set the new values and position 4 is the WHERE key. Both take the
        // entity's own location_id, so the matching row is found and its id is rewritten to the
        // same value.
        statement.bindLong(1, entity.getLocationId());
        statement.bindLong(2, entity.getLastAccessed());
        statement.bindLong(3, entity.getTimestamp());
        statement.bindLong(4, entity.getLocationId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void bind(final CachedLocationAccess locationAccess) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handle(locationAccess);
      // Reached only when the adapter call returns normally; endTransaction() in finally runs either way.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final CachedLocationAccess locationAccess) {
    // The call must not come from inside a suspending transaction. Without
    // setTransactionSuccessful before endTransaction, the transaction rolls back, so an exception
    // from the adapter leaves the table as it was.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns -1 when OR IGNORE skipped the row.
      final long _result = insertionAdapter.insertAndReturnId(locationAccess);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final CachedLocationAccess locationAccess) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed: 1 when a row with that location_id exists and
      // the update applied, and 0 when none exists or the update was ignored.
      _total +=updateAdapter.handle(locationAccess);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }
}
