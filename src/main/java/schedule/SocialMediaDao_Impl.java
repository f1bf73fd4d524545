/*
 * A Room implementation of ScheduleDao over one RoomDatabase. Each query runs as a callable
 * through CoroutinesRoom.execute, and the caller suspends until it finishes. Each write opens its
 * own transaction. saveAccounts wraps the inherited Kotlin body in withTransaction, so its
 * deleteAccounts and insertAccounts calls nest inside that one transaction. The insertion adapter
 * and the two shared statements are built once in the constructor and reused by every call.
 */
package schedule;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.social.cache.SocialMediaAccountEntity;
import app.social.model.SocialAccount;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SocialMediaDao_Impl extends ScheduleDao {
    /**
     * Every call runs its SQL and transactions on this database.
     */
    private final RoomDatabase __db;

    /**
     * Binds each entity of a list in turn to the one INSERT OR REPLACE statement.
     */
    private final EntityInsertionAdapter<SocialMediaAccountEntity> __insertionAdapterOfSocialMediaAccountEntity;

    /**
     * Each shared statement is acquired before use and released after it, so repeated calls reuse
     * one compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAccounts;

    /**
     * This only builds the statement holders; no SQL runs here.
     */
    public SocialMediaDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSocialMediaAccountEntity = new EntityInsertionAdapter<SocialMediaAccountEntity>(__db) {
            @Override
            protected String createQuery() {
                // The six placeholders follow the column order, and bind fills them from 1 to 6. A
                // row that conflicts with an existing one replaces it.
                return "INSERT OR REPLACE INTO `social_media` (`source_id`,`name`,`link`,`handle`,`rank`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final SocialMediaAccountEntity entity) {
                statement.bindString(1, entity.getSourceId());
                statement.bindString(2, entity.getName());
                // link and handle may be null, so a null is bound as SQL NULL. sourceId and name
                // are always bound as strings.
                if (entity.getLink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLink());
                }
                if (entity.getHandle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHandle());
                }
                // The Int rank is widened to long for binding.
                statement.bindLong(5, entity.getRank());
                statement.bindLong(6, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM social_media";
            }
        };
        this.__preparedStmtOfDeleteAccounts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM social_media WHERE source_id = ?";
            }
        };
    }

    @Override
    public Object insertAccounts(final List<SocialMediaAccountEntity> accounts, final Continuation<? super Unit> $completion) {
        // The true flag marks this callable as a write that runs in a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All rows go in within one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // batch.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSocialMediaAccountEntity.insert(accounts);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object saveAccounts(final String sourceId, final List<SocialAccount> accounts, final Continuation<? super Unit> $completion) {
        // Runs the ScheduleDao body inside withTransaction. The begin and end calls of the nested
        // deleteAccounts and insertAccounts join this outer transaction, so a failure in either
        // rolls back both.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> SocialMediaDao_Impl.super.saveAccounts(sourceId, accounts, __cont), $completion);
    }

    @Override
    public Object clear(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The outer finally releases the shared statement even when the delete throws, so
                // the next call can acquire it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAccounts(final String sourceId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccounts.acquire();
                // The single placeholder takes sourceId. An id with no rows deletes nothing, and
                // the transaction still commits.
                _stmt.bindString(1, sourceId);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAccounts.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAccounts(final String sourceId, final Continuation<? super List<SocialMediaAccountEntity>> $completion) {
        // This is the same query as on ScheduleDao.getAccounts, with :sourceId as placeholder 1.
        final String _sql = "SELECT * FROM social_media WHERE source_id = ? ORDER BY rank";
        // The query object comes from a pool, sized for one argument, and goes back to it in the
        // finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, sourceId);
        // The cancellation signal lets a cancelled coroutine stop the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means a read needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialMediaAccountEntity>>() {
            @Override
            public List<SocialMediaAccountEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    // A missing column throws.
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // An unknown source yields an empty list, not null.
                    final List<SocialMediaAccountEntity> _result = new ArrayList<SocialMediaAccountEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        final String _tmpName = _cursor.getString(_cursorIndexOfName);
                        // Only link and handle are checked for NULL first; the other columns are
                        // read as stored.
                        final String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
                        final String _tmpHandle = _cursor.isNull(_cursorIndexOfHandle) ? null : _cursor.getString(_cursorIndexOfHandle);
                        final int _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result.add(new SocialMediaAccountEntity(_tmpSourceId, _tmpName, _tmpLink, _tmpHandle, _tmpRank, _tmpTimestamp));
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are released even when reading a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The table needs no type converters, because each column maps to a String or a number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
