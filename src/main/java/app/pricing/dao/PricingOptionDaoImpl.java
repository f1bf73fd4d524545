/*
 * Reads and writes pricing_option rows through Room and joins each option to its category. Every
 * write runs in a single transaction, and the insert and update adapters bind all sixteen columns
 * in table order, with the update binding id and location id again as its key. The read methods
 * take a LocationQuery from the caller and return Flowables that rerun when either pricing table
 * changes. listQuery makes two passes over one cursor. The first pass collects category ids,
 * loadCategoriesByIds fetches those categories in IN queries of at most 999 ids, and the second
 * pass builds each option and pairs it with its category.
 */
package app.pricing.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import app.pricing.cache.CachedPricingOption;
import app.pricing.cache.CachedPricingOptionCategory;
import app.pricing.cache.JoinPricingOption;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.LongSparseArray;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import database.LocationQuery;

public final class PricingOptionDaoImpl extends PricingOptionStore {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CachedPricingOption> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final EntityDeletionOrUpdateAdapter<CachedPricingOption> updateAdapter;

    public PricingOptionDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<CachedPricingOption>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column order here is the bind order below, 1 to 16; OR IGNORE leaves an
                // existing row with the same key untouched instead of failing.
                return "INSERT OR IGNORE INTO `pricing_option` (`pricing_option_id`,`location_id`,`name`,`description`,`price`,`min_price`,`max_price`,`currency`,`duration`,`min_duration`,`max_duration`,`f_category_id`,`bookable_online`,`pricing_option_position`,`menu_action_type`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, CachedPricingOption cachedPricingOption) {
                sqliteStatement.bindLong(1, cachedPricingOption.getId());
                sqliteStatement.bindLong(2, cachedPricingOption.getLocationId());
                // The text columns name through currency, and menu_action_type, may be null and
                // are bound as SQL NULL; the numbers and the flag are always bound.
                if (cachedPricingOption.getName() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, cachedPricingOption.getName());
                }
                if (cachedPricingOption.getDescription() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, cachedPricingOption.getDescription());
                }
                if (cachedPricingOption.getPrice() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, cachedPricingOption.getPrice());
                }
                if (cachedPricingOption.getMinimumPrice() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, cachedPricingOption.getMinimumPrice());
                }
                if (cachedPricingOption.getMaximumPrice() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, cachedPricingOption.getMaximumPrice());
                }
                if (cachedPricingOption.getCurrencyCode() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindString(8, cachedPricingOption.getCurrencyCode());
                }
                sqliteStatement.bindLong(9, cachedPricingOption.getDuration());
                sqliteStatement.bindLong(10, cachedPricingOption.getMinimumDuration());
                sqliteStatement.bindLong(11, cachedPricingOption.getMaximumDuration());
                sqliteStatement.bindLong(12, cachedPricingOption.getCategoryId());
                // The flag is stored as 1 or 0; listQuery reads any non-zero value back as true.
                sqliteStatement.bindLong(13, cachedPricingOption.getBookableOnline() ? 1 : 0);
                sqliteStatement.bindLong(14, cachedPricingOption.getPosition());
                if (cachedPricingOption.getMenuActionType() == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindString(15, cachedPricingOption.getMenuActionType());
                }
                sqliteStatement.bindLong(16, cachedPricingOption.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedPricingOption>(roomDatabase) {
            @Override
            public String createQuery() {
                // Same column list as the insert plus a WHERE on the id and location id pair; OR
                // IGNORE turns a key collision into a no-op.
                return "UPDATE OR IGNORE `pricing_option` SET `pricing_option_id` = ?,`location_id` = ?,`name` = ?,`description` = ?,`price` = ?,`min_price` = ?,`max_price` = ?,`currency` = ?,`duration` = ?,`min_duration` = ?,`max_duration` = ?,`f_category_id` = ?,`bookable_online` = ?,`pricing_option_position` = ?,`menu_action_type` = ?,`timestamp` = ? WHERE `pricing_option_id` = ? AND `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, CachedPricingOption cachedPricingOption) {
                sqliteStatement.bindLong(1, cachedPricingOption.getId());
                sqliteStatement.bindLong(2, cachedPricingOption.getLocationId());
                if (cachedPricingOption.getName() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, cachedPricingOption.getName());
                }
                if (cachedPricingOption.getDescription() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, cachedPricingOption.getDescription());
                }
                if (cachedPricingOption.getPrice() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, cachedPricingOption.getPrice());
                }
                if (cachedPricingOption.getMinimumPrice() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, cachedPricingOption.getMinimumPrice());
                }
                if (cachedPricingOption.getMaximumPrice() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, cachedPricingOption.getMaximumPrice());
                }
                if (cachedPricingOption.getCurrencyCode() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindString(8, cachedPricingOption.getCurrencyCode());
                }
                sqliteStatement.bindLong(9, cachedPricingOption.getDuration());
                sqliteStatement.bindLong(10, cachedPricingOption.getMinimumDuration());
                sqliteStatement.bindLong(11, cachedPricingOption.getMaximumDuration());
                sqliteStatement.bindLong(12, cachedPricingOption.getCategoryId());
                sqliteStatement.bindLong(13, cachedPricingOption.getBookableOnline() ? 1 : 0);
                sqliteStatement.bindLong(14, cachedPricingOption.getPosition());
                if (cachedPricingOption.getMenuActionType() == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindString(15, cachedPricingOption.getMenuActionType());
                }
                sqliteStatement.bindLong(16, cachedPricingOption.getTimestamp());
                // Parameters 17 and 18 repeat the key for the WHERE clause, and SET writes the
                // same values, so the key itself never changes here.
                sqliteStatement.bindLong(17, cachedPricingOption.getId());
                sqliteStatement.bindLong(18, cachedPricingOption.getLocationId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM pricing_option";
            }
        };
    }

    /**
     * Fills the given map with the categories whose ids are its keys, querying at most 999 keys at a time.
     */
    private void loadCategoriesByIds(LongSparseArray<CachedPricingOptionCategory> categories) {
        // With no keys there is nothing to fill, so no query runs; listQuery reaches this when its
        // cursor had no rows.
        if (categories.isEmpty()) {
            return;
        }
        // SQLite accepts at most 999 bound parameters per statement by default, so a larger map is
        // split: 2,500 keys go out as batches of 999, 999 and 502.
        if (categories.size() > 999) {
            LongSparseArray<CachedPricingOptionCategory> batch = new LongSparseArray<>(999);
            int size = categories.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                // Keys are copied with null values; the recursive call fills in those it finds.
                batch.put(categories.keyAt(index), null);
                index++;
                if (++batchCount == 999) {
                    // Each batch holds at most 999 keys, so the recursive call takes the
                    // single-query path below.
                    loadCategoriesByIds(batch);
                    // Copying the batch back writes the found categories into the caller's map;
                    // keys with no row stay null.
                    categories.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            // Loads the last, partial batch, such as the 502 keys left over in the example above.
            if (batchCount > 0) {
                loadCategoriesByIds(batch);
                categories.putAll(batch);
            }
            return;
        }
        // Builds an IN list with one placeholder per key, so 3 keys give 3 placeholders and 3
        // bound arguments.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `category_id`,`location_id`,`category_name`,`category_position`,`timestamp` FROM `pricing_option_category` WHERE `category_id` IN (");
        int size = categories.size();
        StringUtil.appendPlaceholders(builder, size);
        // The argument count given to acquire equals the number of placeholders, so the pooled
        // query has a slot for every key.
        RoomSQLiteQuery create = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
        // SQLite parameters are numbered from 1, so the key at index 0 is bound to parameter 1.
        int argIndex = 1;
        for (int index = 0; index < categories.size(); index++) {
            create.bindLong(argIndex, categories.keyAt(index));
            argIndex++;
        }
        Cursor query = DBUtil.query(this.database, create, false, null);
        try {
            int categoryIdIndex = CursorUtil.getColumnIndex(query, "category_id");
            // Without a category_id column no row can be matched to a key, so every value stays
            // null.
            if (categoryIdIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                long key = query.getLong(categoryIdIndex);
                // Only keys the caller asked for are filled; other rows are passed over.
                if (categories.containsKey(key)) {
                    // Values are read by position, which matches the order of the SELECT list
                    // above.
                    long categoryId = query.getLong(0);
                    long locationId = query.getLong(1);
                    String categoryName = query.isNull(2) ? null : query.getString(2);
                    long categoryPosition = query.getLong(3);
                    CachedPricingOptionCategory category = new CachedPricingOptionCategory(categoryId, locationId, categoryName, categoryPosition);
                    category.setTimestamp(query.getLong(4));
                    // Ids with no matching row keep their null value, which listQuery passes on as
                    // a missing category.
                    categories.put(key, category);
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Empty because every column is bound as a long or a string, so no type converter is involved.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<? extends CachedPricingOption> list) {
        this.database.beginTransaction();
        try {
            // All inserts the superclass performs run in this one transaction, so they commit or
            // roll back together.
            super.insertAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertLocations(List<? extends CachedPricingOption> list) {
        // insertOptions writes a page through here: one transaction, so the cached page is seen
        // whole or not at all.
        this.database.beginTransaction();
        try {
            super.insertLocations(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected Flowable<Integer> countQuery(LocationQuery locationQuery) {
        final SupportSQLiteQuery sqliteQuery = locationQuery;
        // Listing both tables makes the count rerun after a write to either, since the supplied
        // query may read both.
        return RxRoom.createFlowable(this.database, false, new String[]{"pricing_option", "pricing_option_category"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(PricingOptionDaoImpl.this.database, sqliteQuery, false, null);
                try {
                    // Yields the first column of the first row, or null if there is no row or that
                    // value is NULL.
                    return query.moveToFirst() && !query.isNull(0) ? Integer.valueOf(query.getInt(0)) : null;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    protected Flowable<List<JoinPricingOption>> listQuery(LocationQuery locationQuery) {
        final SupportSQLiteQuery sqliteQuery = locationQuery;
        // The list reruns after any write to either table, because each element joins an option
        // with its category.
        return RxRoom.createFlowable(this.database, false, new String[]{"pricing_option_category", "pricing_option"}, new Callable<List<JoinPricingOption>>() {
            @Override
            public List<JoinPricingOption> call() throws Exception {
                // Passing true allows DBUtil to copy the result into an in-memory cursor; the rows
                // are walked twice below.
                Cursor query = DBUtil.query(PricingOptionDaoImpl.this.database, sqliteQuery, true, null);
                List<JoinPricingOption> arrayList;
                try {
                    // A column the supplied query does not select has index -1, and the matching
                    // read below then falls back to 0, false or null, for example a null menu
                    // action type.
                    int idIndex = CursorUtil.getColumnIndex(query, "pricing_option_id");
                    int locationIdIndex = CursorUtil.getColumnIndex(query, "location_id");
                    int nameIndex = CursorUtil.getColumnIndex(query, "name");
                    int descriptionIndex = CursorUtil.getColumnIndex(query, "description");
                    int priceIndex = CursorUtil.getColumnIndex(query, "price");
                    int minPriceIndex = CursorUtil.getColumnIndex(query, "min_price");
                    int maxPriceIndex = CursorUtil.getColumnIndex(query, "max_price");
                    int currencyIndex = CursorUtil.getColumnIndex(query, "currency");
                    int durationIndex = CursorUtil.getColumnIndex(query, "duration");
                    int minDurationIndex = CursorUtil.getColumnIndex(query, "min_duration");
                    int maxDurationIndex = CursorUtil.getColumnIndex(query, "max_duration");
                    int categoryIdIndex = CursorUtil.getColumnIndex(query, "f_category_id");
                    int bookableOnlineIndex = CursorUtil.getColumnIndex(query, "bookable_online");
                    int positionIndex = CursorUtil.getColumnIndex(query, "pricing_option_position");
                    int menuActionTypeIndex = CursorUtil.getColumnIndex(query, "menu_action_type");
                    int timestampIndex = CursorUtil.getColumnIndex(query, "timestamp");
                    // First pass: category ids become keys, so ten options sharing one category
                    // make a single key and that category is loaded once.
                    LongSparseArray<CachedPricingOptionCategory> longMap = new LongSparseArray<>();
                    while (query.moveToNext()) {
                        longMap.put(query.getLong(categoryIdIndex), null);
                    }
                    // Rewinds to before the first row so the second pass starts at row 0 again.
                    query.moveToPosition(-1);
                    // Fetches every needed category with at most one query per 999 ids instead of
                    // one query per option.
                    PricingOptionDaoImpl.this.loadCategoriesByIds(longMap);
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Stays 0 when the query has no position column.
                        long position = 0L;
                        long id = idIndex == -1 ? 0L : query.getLong(idIndex);
                        long locationId = locationIdIndex == -1 ? 0L : query.getLong(locationIdIndex);
                        String name = nameIndex == -1 || query.isNull(nameIndex) ? null : query.getString(nameIndex);
                        String description = descriptionIndex == -1 || query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                        String price = priceIndex == -1 || query.isNull(priceIndex) ? null : query.getString(priceIndex);
                        String minPrice = minPriceIndex == -1 || query.isNull(minPriceIndex) ? null : query.getString(minPriceIndex);
                        String maxPrice = maxPriceIndex == -1 || query.isNull(maxPriceIndex) ? null : query.getString(maxPriceIndex);
                        String currency = currencyIndex == -1 || query.isNull(currencyIndex) ? null : query.getString(currencyIndex);
                        int duration = durationIndex == -1 ? 0 : query.getInt(durationIndex);
                        int minDuration = minDurationIndex == -1 ? 0 : query.getInt(minDurationIndex);
                        int maxDuration = maxDurationIndex == -1 ? 0 : query.getInt(maxDurationIndex);
                        long categoryId = categoryIdIndex == -1 ? 0L : query.getLong(categoryIdIndex);
                        // SQLite has no boolean type, so the stored 1 or 0 is turned back into a
                        // flag; a missing column reads as false.
                        boolean bookableOnline = bookableOnlineIndex == -1 ? false : query.getInt(bookableOnlineIndex) != 0;
                        if (positionIndex != -1) {
                            position = query.getLong(positionIndex);
                        }
                        String menuActionType = menuActionTypeIndex == -1 || query.isNull(menuActionTypeIndex) ? null : query.getString(menuActionTypeIndex);
                        CachedPricingOption cachedPricingOption = new CachedPricingOption(id, locationId, name, description, price, minPrice, maxPrice, currency, duration, minDuration, maxDuration, categoryId, bookableOnline, position, menuActionType);
                        // The timestamp is not a constructor argument, so it is set afterwards and
                        // only when the column was selected.
                        if (timestampIndex != -1) {
                            cachedPricingOption.setTimestamp(query.getLong(timestampIndex));
                        }
                        // Null when this id had no row in pricing_option_category.
                        CachedPricingOptionCategory cachedPricingOptionCategory = longMap.get(query.getLong(categoryIdIndex));
                        arrayList.add(new JoinPricingOption(cachedPricingOption, cachedPricingOptionCategory));
                    }
                } finally {
                    query.close();
                }
                // Empty when the query matched no rows; the cursor has been closed by this point
                // in every case.
                return arrayList;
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
            // Released in finally so the shared statement is available to the next call even if
            // the delete threw.
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public long insert(CachedPricingOption cachedPricingOption) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If binding or inserting throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the insert back.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(cachedPricingOption);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(CachedPricingOption cachedPricingOption) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Number of rows changed: 1 when a row with this id and location id exists, 0 when
            // none does or the update was ignored.
            int handle = this.updateAdapter.handle(cachedPricingOption) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }
}
