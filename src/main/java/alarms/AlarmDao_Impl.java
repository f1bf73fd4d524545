/*
 * Implements AlarmDao over the menu_groups table, whose account column is spelled
 * menu_group_location_acount in every statement. The constructor prepares one insertion adapter
 * and one shared delete statement, both tied to the same RoomDatabase and reused by every call.
 * insert and deleteByAccount each run blocking in their own transaction on the calling thread.
 * getByAccount defers its query until the returned Single is subscribed, then maps columns by name
 * into NavigationItem objects.
 */
package alarms;

import android.database.Cursor;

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

import app.navigation.NavigationItem;
import io.reactivex.Single;

public final class AlarmDao_Impl extends AlarmDao {
    private final RoomDatabase __db;

    /**
     * Writes one NavigationItem per call with INSERT OR REPLACE. The column order in createQuery
     * must match the indexes used in bind.
     */
    private final EntityInsertionAdapter<NavigationItem> __insertionAdapterOfNavigationItem;

    /**
     * One compiled DELETE shared across calls; every acquire must be paired with a release so the
     * statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

    public AlarmDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNavigationItem = new EntityInsertionAdapter<NavigationItem>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `menu_groups` (`menu_group_id`,`menu_group_name`,`menu_group_title`,`menu_group_position`,`menu_group_description`,`menu_group_icon_type`,`menu_group_section_id`,`menu_group_path_segments`,`menu_group_location_acount`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final NavigationItem entity) {
                // Indexes 1 to 10 follow the column list above, e.g. the account goes to index 9,
                // menu_group_location_acount.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                // Title and description are the only fields bound with bindNull when absent; every
                // other field is bound as given.
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                statement.bindLong(4, entity.getPosition());
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
                statement.bindString(6, entity.getIconType());
                statement.bindString(7, entity.getSectionId());
                statement.bindString(8, entity.getPathSegments());
                statement.bindString(9, entity.getLocationAccount());
                statement.bindLong(10, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM menu_groups WHERE menu_group_location_acount = ?";
            }
        };
    }

    @Override
    public long insert(final NavigationItem menuGroup) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row.
            final long _result = __insertionAdapterOfNavigationItem.insertAndReturnId(menuGroup);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception from
            // the insert rolls it back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByAccount(final String account) {
        __db.assertNotSuspendingTransaction();
        // The outer finally hands the statement back even when the delete throws, so later calls
        // can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, account);
        try {
            __db.beginTransaction();
            try {
                // Removes every row of the account. Zero matching rows is not an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByAccount.release(_stmt);
        }
    }

    @Override
    public Single<List<NavigationItem>> getByAccount(final String account) {
        final String _sql = "SELECT * FROM menu_groups WHERE menu_group_location_acount = ? ORDER BY menu_group_position";
        // A query with one argument slot. It stays alive with the Single and is released only in
        // finalize, so each subscription can run it again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, account);
        return Single.fromCallable(new Callable<List<NavigationItem>>() {
            @Override
            public List<NavigationItem> call() throws Exception {
                // Runs on whatever scheduler the Single is subscribed on, once per subscription.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so a missing column throws instead of reading
                    // the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_title");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_position");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_description");
                    final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_icon_type");
                    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_section_id");
                    final int _cursorIndexOfPathSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_path_segments");
                    final int _cursorIndexOfLocationAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_group_location_acount");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Sized from the cursor's row count. An account with no rows yields an empty
                    // list, not an error.
                    final List<NavigationItem> _result = new ArrayList<NavigationItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Title and description come back as null where the column is NULL,
                        // matching how insert binds them.
                        final NavigationItem _item = new NavigationItem(
                                _cursor.getInt(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfName),
                                _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getLong(_cursorIndexOfPosition),
                                _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
                                _cursor.getString(_cursorIndexOfIconType),
                                _cursor.getString(_cursorIndexOfSectionId),
                                _cursor.getString(_cursorIndexOfPathSegments),
                                _cursor.getString(_cursorIndexOfLocationAccount));
                        // The timestamp is not a constructor argument, so it is set after
                        // construction.
                        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    _cursor.close();
                }
            }

            // Returns the query to Room's pool when the callable is garbage collected, not when
            // the Single completes.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * No type converters are needed, because every column maps to a plain string or number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
