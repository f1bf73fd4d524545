/*
 * Caches, per location, six flags for which menu item kinds are offered, plus a timestamp, in the
 * menu_item_type table. Writes go through an insert adapter, an update adapter keyed on
 * location_id and a shared delete statement; each method wraps its own in a transaction. Reads
 * come in two shapes: fetchMenuItemType gives a Maybe for one location, and getMenuItemTypes gives
 * a Single with every row. Both reads bind their query at call time and run it on subscription.
 * Flags are stored as 1 or 0, and any nonzero value reads back as true.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.cache.CachedMenuItemType;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implementation of MenuItemType Repository using a Database.
 */
public final class MenuItemTypeDao extends MenuItemTypeRepository {

    /**
     * Owns the transactions around writes and runs the deferred read queries.
     */
    private final RoomDatabase database;

    /**
     * Under INSERT OR IGNORE, a row that breaks a table constraint is dropped instead of
     * overwriting the cached one.
     */
    private final EntityInsertionAdapter<CachedMenuItemType> insertionAdapter;

    /**
     * Backs update. Its handle call returns the count of changed rows.
     */
    private final EntityDeletionOrUpdateAdapter<CachedMenuItemType> updateAdapter;

    /**
     * Shared DELETE reused across invalidateCache calls. It must be released after each use.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     *
     * @param getDatabase - SQL Database instance.
     */
    public MenuItemTypeDao(final RoomDatabase getDatabase) {
        database = getDatabase;
        insertionAdapter = new EntityInsertionAdapter<CachedMenuItemType>(getDatabase) {

            @Override
            public String createQuery() {
                // Eight placeholders follow this column order: location_id, services, products,
                // series, gift_certificates, contracts, packages, timestamp. Any reordering here
                // must be mirrored in bind.
                return "INSERT OR IGNORE INTO `menu_item_type` (`location_id`,`services`,`products`,`series`,`gift_certificates`,`contracts`,`packages`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedMenuItemType entity) {
                statement.bindLong(1, entity.getLocationId());
                // Each flag becomes 1 or 0; for example, services true and products false bind 1
                // and 0.
                statement.bindLong(2, entity.getServices() ? 1L : 0L);
                statement.bindLong(3, entity.getProducts() ? 1L : 0L);
                statement.bindLong(4, entity.getSeries() ? 1L : 0L);
                statement.bindLong(5, entity.getGiftCertificates() ? 1L : 0L);
                statement.bindLong(6, entity.getContracts() ? 1L : 0L);
                statement.bindLong(7, entity.getPackages() ? 1L : 0L);
                statement.bindLong(8, entity.getTimestamp());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CachedMenuItemType>(getDatabase) {

            @Override
            public String createQuery() {
                // The ninth placeholder is the WHERE key. It receives the same location id as the
                // first, so the row is found and rewritten under its own id.
                return "UPDATE OR IGNORE `menu_item_type` SET `location_id` = ?,`services` = ?,`products` = ?,`series` = ?,`gift_certificates` = ?,`contracts` = ?,`packages` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedMenuItemType entity) {
                statement.bindLong(1, entity.getLocationId());
                statement.bindLong(2, entity.getServices() ? 1L : 0L);
                statement.bindLong(3, entity.getProducts() ? 1L : 0L);
                statement.bindLong(4, entity.getSeries() ? 1L : 0L);
                statement.bindLong(5, entity.getGiftCertificates() ? 1L : 0L);
                statement.bindLong(6, entity.getContracts() ? 1L : 0L);
                statement.bindLong(7, entity.getPackages() ? 1L : 0L);
                statement.bindLong(8, entity.getTimestamp());
                // Left unbound, this parameter would be NULL, and location_id = NULL matches no
                // row.
                statement.bindLong(9, entity.getLocationId());
            }
        };
        clearStatement = new SharedSQLiteStatement(getDatabase) {
            @Override
            public String createQuery() {
                // Removes the rows of all locations at once.
                return "DELETE FROM menu_item_type";
            }
        };
    }

    /**
     *
     * @return - no non-primitive supports needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        // All columns are longs or booleans, so no type converters are needed.
        return Collections.emptyList();
    }

    /**
     *
     * @param locationId of Location in which to check for MenuItemTypes.
     * @return result holding the MenuItemType of the provided Location, or null if none found.
     */
    @Override
    public Maybe<CachedMenuItemType> fetchMenuItemType(final long locationId) {
        // One argument, fixed to the location id passed at call time.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM menu_item_type WHERE location_id = ?", 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, locationId);
        // The query runs on each subscription. A null result completes the Maybe with no value.
        return Maybe.fromCallable(new Callable<CachedMenuItemType>() {
            @Override
            public CachedMenuItemType call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
                try {
                    // Indexes are resolved by column name before any row is read. A missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfServices = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "services");
                    final int _cursorIndexOfProducts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "products");
                    final int _cursorIndexOfSeries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                    final int _cursorIndexOfGiftCertificates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gift_certificates");
                    final int _cursorIndexOfContracts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contracts");
                    final int _cursorIndexOfPackages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
                    final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final CachedMenuItemType _result;
                    // An uncached location yields no row, so the Maybe completes empty.
                    if (_cursor.moveToFirst()) {
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final boolean _tmpServices;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfServices);
                        // Any nonzero stored value counts as true, not only 1.
                        _tmpServices = _tmp != 0;
                        final boolean _tmpProducts;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfProducts);
                        _tmpProducts = _tmp_1 != 0;
                        final boolean _tmpSeries;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSeries);
                        _tmpSeries = _tmp_2 != 0;
                        final boolean _tmpGiftCertificates;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfGiftCertificates);
                        _tmpGiftCertificates = _tmp_3 != 0;
                        final boolean _tmpContracts;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfContracts);
                        _tmpContracts = _tmp_4 != 0;
                        final boolean _tmpPackages;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfPackages);
                        _tmpPackages = _tmp_5 != 0;
                        // The flags are passed to the constructor in column order. The timestamp
                        // is set separately because the constructor does not take one.
                        _result = new CachedMenuItemType(_tmpLocationId, _tmpServices, _tmpProducts, _tmpSeries, _tmpGiftCertificates, _tmpContracts, _tmpPackages);
                        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The close sits in finally, so the cursor is closed even if reading a column
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when this callable is finalized, so repeated
                // subscriptions can still use it.
                statement.release();
            }
        });
    }

    /**
     *
     * @return Source containing a list of all MenuItemTypes.
     */
    @Override
    public Single<List<CachedMenuItemType>> getMenuItemTypes() {
        // No arguments: every cached location is read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM menu_item_type", 0);
        // RxRoom.createSingle runs the callable on subscription and emits its list. The list here
        // is never null, so an empty table yields an empty list instead of an error.
        return RxRoom.createSingle(new Callable<List<CachedMenuItemType>>() {
            @Override
            public List<CachedMenuItemType> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfServices = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "services");
                    final int _cursorIndexOfProducts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "products");
                    final int _cursorIndexOfSeries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                    final int _cursorIndexOfGiftCertificates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gift_certificates");
                    final int _cursorIndexOfContracts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contracts");
                    final int _cursorIndexOfPackages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
                    final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Sized from the row count, so adding rows never makes the list grow.
                    final List<CachedMenuItemType> _result = new ArrayList<CachedMenuItemType>(_cursor.getCount());
                    // Starting before the first row, moveToNext visits each row once. The order is
                    // whatever SQLite returns, since there is no ORDER BY.
                    while (_cursor.moveToNext()) {
                        final CachedMenuItemType _item;
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final boolean _tmpServices;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfServices);
                        _tmpServices = _tmp != 0;
                        final boolean _tmpProducts;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfProducts);
                        _tmpProducts = _tmp_1 != 0;
                        final boolean _tmpSeries;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSeries);
                        _tmpSeries = _tmp_2 != 0;
                        final boolean _tmpGiftCertificates;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfGiftCertificates);
                        _tmpGiftCertificates = _tmp_3 != 0;
                        final boolean _tmpContracts;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfContracts);
                        _tmpContracts = _tmp_4 != 0;
                        final boolean _tmpPackages;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfPackages);
                        _tmpPackages = _tmp_5 != 0;
                        // Each row builds its own entity. The timestamp is applied on the next
                        // line because the constructor omits it.
                        _item = new CachedMenuItemType(_tmpLocationId, _tmpServices, _tmpProducts, _tmpSeries, _tmpGiftCertificates, _tmpContracts, _tmpPackages);
                        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a failure partway through the loop still frees the
                    // cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query returns to Room's pool only once this callable is finalized.
                statement.release();
            }
        });
    }

    /**
     * Invalidate (clear) the cached data in this repository.
     */
    @Override
    public void invalidateCache() {
        // Throws if called inside a suspending Room transaction, where this blocking delete is not
        // allowed.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = clearStatement.acquire();
        // If executeUpdateDelete throws, the transaction is not marked successful, and
        // endTransaction rolls the delete back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction closes, whatever the outcome, so the shared statement
            // stays available for the next call.
            clearStatement.release(statement);
        }
    }

    /**
     * Cache the provided [type] in this repository for later fetching.
     *
     * @param type to cache.
     * @return id of the inserted item.
     */
    @Override
    public long insert(final CachedMenuItemType type) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id of the insert. An exception skips setTransactionSuccessful, so
            // nothing is committed.
            final long _result = insertionAdapter.insertAndReturnId(type);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Update the provided [type] in this repository.
     *
     * @param type to update.
     * @return count of the updated item.
     */
    @Override
    public int update(final CachedMenuItemType type) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the number of rows changed; 0 means this location was not cached and nothing
            // was stored.
            final int _total = updateAdapter.handle(type);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }
}
