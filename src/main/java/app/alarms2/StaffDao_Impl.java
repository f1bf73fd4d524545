/*
 * Implements AlarmSync over the alarms table, whose rows are matched by domain type, subtype and
 * id and hold an instant and a state. The constructor prepares one insertion adapter and two
 * shared statements, a state update and a delete, which every call reuses. saveAlarms and
 * fetchAlarms suspend through CoroutinesRoom, and only saveAlarms runs inside a transaction.
 * updateAlarm and scheduleAlarm run blocking in their own transaction on the calling thread.
 */
package app.alarms2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import alarm.cache.CachedAlarm;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StaffDao_Impl extends AlarmSync {
    private final RoomDatabase __db;

    /**
     * Writes each CachedAlarm with INSERT OR REPLACE, binding domain id, type, subtype, instant,
     * state and timestamp in that order.
     */
    private final EntityInsertionAdapter<CachedAlarm> __insertionAdapterOfCachedAlarm;

    /**
     * Shared UPDATE of the state of one row, matched on type, subtype and id.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAlarm;

    /**
     * Shared DELETE of the row matched on type, subtype and id.
     */
    private final SharedSQLiteStatement __preparedStmtOfScheduleAlarm;

    public StaffDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedAlarm = new EntityInsertionAdapter<CachedAlarm>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `alarms` (`domain_id`,`domain_type_id`,`domain_subtype_id`,`instant_ms`,`state`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final CachedAlarm entity) {
                statement.bindLong(1, entity.getDomainId());
                statement.bindLong(2, entity.getDomainTypeId());
                statement.bindLong(3, entity.getDomainSubTypeId());
                statement.bindLong(4, entity.getInstantMs());
                statement.bindLong(5, entity.getState());
                statement.bindLong(6, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfUpdateAlarm = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE alarms SET state = ? WHERE domain_type_id = ? AND domain_subtype_id = ? AND domain_id = ?";
            }
        };
        this.__preparedStmtOfScheduleAlarm = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM alarms WHERE domain_type_id = ? AND domain_subtype_id = ? AND domain_id = ?";
            }
        };
    }

    @Override
    public Object saveAlarms(final List<? extends CachedAlarm> entities, final Continuation<? super Unit> $completion) {
        // The true flag makes Room run the callable in a transaction context. The explicit
        // transaction means the whole list commits or rolls back together.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Inserts every entity of the list; an empty list writes nothing.
                    __insertionAdapterOfCachedAlarm.insert(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void updateAlarm(final long id, final long description, final long duration, final int status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlarm.acquire();
        int _argIndex = 1;
        // Values bind by position, not by name: status sets state, id matches domain_type_id,
        // description matches domain_subtype_id and duration matches domain_id. For example,
        // updateAlarm(2, 5, 40, 1) sets state 1 on the row with type 2, subtype 5 and id 40.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, description);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, duration);
        try {
            __db.beginTransaction();
            try {
                // No matching row leaves the table unchanged, without error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released even when the update throws, so the shared statement can be acquired again.
            __preparedStmtOfUpdateAlarm.release(_stmt);
        }
    }

    @Override
    public void scheduleAlarm(final long id, final long description, final long duration) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfScheduleAlarm.acquire();
        int _argIndex = 1;
        // Deletes the matching row: id matches domain_type_id, description matches
        // domain_subtype_id and duration matches domain_id.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, description);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, duration);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfScheduleAlarm.release(_stmt);
        }
    }

    @Override
    public Object fetchAlarms(final long domainTypeId, final Continuation<? super List<CachedAlarm>> $completion) {
        final String _sql = "SELECT * FROM alarms WHERE domain_type_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, domainTypeId);
        // Lets cancelling the coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this read runs outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedAlarm>>() {
            @Override
            public List<CachedAlarm> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
                    final int _cursorIndexOfDomainTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_type_id");
                    final int _cursorIndexOfDomainSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_subtype_id");
                    final int _cursorIndexOfInstantMs = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_ms");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // A domain type with no rows gives an empty list.
                    final List<CachedAlarm> _result = new ArrayList<CachedAlarm>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The state is read as an int, and the timestamp is set afterwards because
                        // it is not a constructor argument.
                        final CachedAlarm _item = new CachedAlarm(
                                _cursor.getLong(_cursorIndexOfDomainId),
                                _cursor.getLong(_cursorIndexOfDomainTypeId),
                                _cursor.getLong(_cursorIndexOfDomainSubTypeId),
                                _cursor.getLong(_cursorIndexOfInstantMs),
                                _cursor.getInt(_cursorIndexOfState));
                        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released inside the callable once the rows have been read.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * No type converters are needed, because every column is a plain number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
