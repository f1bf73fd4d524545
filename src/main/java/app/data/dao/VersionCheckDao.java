/*
 * Keeps version check answers in the version_check table, one row per version string.
 * getVersionCheck builds a Maybe that runs its query lazily, each time it is subscribed. insert
 * and update each run one statement in a transaction of their own. Both adapters fill columns 1 to
 * 7 through bindVersionCheck, so the column order in the two SQL strings must match that binder.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.cache.CachedVersionCheck;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implementation of VersionCheck Repository using a Database.
 */
public final class VersionCheckDao extends VersionCheckRepository {

    /**
     * The same database serves the lazy query in getVersionCheck and the transactions of insert
     * and update.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<CachedVersionCheck> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedVersionCheck> updateAdapter;

    public VersionCheckDao(final RoomDatabase getDatabase) {
        database = getDatabase;
        // OR IGNORE means that inserting a version that is already stored writes nothing and
        // raises no error.
        insertionAdapter = new EntityInsertionAdapter<CachedVersionCheck>(getDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `version_check` (`version`,`allow_use`,`update_available`,`store_url`,`title`,`message`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedVersionCheck entity) {
                bindVersionCheck(statement, entity);
            }
        };
        // This adapter reuses the insert binder for the SET part and adds the WHERE key as the
        // eighth placeholder.
        updateAdapter = new EntityDeletionOrUpdateAdapter<CachedVersionCheck>(getDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `version_check` SET `version` = ?,`allow_use` = ?,`update_available` = ?,`store_url` = ?,`title` = ?,`message` = ?,`timestamp` = ? WHERE `version` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedVersionCheck entity) {
                bindVersionCheck(statement, entity);
                // The same version is bound to both the SET and the WHERE parts, so the row keeps
                // its key. For example, entity "5.2" rewrites only the row whose version is "5.2".
                statement.bindString(8, entity.getVersion());
            }
        };
    }

    /**
     * Booleans are stored as 1 or 0, and read back as true for any value other than 0.
     */
    private static void bindVersionCheck(SupportSQLiteStatement statement, CachedVersionCheck entity) {
        statement.bindString(1, entity.getVersion());
        statement.bindLong(2, entity.getAllowUse() ? 1L : 0L);
        statement.bindLong(3, entity.getUpdateAvailable() ? 1L : 0L);
        statement.bindString(4, entity.getStoreUrl());
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getMessage());
        statement.bindLong(7, entity.getTimestamp());
    }

    /**
     * No type converters are needed, because every column is a string, an integer flag or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Maybe<CachedVersionCheck> getVersionCheck(final String version) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM version_check WHERE version = ?", 1);
        int _argIndex = 1;
        // A null version binds NULL. In SQL, "version = NULL" is never true, so the Maybe then
        // completes empty.
        if (version == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, version);
        }
        return Maybe.fromCallable(new Callable<CachedVersionCheck>() {
            @Override
            public CachedVersionCheck call() throws Exception {
                // The query runs on whichever thread subscribes, with no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Each lookup fails with an exception if the stored table lacks that column.
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfAllowUse = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_use");
                    final int _cursorIndexOfUpdateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_available");
                    final int _cursorIndexOfStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "store_url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final CachedVersionCheck _result;
                    // Only the first matching row is read.
                    if (_cursor.moveToFirst()) {
                        _result = new CachedVersionCheck(
                                _cursor.getString(_cursorIndexOfVersion),
                                _cursor.getInt(_cursorIndexOfAllowUse) != 0,
                                _cursor.getInt(_cursorIndexOfUpdateAvailable) != 0,
                                _cursor.getString(_cursorIndexOfStoreUrl),
                                _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfMessage));
                        // timestamp is not a constructor argument, so the stored value is set
                        // afterwards and replaces whatever the constructor gave.
                        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                    } else {
                        // A null result from fromCallable makes the Maybe complete without a
                        // value, rather than emit one.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a column throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this callable is collected. Until
                // then, every subscription reuses the same bound argument.
                statement.release();
            }
        });
    }

    @Override
    public long insert(final CachedVersionCheck versionCheck) {
        // Throws if called inside a suspending Room transaction, where a blocking transaction
        // could deadlock.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row because the version was
            // already there.
            final long _result = insertionAdapter.insertAndReturnId(versionCheck);
            // Without this mark, endTransaction rolls back. An exception from the adapter skips
            // the mark, so nothing is committed.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(final CachedVersionCheck versionCheck) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Counts the rows changed. It is 0 when no row has this version or when OR IGNORE
            // skipped the update.
            final int _total = updateAdapter.handle(versionCheck);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }
}
