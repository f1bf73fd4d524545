/*
 * Stores and reads rows of the pricing_option_category table through Room. Each write runs inside
 * its own transaction on the shared RoomDatabase. The insert and update adapters bind the same
 * five columns in the same order, and the update binds id and location id again as its WHERE key,
 * so a row is identified by that pair. insertAll hands the list to the superclass inside one
 * transaction so its inserts commit together, and countCategories returns a Flowable that reruns
 * its count whenever the table changes.
 */
package app.pricing.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import app.pricing.cache.CachedPricingOptionCategory;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PricingOptionCategoryDaoImpl extends PricingCategoryStore {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CachedPricingOptionCategory> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final EntityDeletionOrUpdateAdapter<CachedPricingOptionCategory> updateAdapter;

    public PricingOptionCategoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<CachedPricingOptionCategory>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE means a row whose key already exists is left as it is instead of the
                // insert failing.
                return "INSERT OR IGNORE INTO `pricing_option_category` (`category_id`,`location_id`,`category_name`,`category_position`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, CachedPricingOptionCategory cachedPricingOptionCategory) {
                sqliteStatement.bindLong(1, cachedPricingOptionCategory.getId());
                sqliteStatement.bindLong(2, cachedPricingOptionCategory.getLocationId());
                // The name is the only nullable column here, so it alone gets a null check and is
                // bound as SQL NULL.
                if (cachedPricingOptionCategory.getName() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, cachedPricingOptionCategory.getName());
                }
                sqliteStatement.bindLong(4, cachedPricingOptionCategory.getPosition());
                sqliteStatement.bindLong(5, cachedPricingOptionCategory.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedPricingOptionCategory>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE makes an update that would collide with another row's key change
                // nothing instead of failing.
                return "UPDATE OR IGNORE `pricing_option_category` SET `category_id` = ?,`location_id` = ?,`category_name` = ?,`category_position` = ?,`timestamp` = ? WHERE `category_id` = ? AND `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, CachedPricingOptionCategory cachedPricingOptionCategory) {
                sqliteStatement.bindLong(1, cachedPricingOptionCategory.getId());
                sqliteStatement.bindLong(2, cachedPricingOptionCategory.getLocationId());
                if (cachedPricingOptionCategory.getName() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, cachedPricingOptionCategory.getName());
                }
                sqliteStatement.bindLong(4, cachedPricingOptionCategory.getPosition());
                sqliteStatement.bindLong(5, cachedPricingOptionCategory.getTimestamp());
                // Parameters 6 and 7 repeat the key for the WHERE clause; because SET writes those
                // same values, this update never moves a row to a different key.
                sqliteStatement.bindLong(6, cachedPricingOptionCategory.getId());
                sqliteStatement.bindLong(7, cachedPricingOptionCategory.getLocationId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM pricing_option_category";
            }
        };
    }

    /**
     * Empty because every column is bound as a long or a string, so no type converter is involved.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<? extends CachedPricingOptionCategory> list) {
        this.database.beginTransaction();
        try {
            // Whatever inserts the superclass performs share this transaction, so a failure part
            // way rolls back all of them.
            super.insertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flowable<Integer> countCategories(long locationId) {
        final RoomSQLiteQuery create = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pricing_option_category WHERE location_id = ?", 1);
        create.bindLong(1, locationId);
        // Naming the table makes the Flowable rerun the count after any write to
        // pricing_option_category, not just writes for this location.
        return RxRoom.createFlowable(this.database, false, new String[]{"pricing_option_category"}, new Callable<Integer>() {
            @Override
            protected void finalize() {
                create.release();
            }

            @Override
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(PricingOptionCategoryDaoImpl.this.database, create, false, null);
                try {
                    // COUNT(*) always returns one non-null row, so this yields the count, for
                    // example 0 for a location with no categories.
                    return query.moveToFirst() && !query.isNull(0) ? Integer.valueOf(query.getInt(0)) : null;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        // Room throws here if this runs on the main thread while main-thread queries are not
        // allowed.
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing the shared statement in finally lets the next call reuse it even if the
            // delete threw.
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public long insert(CachedPricingOptionCategory cachedPricingOptionCategory) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(cachedPricingOptionCategory);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(CachedPricingOptionCategory cachedPricingOptionCategory) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The result is the number of rows changed: 1 when a row with the same id and location
            // id exists, 0 when none does or the update was ignored.
            int handle = this.updateAdapter.handle(cachedPricingOptionCategory) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }
}
