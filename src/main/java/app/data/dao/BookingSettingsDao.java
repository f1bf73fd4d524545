/*
 * Caches booking settings per location in the Room table booking_settings and reads them back as
 * RxJava Maybe values. The constructor builds an insert adapter, an update adapter and a shared
 * delete statement over the one database. The write methods run these inside their own
 * transactions. Each read acquires a fresh query, binds its arguments at once and runs it only
 * when subscribed. Every read and write maps the same five columns: the two flags are stored as 1
 * or 0, and the link may be null.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.cache.CachedLocationBookingSettings;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implementation of BookingSettings Repository using a Database.
 */
public final class BookingSettingsDao extends BookingSettingsRepository {

    /**
     * Opens the transactions around each write and runs the deferred read queries.
     */
    private final RoomDatabase database;

    /**
     * Writes one row per insert call. Under INSERT OR IGNORE, a row that would break a table
     * constraint is skipped instead of replacing the stored one.
     */
    private final EntityInsertionAdapter<CachedLocationBookingSettings> insertionAdapter;

    /**
     * Drives update, which reports how many rows it changed.
     */
    private final EntityDeletionOrUpdateAdapter<CachedLocationBookingSettings> updateAdapter;

    /**
     * Reusable DELETE that empties the whole table. It is acquired and released around each
     * invalidateCache call.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     *
     * @param getDatabase - SQL Database instance.
     */
    public BookingSettingsDao(final RoomDatabase getDatabase) {
        database = getDatabase;
        insertionAdapter = new EntityInsertionAdapter<CachedLocationBookingSettings>(getDatabase) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 5 follow this column list, so bind must fill location_id, the
                // two flags, the link and the timestamp in exactly this order.
                return "INSERT OR IGNORE INTO `booking_settings` (`location_id`,`select_staff`,`allow_cancel_appointments`,`external_ecommerce_link`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedLocationBookingSettings entity) {
                statement.bindLong(1, entity.getLocationId());
                // Booleans are stored as 1 or 0. The readers turn any nonzero value back into
                // true.
                statement.bindLong(2, entity.getSelectStaff() ? 1L : 0L);
                statement.bindLong(3, entity.getAllowCancelAppointment() ? 1L : 0L);
                // A missing link is stored as SQL NULL, which the readers map back to a null link.
                if (entity.getExternalECommerceLink() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getExternalECommerceLink());
                }
                statement.bindLong(5, entity.getTimestamp());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CachedLocationBookingSettings>(getDatabase) {
            @Override
            public String createQuery() {
                // Placeholder 6 is the WHERE key and gets the same location id as the SET column.
                // An update therefore always targets the entity's own row and never moves it to
                // another id. OR IGNORE skips a change that would break a constraint.
                return "UPDATE OR IGNORE `booking_settings` SET `location_id` = ?,`select_staff` = ?,`allow_cancel_appointments` = ?,`external_ecommerce_link` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedLocationBookingSettings entity) {
                statement.bindLong(1, entity.getLocationId());
                statement.bindLong(2, entity.getSelectStaff() ? 1L : 0L);
                statement.bindLong(3, entity.getAllowCancelAppointment() ? 1L : 0L);
                if (entity.getExternalECommerceLink() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getExternalECommerceLink());
                }
                statement.bindLong(5, entity.getTimestamp());
                statement.bindLong(6, entity.getLocationId());
            }
        };
        clearStatement = new SharedSQLiteStatement(getDatabase) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the settings of every location are removed.
                return "DELETE FROM booking_settings";
            }
        };
    }

    /**
     *
     * @return - no non-primitive supports needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Every column is a long, boolean or String, so no type converters are listed.
        return Collections.emptyList();
    }

    /**
     *
     * @return - result holding the first cached [BookingSettings], or null if none found.
     */
    @Override
    public Maybe<CachedLocationBookingSettings> getDefaultBookingSettings() {
        // There is no ORDER BY. When several locations are cached, SQLite decides which single row
        // comes back.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM booking_settings LIMIT 1", 0);
        // Maybe.fromCallable runs the query only on subscription, and again for each subscriber. A
        // null result completes the Maybe empty instead of emitting an item.
        return Maybe.fromCallable(new Callable<CachedLocationBookingSettings>() {
            @Override
            public CachedLocationBookingSettings call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
                try {
                    // Column indexes are looked up once by name and throw if a column is absent. A
                    // schema mismatch therefore fails here instead of producing wrong values.
                    final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfSelectStaff = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "select_staff");
                    final int _cursorIndexOfAllowCancelAppointments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "allow_cancel_appointments");
                    final int _cursorIndexOfExternalECommerceLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "external_ecommerce_link");
                    final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final CachedLocationBookingSettings _result;
                    // moveToFirst is false on an empty table, which leads to the null branch and
                    // an empty Maybe.
                    if (_cursor.moveToFirst()) {
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final boolean _tmpSelectStaff;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSelectStaff);
                        _tmpSelectStaff = _tmp != 0;
                        final boolean _tmpAllowCancelAppointment;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowCancelAppointments);
                        _tmpAllowCancelAppointment = _tmp_1 != 0;
                        final String _tmpExternalECommerceLink;
                        if (_cursor.isNull(_cursorIndexOfExternalECommerceLink)) {
                            _tmpExternalECommerceLink = null;
                        } else {
                            _tmpExternalECommerceLink = _cursor.getString(_cursorIndexOfExternalECommerceLink);
                        }
                        // The constructor takes no timestamp, so the stored value is applied
                        // afterwards.
                        _result = new CachedLocationBookingSettings(_tmpLocationId, _tmpSelectStaff, _tmpAllowCancelAppointment, _tmpExternalECommerceLink);
                        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The close sits in finally, so the cursor is freed even when a column lookup
                    // or read throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back only when this callable is finalized. Until then it
                // stays usable for repeated subscriptions.
                statement.release();
            }
        });
    }

    /**
     * Fetch [BookingSettings] for specified [locationId].
     *
     * @param locationId [Long]
     * @return result holding found [BookingSettings] or null if none found.
     */
    @Override
    public Maybe<CachedLocationBookingSettings> getBookingSettingsByLocation(final long locationId) {
        // The location id is bound when the method is called, not at subscription. For example, a
        // call with 42 always queries location 42, however late it is subscribed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM booking_settings WHERE location_id = ?", 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, locationId);
        return Maybe.fromCallable(new Callable<CachedLocationBookingSettings>() {
            @Override
            public CachedLocationBookingSettings call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfSelectStaff = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "select_staff");
                    final int _cursorIndexOfAllowCancelAppointments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "allow_cancel_appointments");
                    final int _cursorIndexOfExternalECommerceLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "external_ecommerce_link");
                    final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final CachedLocationBookingSettings _result;
                    // Only the first matching row is read. Any further rows with the same
                    // location_id are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final boolean _tmpSelectStaff;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSelectStaff);
                        _tmpSelectStaff = _tmp != 0;
                        final boolean _tmpAllowCancelAppointment;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowCancelAppointments);
                        _tmpAllowCancelAppointment = _tmp_1 != 0;
                        final String _tmpExternalECommerceLink;
                        if (_cursor.isNull(_cursorIndexOfExternalECommerceLink)) {
                            _tmpExternalECommerceLink = null;
                        } else {
                            _tmpExternalECommerceLink = _cursor.getString(_cursorIndexOfExternalECommerceLink);
                        }
                        _result = new CachedLocationBookingSettings(_tmpLocationId, _tmpSelectStaff, _tmpAllowCancelAppointment, _tmpExternalECommerceLink);
                        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Invalidate (clear) the cached data in this repository.
     */
    @Override
    public void invalidateCache() {
        // This throws if the call is made inside a suspending Room transaction, where a blocking
        // write is not allowed.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = clearStatement.acquire();
        // The delete is committed only if it returns normally. On an exception,
        // setTransactionSuccessful is skipped and endTransaction rolls back, leaving the table
        // untouched.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after the transaction ends, on success or failure, so the
            // next call can reuse it.
            clearStatement.release(statement);
        }
    }

    /**
     * Cache the provided [bookingSettings] in this repository for later fetching.
     *
     * @param bookingSettings to cache.
     * @return id of the inserted item.
     */
    @Override
    public long insert(final CachedLocationBookingSettings bookingSettings) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id. If the insert throws, the transaction is never marked
            // successful and endTransaction rolls it back.
            final long _result = insertionAdapter.insertAndReturnId(bookingSettings);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates the provided [bookingSettings] in this repository.
     *
     * @param bookingSettings to update.
     * @return count of the updated item.
     */
    @Override
    public int update(final CachedLocationBookingSettings bookingSettings) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows changed: 0 when no row has this location id, 1
            // when one does.
            final int _total = updateAdapter.handle(bookingSettings);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }
}
