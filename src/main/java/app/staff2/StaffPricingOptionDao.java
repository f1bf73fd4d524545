/*
 * Stores staff pricing options in the staff_pricing_option table and reads them back paired with
 * their rows from pricing_option_category. Writes go through three statement holders built once in
 * the constructor: an insert, an update keyed on menu group item and location, and a delete-all.
 * Each write runs inside its own database transaction. Reads run a LocationQuery supplied by the
 * caller and come back as a count, as a Flowable list that re-runs when either table changes, or
 * as a paged source. Both list readers scan the cursor twice: first to collect category ids, which
 * fillCategories resolves in batches of at most 999, then to build each PricingOptionEntity with
 * the category list for its id.
 */
package app.staff2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.pricing.cache.CachedPricingOptionCategory;
import database.LocationQuery;
import pricing.PricingOption;
import pricing.PricingOptionEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StaffPricingOptionDao extends PricingOptionQueries {
  /**
   * Shared by every statement holder and query below. All transactions and cursors in this class
   * run against this one database.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PricingOption> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<PricingOption> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds the insert, update and delete holders once, all bound to the same database. Each holder
   * hands out a compiled statement on use, so the SQL is not rebuilt per call.
   */
  public StaffPricingOptionDao(RoomDatabase database) {
    this.database = database;
    // INSERT OR IGNORE means a row that breaks a table constraint is skipped silently instead of
    // raising an error. The column list fixes the binding positions used in bind below.
    this.insertAdapter = new EntityInsertionAdapter<PricingOption>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `staff_pricing_option` (`pricing_option_id`,`menu_group_item_id`,`staff_id`,`location_id`,`name`,`description`,`price`,`currency`,`duration`,`f_category_id`,`bookable_online`,`pricing_option_position`,`menu_action_type`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PricingOption entity) {
        // Positions are 1-based and must follow the column order in createQuery exactly. Adding or
        // reordering a column means changing both places together.
        stmt.bindLong(1, entity.getPricingOptionId());
        stmt.bindLong(2, entity.getMenuGroupItemId());
        stmt.bindLong(3, entity.getStaffId());
        stmt.bindLong(4, entity.getLocationId());
        // Each nullable text field is bound as SQL NULL when absent, because binding a null string
        // directly is not allowed.
        if (entity.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getName());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getDescription());
        }
        if (entity.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getPrice());
        }
        if (entity.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getCurrency());
        }
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getCategoryId());
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The readers
        // below turn any non-zero value back into true.
        _tmp = entity.isBookableOnline() == true? 1: 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, entity.getPosition());
        if (entity.getMenuActionType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getMenuActionType());
        }
        stmt.bindLong(14, entity.getTimestamp());
      }
    };
    // Rows are matched by menu_group_item_id and location_id, not by pricing_option_id. An option
    // whose pricing_option_id changed still updates the same row. OR IGNORE skips an update that
    // would break a constraint.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PricingOption>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `staff_pricing_option` SET `pricing_option_id` = ?,`menu_group_item_id` = ?,`staff_id` = ?,`location_id` = ?,`name` = ?,`description` = ?,`price` = ?,`currency` = ?,`duration` = ?,`f_category_id` = ?,`bookable_online` = ?,`pricing_option_position` = ?,`menu_action_type` = ?,`timestamp` = ? WHERE `menu_group_item_id` = ? AND `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PricingOption entity) {
        // Positions 1 to 14 fill the SET list in the same order as the insert adapter.
        stmt.bindLong(1, entity.getPricingOptionId());
        stmt.bindLong(2, entity.getMenuGroupItemId());
        stmt.bindLong(3, entity.getStaffId());
        stmt.bindLong(4, entity.getLocationId());
        if (entity.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getName());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getDescription());
        }
        if (entity.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getPrice());
        }
        if (entity.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getCurrency());
        }
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getCategoryId());
        final int _tmp;
        _tmp = entity.isBookableOnline() == true? 1: 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, entity.getPosition());
        if (entity.getMenuActionType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getMenuActionType());
        }
        stmt.bindLong(14, entity.getTimestamp());
        // Positions 15 and 16 fill the WHERE clause with the entity's current menu group item and
        // location. The update therefore rewrites the row that already holds that pair.
        stmt.bindLong(15, entity.getMenuGroupItemId());
        stmt.bindLong(16, entity.getLocationId());
      }
    };
    // A single reusable DELETE with no WHERE clause, so running it empties the whole table. It is
    // acquired and released around each use in clearPricingOptions.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM staff_pricing_option";
        return _query;
      }
    };
  }

  // Loads the categories of each key in the map into the list stored under that key.
  private void fillCategories(final androidx.collection.LongSparseArray<ArrayList<CachedPricingOptionCategory>> map) {
    // With no keys there is nothing to resolve, so the method returns without building or running
    // a query.
    if (map.isEmpty()) {
      return;
    }
    // Large key sets are split into chunks of 999 keys and queried chunk by chunk.
    if (map.size() > 999) {
      // Keeping each statement at or below 999 bound parameters stays within SQLite's
      // long-standing default limit. For example, 2100 keys become recursive calls with 999, 999
      // and then 102 keys.
      androidx.collection.LongSparseArray<ArrayList<CachedPricingOptionCategory>> _tmpInnerMap;
      int _tmpIndex = 0;
      _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<CachedPricingOptionCategory>>(999);
      int _tmpCount = 0;
      final int _limit = map.size();
      for (; _tmpIndex < _limit; _tmpIndex++) {
        // The chunk map holds the same list objects as the caller's map. Categories added during
        // the recursive call therefore land in the caller's lists too.
        _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
        _tmpCount++;
        if (_tmpCount == 999) {
          fillCategories(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<CachedPricingOptionCategory>>(999);
          _tmpCount = 0;
        }
      }
      // Sends the last partial chunk, for example the remaining 102 keys. The return that follows
      // stops the large map from also being queried as a whole.
      if (_tmpCount > 0) {
        fillCategories(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `category_id`,`location_id`,`category_name`,`category_position`,`timestamp` FROM `pricing_option_category` WHERE `category_id` IN (");
    final int _inputSize = map.size();
    // Appends one ? placeholder per key. The argument count then matches the number of keys bound
    // in the loop that follows.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order starting at position 1. The IN list therefore holds exactly the
    // map's keys.
    for (int i = 0; i < map.size(); i++) {
      final long _item = map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "category_id");
      // If the result has no category_id column, no row can be matched to a key. The method leaves
      // every list unchanged, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order of the SELECT built above. They must change if
      // that column list changes.
      final int _cursorIndexOfCategoryId = 0;
      final int _cursorIndexOfLocationId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfPosition = 3;
      final int _cursorIndexOfTimestamp = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row is added only when its category_id is one of the requested keys. If several rows
        // share a category_id, each one is appended to that key's list.
        final ArrayList<CachedPricingOptionCategory> _tmpRelation = map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CachedPricingOptionCategory _item_1;
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
          final long _tmpLocationId;
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final long _tmpPosition;
          _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
          // The constructor takes no timestamp, so it is set on the object afterwards from the
          // fifth column.
          _item_1 = new CachedPricingOptionCategory(_tmpCategoryId,_tmpLocationId,_tmpName,_tmpPosition);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item_1.setTimestamp(_tmpTimestamp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because no type converters are used here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the parent's insertAll inside one transaction, so its inserts commit together or roll
   * back together. If setTransactionSuccessful is not reached because of an exception,
   * endTransaction rolls the work back.
   */
  @Override
  public void insertAll(final List<? extends PricingOption> entities) {
    database.beginTransaction();
    try {
      super.insertAll(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected io.reactivex.Flowable<Integer> queryCount(final LocationQuery query) {
    // The Flowable runs the callable again whenever staff_pricing_option or
    // pricing_option_category changes. The false argument means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(database, false, new String[] {"staff_pricing_option",
        "pricing_option_category"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
          Integer _result;
          // Reads only the first column of the first row. The result is null when the query
          // returns no rows or when that value is SQL NULL.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected io.reactivex.Flowable<List<PricingOptionEntity>> queryPage(final LocationQuery query) {
    // Watches both tables, so a change to either an option or a category re-emits the whole list.
    return RxRoom.createFlowable(database, false, new String[] {"pricing_option_category",
        "staff_pricing_option"}, new Callable<List<PricingOptionEntity>>() {
      @Override
      public List<PricingOptionEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, query, true, null);
        try {
          final int _cursorIndexOfPricingOptionId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pricing_option_id");
          final int _cursorIndexOfMenuGroupItemId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "menu_group_item_id");
          final int _cursorIndexOfStaffId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "staff_id");
          final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "location_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "price");
          final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "currency");
          final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "f_category_id");
          final int _cursorIndexOfBookableOnline = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "bookable_online");
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pricing_option_position");
          final int _cursorIndexOfMenuActionType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "menu_action_type");
          final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "timestamp");
          // Maps each distinct f_category_id to a list that fillCategories fills later. Options
          // that share a category id share the same list object.
          final androidx.collection.LongSparseArray<ArrayList<CachedPricingOptionCategory>> _collectionOptions = new androidx.collection.LongSparseArray<ArrayList<CachedPricingOptionCategory>>();
          // This first pass only registers keys. For example, ten rows with category ids 5, 5 and
          // 7 produce two entries.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
            ArrayList<CachedPricingOptionCategory> _tmpOptionsCollection = _collectionOptions.get(_tmpKey);
            if (_tmpOptionsCollection == null) {
              _tmpOptionsCollection = new ArrayList<CachedPricingOptionCategory>();
              _collectionOptions.put(_tmpKey, _tmpOptionsCollection);
            }
          }
          // Rewinds the cursor to before the first row. Without it, the second loop would start at
          // the end and return an empty list.
          _cursor.moveToPosition(-1);
          // Resolves all registered category ids before any entity is built. fillCategories uses
          // its own cursor, so this cursor's position is not disturbed.
          fillCategories(_collectionOptions);
          // The list is presized to the row count because the second pass adds exactly one entity
          // per row.
          final List<PricingOptionEntity> _result = new ArrayList<PricingOptionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PricingOptionEntity _item;
            final PricingOption _tmpOption;
            final long _tmpPricingOptionId;
            // Each field falls back to a default when the query does not select its column.
            // Numbers become 0, text becomes null and the boolean becomes false.
            if (_cursorIndexOfPricingOptionId == -1) {
              _tmpPricingOptionId = 0;
            } else {
              _tmpPricingOptionId = _cursor.getLong(_cursorIndexOfPricingOptionId);
            }
            final long _tmpMenuGroupItemId;
            if (_cursorIndexOfMenuGroupItemId == -1) {
              _tmpMenuGroupItemId = 0;
            } else {
              _tmpMenuGroupItemId = _cursor.getLong(_cursorIndexOfMenuGroupItemId);
            }
            final long _tmpStaffId;
            if (_cursorIndexOfStaffId == -1) {
              _tmpStaffId = 0;
            } else {
              _tmpStaffId = _cursor.getLong(_cursorIndexOfStaffId);
            }
            final long _tmpLocationId;
            if (_cursorIndexOfLocationId == -1) {
              _tmpLocationId = 0;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
            }
            final String _tmpPrice;
            if (_cursorIndexOfPrice == -1) {
              _tmpPrice = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              }
            }
            final String _tmpCurrency;
            if (_cursorIndexOfCurrency == -1) {
              _tmpCurrency = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
            }
            final int _tmpDuration;
            if (_cursorIndexOfDuration == -1) {
              _tmpDuration = 0;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final long _tmpCategoryId;
            if (_cursorIndexOfCategoryId == -1) {
              _tmpCategoryId = 0;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            final boolean _tmpBookableOnline;
            if (_cursorIndexOfBookableOnline == -1) {
              _tmpBookableOnline = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBookableOnline);
              // Any non-zero stored value counts as bookable, matching the 1/0 written by the
              // adapters.
              _tmpBookableOnline = _tmp != 0;
            }
            final long _tmpPosition;
            if (_cursorIndexOfPosition == -1) {
              _tmpPosition = 0;
            } else {
              _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            }
            final String _tmpMenuActionType;
            if (_cursorIndexOfMenuActionType == -1) {
              _tmpMenuActionType = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMenuActionType)) {
                _tmpMenuActionType = null;
              } else {
                _tmpMenuActionType = _cursor.getString(_cursorIndexOfMenuActionType);
              }
            }
            _tmpOption = new PricingOption(_tmpPricingOptionId,_tmpMenuGroupItemId,_tmpStaffId,_tmpLocationId,_tmpName,_tmpDescription,_tmpPrice,_tmpCurrency,_tmpDuration,_tmpCategoryId,_tmpBookableOnline,_tmpPosition,_tmpMenuActionType);
            // The timestamp is set only when the column is present. Otherwise the option keeps
            // whatever value its constructor gave it.
            if (_cursorIndexOfTimestamp != -1) {
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              _tmpOption.setTimestamp(_tmpTimestamp);
            }
            ArrayList<CachedPricingOptionCategory> _tmpOptionsCollection_1;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
            // Every key was registered in the first pass, so this lookup finds a list. That list
            // is empty when no category row matched the id.
            _tmpOptionsCollection_1 = _collectionOptions.get(_tmpKey_1);
            if (_tmpOptionsCollection_1 == null) {
              _tmpOptionsCollection_1 = new ArrayList<CachedPricingOptionCategory>();
            }
            // The entity receives the option and the shared category list by direct field
            // assignment. Changing one entity's list therefore also changes other entities with
            // the same category id.
            _item = new PricingOptionEntity();
            _item.option = _tmpOption;
            _item.options = _tmpOptionsCollection_1;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected androidx.paging.DataSource.Factory<Integer, PricingOptionEntity> queryPagingSource(final LocationQuery query) {
    // Each call to create returns a new data source over the same query. This lets the paging
    // layer replace a source after it is invalidated.
    return new androidx.paging.DataSource.Factory<Integer, PricingOptionEntity>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<PricingOptionEntity> create() {
        // The source fetches pages of rows from the query and watches both tables for changes.
        // Each page's cursor is handed to convertRows.
        return new androidx.room.paging.LimitOffsetDataSource<PricingOptionEntity>(database, query, false, true, "pricing_option_category", "staff_pricing_option") {
          @Override
          protected List<PricingOptionEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPricingOptionId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "pricing_option_id");
            final int _cursorIndexOfMenuGroupItemId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "menu_group_item_id");
            final int _cursorIndexOfStaffId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "staff_id");
            final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "location_id");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(cursor, "name");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndex(cursor, "description");
            final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndex(cursor, "price");
            final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndex(cursor, "currency");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndex(cursor, "duration");
            final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "f_category_id");
            final int _cursorIndexOfBookableOnline = androidx.room.util.CursorUtil.getColumnIndex(cursor, "bookable_online");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndex(cursor, "pricing_option_position");
            final int _cursorIndexOfMenuActionType = androidx.room.util.CursorUtil.getColumnIndex(cursor, "menu_action_type");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndex(cursor, "timestamp");
            // Uses the same two-pass mapping as queryPage, but per page. Category lookups
            // therefore cover only the ids that appear in the current page.
            final androidx.collection.LongSparseArray<ArrayList<CachedPricingOptionCategory>> _collectionOptions = new androidx.collection.LongSparseArray<ArrayList<CachedPricingOptionCategory>>();
            while (cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = cursor.getLong(_cursorIndexOfCategoryId);
              ArrayList<CachedPricingOptionCategory> _tmpOptionsCollection = _collectionOptions.get(_tmpKey);
              if (_tmpOptionsCollection == null) {
                _tmpOptionsCollection = new ArrayList<CachedPricingOptionCategory>();
                _collectionOptions.put(_tmpKey, _tmpOptionsCollection);
              }
            }
            // Rewinds the page cursor so the building loop below starts again at the first row of
            // the page.
            cursor.moveToPosition(-1);
            // Fills the categories for this page's ids before the entities that reference them are
            // built.
            fillCategories(_collectionOptions);
            final List<PricingOptionEntity> _result = new ArrayList<PricingOptionEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final PricingOptionEntity _item;
              final PricingOption _tmpOption;
              final long _tmpPricingOptionId;
              if (_cursorIndexOfPricingOptionId == -1) {
                _tmpPricingOptionId = 0;
              } else {
                _tmpPricingOptionId = cursor.getLong(_cursorIndexOfPricingOptionId);
              }
              final long _tmpMenuGroupItemId;
              if (_cursorIndexOfMenuGroupItemId == -1) {
                _tmpMenuGroupItemId = 0;
              } else {
                _tmpMenuGroupItemId = cursor.getLong(_cursorIndexOfMenuGroupItemId);
              }
              final long _tmpStaffId;
              if (_cursorIndexOfStaffId == -1) {
                _tmpStaffId = 0;
              } else {
                _tmpStaffId = cursor.getLong(_cursorIndexOfStaffId);
              }
              final long _tmpLocationId;
              if (_cursorIndexOfLocationId == -1) {
                _tmpLocationId = 0;
              } else {
                _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
              }
              final String _tmpName;
              if (_cursorIndexOfName == -1) {
                _tmpName = null;
              } else {
                if (cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = cursor.getString(_cursorIndexOfName);
                }
              }
              final String _tmpDescription;
              if (_cursorIndexOfDescription == -1) {
                _tmpDescription = null;
              } else {
                if (cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                }
              }
              final String _tmpPrice;
              if (_cursorIndexOfPrice == -1) {
                _tmpPrice = null;
              } else {
                if (cursor.isNull(_cursorIndexOfPrice)) {
                  _tmpPrice = null;
                } else {
                  _tmpPrice = cursor.getString(_cursorIndexOfPrice);
                }
              }
              final String _tmpCurrency;
              if (_cursorIndexOfCurrency == -1) {
                _tmpCurrency = null;
              } else {
                if (cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
                }
              }
              final int _tmpDuration;
              if (_cursorIndexOfDuration == -1) {
                _tmpDuration = 0;
              } else {
                _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              }
              final long _tmpCategoryId;
              if (_cursorIndexOfCategoryId == -1) {
                _tmpCategoryId = 0;
              } else {
                _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
              }
              final boolean _tmpBookableOnline;
              if (_cursorIndexOfBookableOnline == -1) {
                _tmpBookableOnline = false;
              } else {
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfBookableOnline);
                _tmpBookableOnline = _tmp != 0;
              }
              final long _tmpPosition;
              if (_cursorIndexOfPosition == -1) {
                _tmpPosition = 0;
              } else {
                _tmpPosition = cursor.getLong(_cursorIndexOfPosition);
              }
              final String _tmpMenuActionType;
              if (_cursorIndexOfMenuActionType == -1) {
                _tmpMenuActionType = null;
              } else {
                if (cursor.isNull(_cursorIndexOfMenuActionType)) {
                  _tmpMenuActionType = null;
                } else {
                  _tmpMenuActionType = cursor.getString(_cursorIndexOfMenuActionType);
                }
              }
              _tmpOption = new PricingOption(_tmpPricingOptionId,_tmpMenuGroupItemId,_tmpStaffId,_tmpLocationId,_tmpName,_tmpDescription,_tmpPrice,_tmpCurrency,_tmpDuration,_tmpCategoryId,_tmpBookableOnline,_tmpPosition,_tmpMenuActionType);
              if (_cursorIndexOfTimestamp != -1) {
                final long _tmpTimestamp;
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                _tmpOption.setTimestamp(_tmpTimestamp);
              }
              ArrayList<CachedPricingOptionCategory> _tmpOptionsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = cursor.getLong(_cursorIndexOfCategoryId);
              _tmpOptionsCollection_1 = _collectionOptions.get(_tmpKey_1);
              // Keeps options non-null even if a lookup finds no list, so callers never receive a
              // null category list.
              if (_tmpOptionsCollection_1 == null) {
                _tmpOptionsCollection_1 = new ArrayList<CachedPricingOptionCategory>();
              }
              _item = new PricingOptionEntity();
              _item.option = _tmpOption;
              _item.options = _tmpOptionsCollection_1;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void clearPricingOptions() {
    // Fails fast if called from inside a suspending transaction, where this blocking call could
    // not run properly.
    database.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts. It is released in finally after
    // endTransaction, so it returns to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Runs the DELETE inside the transaction. The table is emptied only if
      // setTransactionSuccessful is reached before endTransaction.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public long insert(final PricingOption option) {
    long _result;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id that the insert adapter reports for this single insert. The transaction
      // commits only if that call completes without an exception.
      _result = insertAdapter.insertAndReturnId(option);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _result;
  }

  @Override
  public int update(final PricingOption option) {
    int _total = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Adds the number of rows the update changed. The result is 0 when no row has this menu
      // group item and location, or when OR IGNORE skips the update.
      _total += updateAdapter.handle(option);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _total;
  }
}
