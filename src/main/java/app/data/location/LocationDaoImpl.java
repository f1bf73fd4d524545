/*
 * Reads and writes cached locations in the `location` table through Room. Inserts and updates go
 * through two adapters that bind all 19 columns of a CachedLocation, and a shared DELETE statement
 * clears the table; each of these writes runs in its own transaction. Reads take a caller-built
 * LocationQuery and turn it into an Rx Single of a count, an Rx Single of a list, or a paging
 * factory. Every row-to-object mapping passes through cursorToLocation, so the three read paths
 * build locations the same way.
 */
package app.data.location;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache3.CachedLocation;
import database.LocationQuery;

import io.reactivex.Single;

import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl extends LocationDao {
  // Shared by every write, every query callable and every paging source. The query callables touch
  // it only once their Single is subscribed.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CachedLocation> insertionAdapter;

  // Used by update to rewrite a whole row, matched by its location_id.
  private final EntityDeletionOrUpdateAdapter<CachedLocation> updateAdapter;

  // A SharedSQLiteStatement hands out one compiled statement for reuse, so repeated clearLocations
  // calls do not compile the DELETE again. Each acquire must be paired with a release.
  private final SharedSQLiteStatement deleteAllStatement;

  // The adapters and the statement are built once per DAO and bound to the same database, so their
  // work joins whatever transaction is open on it.
  public LocationDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CachedLocation>(database) {
      @Override
      public String createQuery() {
        // The 19 placeholders follow this column list, and bind must fill positions 1 to 19 in the
        // same order. Under OR IGNORE, a row that breaks a table constraint is dropped without an
        // error and insertAndReturnId reports -1 for it.
        return "INSERT OR IGNORE INTO `location` (`location_id`,`account_name`,`street_1`,`street_2`,`state`,`state_code`,`city`,`country_code`,`country_name`,`postal_code`,`latitude`,`longitude`,`business_name`,`locale`,`description`,`email`,`phone`,`website`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CachedLocation entity) {
        // location_id and timestamp are bound as primitive longs and have no null branch.
        statement.bindLong(1, entity.getLocationId());
        // Each nullable field takes the bindNull branch when null, so bindString and bindDouble only ever receive non-null
        // values.
        if (entity.getAccountName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountName());
        }
        if (entity.getAddressStreet1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddressStreet1());
        }
        if (entity.getAddressStreet2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAddressStreet2());
        }
        if (entity.getAddressStateProvince() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddressStateProvince());
        }
        if (entity.getAddressStateProvinceCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddressStateProvinceCode());
        }
        if (entity.getAddressCity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAddressCity());
        }
        if (entity.getAddressCountryCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddressCountryCode());
        }
        if (entity.getAddressCountryName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAddressCountryName());
        }
        if (entity.getAddressPostalCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAddressPostalCode());
        }
        // Latitude and longitude are boxed Doubles, so a missing coordinate is stored as SQL NULL
        // rather than 0.0.
        if (entity.getLatitude() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getLongitude());
        }
        if (entity.getBusinessName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBusinessName());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocale());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDescription());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPhone());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getWebsite());
        }
        // timestamp is bound last, at 19, matching its place at the end of the column list.
        statement.bindLong(19, entity.getTimestamp());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedLocation>(database) {
      @Override
      public String createQuery() {
        // There are 20 placeholders: 1 to 19 for the SET list and 20 for the WHERE key. Under OR
        // IGNORE, a change that would break a constraint leaves the row as it was and counts as 0
        // rows changed.
        return "UPDATE OR IGNORE `location` SET `location_id` = ?,`account_name` = ?,`street_1` = ?,`street_2` = ?,`state` = ?,`state_code` = ?,`city` = ?,`country_code` = ?,`country_name` = ?,`postal_code` = ?,`latitude` = ?,`longitude` = ?,`business_name` = ?,`locale` = ?,`description` = ?,`email` = ?,`phone` = ?,`website` = ?,`timestamp` = ? WHERE `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          CachedLocation entity) {
        statement.bindLong(1, entity.getLocationId());
        if (entity.getAccountName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountName());
        }
        if (entity.getAddressStreet1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddressStreet1());
        }
        if (entity.getAddressStreet2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAddressStreet2());
        }
        if (entity.getAddressStateProvince() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddressStateProvince());
        }
        if (entity.getAddressStateProvinceCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddressStateProvinceCode());
        }
        if (entity.getAddressCity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAddressCity());
        }
        if (entity.getAddressCountryCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddressCountryCode());
        }
        if (entity.getAddressCountryName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAddressCountryName());
        }
        if (entity.getAddressPostalCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAddressPostalCode());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getLongitude());
        }
        if (entity.getBusinessName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBusinessName());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocale());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDescription());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPhone());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getWebsite());
        }
        statement.bindLong(19, entity.getTimestamp());
        // The WHERE key reuses the entity's own id, so update can only reach the row that already
        // has this location_id. To target a different row, getLocationId must return that row's
        // id.
        statement.bindLong(20, entity.getLocationId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of location is removed; rows in location_access
        // are not touched here.
        final String _query = "DELETE FROM location";
        return _query;
      }
    };
  }

  // The list is empty because every column maps to long, Double or String without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row to a CachedLocation; the caller positions the cursor and is
  // responsible for closing it. Column indexes are looked up by name on every call, so the mapping
  // works for whatever projection and column order a LocationQuery selects.
  private CachedLocation cursorToLocation(final Cursor cursor) {
    // getColumnIndex returns -1 when the cursor has no such column, and each field below checks
    // for that first.
    final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "location_id");
    final int _cursorIndexOfAccountName = androidx.room.util.CursorUtil.getColumnIndex(cursor, "account_name");
    final int _cursorIndexOfAddressStreet1 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "street_1");
    final int _cursorIndexOfAddressStreet2 = androidx.room.util.CursorUtil.getColumnIndex(cursor, "street_2");
    final int _cursorIndexOfAddressStateProvince = androidx.room.util.CursorUtil.getColumnIndex(cursor, "state");
    final int _cursorIndexOfAddressStateProvinceCode = androidx.room.util.CursorUtil.getColumnIndex(cursor, "state_code");
    final int _cursorIndexOfAddressCity = androidx.room.util.CursorUtil.getColumnIndex(cursor, "city");
    final int _cursorIndexOfAddressCountryCode = androidx.room.util.CursorUtil.getColumnIndex(cursor, "country_code");
    final int _cursorIndexOfAddressCountryName = androidx.room.util.CursorUtil.getColumnIndex(cursor, "country_name");
    final int _cursorIndexOfAddressPostalCode = androidx.room.util.CursorUtil.getColumnIndex(cursor, "postal_code");
    final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndex(cursor, "latitude");
    final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndex(cursor, "longitude");
    final int _cursorIndexOfBusinessName = androidx.room.util.CursorUtil.getColumnIndex(cursor, "business_name");
    final int _cursorIndexOfLocale = androidx.room.util.CursorUtil.getColumnIndex(cursor, "locale");
    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndex(cursor, "email");
    final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndex(cursor, "phone");
    final int _cursorIndexOfWebsite = androidx.room.util.CursorUtil.getColumnIndex(cursor, "website");
    final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndex(cursor, "timestamp");
    final long _tmpLocationId;
    // Without a location_id column, the id falls back to 0 rather than failing.
    if (_cursorIndexOfLocationId == -1) {
      _tmpLocationId = 0;
    } else {
      _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
    }
    final String _tmpAccountName;
    // A missing column and a NULL value both give null. getString runs only for a present,
    // non-NULL column, so it is never called with index -1.
    if (_cursorIndexOfAccountName == -1 || cursor.isNull(_cursorIndexOfAccountName)) {
      _tmpAccountName = null;
    } else {
      _tmpAccountName = cursor.getString(_cursorIndexOfAccountName);
    }
    final String _tmpAddressStreet1;
    if (_cursorIndexOfAddressStreet1 == -1 || cursor.isNull(_cursorIndexOfAddressStreet1)) {
      _tmpAddressStreet1 = null;
    } else {
      _tmpAddressStreet1 = cursor.getString(_cursorIndexOfAddressStreet1);
    }
    final String _tmpAddressStreet2;
    if (_cursorIndexOfAddressStreet2 == -1 || cursor.isNull(_cursorIndexOfAddressStreet2)) {
      _tmpAddressStreet2 = null;
    } else {
      _tmpAddressStreet2 = cursor.getString(_cursorIndexOfAddressStreet2);
    }
    final String _tmpAddressStateProvince;
    if (_cursorIndexOfAddressStateProvince == -1 || cursor.isNull(_cursorIndexOfAddressStateProvince)) {
      _tmpAddressStateProvince = null;
    } else {
      _tmpAddressStateProvince = cursor.getString(_cursorIndexOfAddressStateProvince);
    }
    final String _tmpAddressStateProvinceCode;
    if (_cursorIndexOfAddressStateProvinceCode == -1 || cursor.isNull(_cursorIndexOfAddressStateProvinceCode)) {
      _tmpAddressStateProvinceCode = null;
    } else {
      _tmpAddressStateProvinceCode = cursor.getString(_cursorIndexOfAddressStateProvinceCode);
    }
    final String _tmpAddressCity;
    if (_cursorIndexOfAddressCity == -1 || cursor.isNull(_cursorIndexOfAddressCity)) {
      _tmpAddressCity = null;
    } else {
      _tmpAddressCity = cursor.getString(_cursorIndexOfAddressCity);
    }
    final String _tmpAddressCountryCode;
    if (_cursorIndexOfAddressCountryCode == -1 || cursor.isNull(_cursorIndexOfAddressCountryCode)) {
      _tmpAddressCountryCode = null;
    } else {
      _tmpAddressCountryCode = cursor.getString(_cursorIndexOfAddressCountryCode);
    }
    final String _tmpAddressCountryName;
    if (_cursorIndexOfAddressCountryName == -1 || cursor.isNull(_cursorIndexOfAddressCountryName)) {
      _tmpAddressCountryName = null;
    } else {
      _tmpAddressCountryName = cursor.getString(_cursorIndexOfAddressCountryName);
    }
    final String _tmpAddressPostalCode;
    if (_cursorIndexOfAddressPostalCode == -1 || cursor.isNull(_cursorIndexOfAddressPostalCode)) {
      _tmpAddressPostalCode = null;
    } else {
      _tmpAddressPostalCode = cursor.getString(_cursorIndexOfAddressPostalCode);
    }
    // Read through getDouble and boxed, so a NULL stays distinct from 0.0.
    final Double _tmpLatitude;
    if (_cursorIndexOfLatitude == -1 || cursor.isNull(_cursorIndexOfLatitude)) {
      _tmpLatitude = null;
    } else {
      _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
    }
    final Double _tmpLongitude;
    if (_cursorIndexOfLongitude == -1 || cursor.isNull(_cursorIndexOfLongitude)) {
      _tmpLongitude = null;
    } else {
      _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
    }
    final String _tmpBusinessName;
    if (_cursorIndexOfBusinessName == -1 || cursor.isNull(_cursorIndexOfBusinessName)) {
      _tmpBusinessName = null;
    } else {
      _tmpBusinessName = cursor.getString(_cursorIndexOfBusinessName);
    }
    final String _tmpLocale;
    if (_cursorIndexOfLocale == -1 || cursor.isNull(_cursorIndexOfLocale)) {
      _tmpLocale = null;
    } else {
      _tmpLocale = cursor.getString(_cursorIndexOfLocale);
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1 || cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1 || cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpPhone;
    if (_cursorIndexOfPhone == -1 || cursor.isNull(_cursorIndexOfPhone)) {
      _tmpPhone = null;
    } else {
      _tmpPhone = cursor.getString(_cursorIndexOfPhone);
    }
    final String _tmpWebsite;
    if (_cursorIndexOfWebsite == -1 || cursor.isNull(_cursorIndexOfWebsite)) {
      _tmpWebsite = null;
    } else {
      _tmpWebsite = cursor.getString(_cursorIndexOfWebsite);
    }
    // timestamp is not a constructor argument. It is set afterwards, and only when the column
    // exists; otherwise the object keeps whatever value the constructor gave it.
    final CachedLocation _result = new CachedLocation(_tmpLocationId,_tmpAccountName,_tmpAddressStreet1,_tmpAddressStreet2,_tmpAddressStateProvince,_tmpAddressStateProvinceCode,_tmpAddressCity,_tmpAddressCountryCode,_tmpAddressCountryName,_tmpAddressPostalCode,_tmpLatitude,_tmpLongitude,_tmpBusinessName,_tmpLocale,_tmpDescription,_tmpEmail,_tmpPhone,_tmpWebsite);
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  @Override
  public long insert(final CachedLocation location) {
    // Each write commits only if setTransactionSuccessful is reached before endTransaction. An
    // exception skips that call, and the transaction rolls back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE dropped the row.
      final long _result = insertionAdapter.insertAndReturnId(location);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final CachedLocation location) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // The count of changed rows: 1 when a row with the entity's location_id exists and the
      // update applied, and 0 otherwise.
      _total +=updateAdapter.handle(location);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  // super.insertLocations runs between beginTransaction() and endTransaction(), so setTransactionSuccessful() is reached only if every insert in the
  // batch returns normally.
  @Override
  public void insertLocations(final List<? extends CachedLocation> locations) {
    database.beginTransaction();
    try {
      // If this throws, endTransaction runs without the success mark, so none of the writes made
      // during the batch are kept, and the exception propagates to the caller.
      super.insertLocations(locations);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // The query should return one row whose first column is the count. The work runs when the Single
  // is subscribed, and the Single fails rather than emit null. Example: a COUNT(*) query whose
  // filter matches 7 rows emits 7, while a query that returns no rows fails with
  // EmptyResultSetException.
  @Override
  public Single<Integer> queryLocationsCount(final LocationQuery query) {
    // LocationQuery is itself a SupportSQLiteQuery, so the caller's SQL and bind arguments pass
    // through unchanged.
    final androidx.sqlite.db.SupportSQLiteQuery _internalQuery = query;
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Runs the SQL on the shared database. false skips copying the cursor, and null passes no
        // cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _internalQuery, false, null);
        try {
          final Integer _result;
          // Only column 0 of the first row is read; any further rows and columns are ignored.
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
          // An empty result and a NULL in column 0 both reach this point, so the exception covers
          // either case.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _internalQuery.getSql());
          }
          return _result;
        } finally {
          // Runs even when EmptyResultSetException is thrown, so the cursor is never left open.
          _cursor.close();
        }
      }
    });
  }

  // Emits every row as a CachedLocation, in the order the query returns them. A query with zero
  // rows gives an empty list, not an error.
  @Override
  protected Single<List<CachedLocation>> queryLocations(final LocationQuery query) {
    final androidx.sqlite.db.SupportSQLiteQuery _internalQuery = query;
    return RxRoom.createSingle(new Callable<List<CachedLocation>>() {
      @Override
      public List<CachedLocation> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _internalQuery, false, null);
        try {
          // getCount sizes the list to the number of rows up front.
          final List<CachedLocation> _result = new ArrayList<CachedLocation>(_cursor.getCount());
          // The cursor starts before the first row, so each moveToNext advances to the next row
          // and the loop stops after the last one.
          while (_cursor.moveToNext()) {
            final CachedLocation _item;
            _item = cursorToLocation(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Paged counterpart of queryLocations: each page is loaded by applying a limit and an offset
  // around the caller's query rather than by reading every row at once.
  @Override
  protected androidx.paging.DataSource.Factory<Integer, CachedLocation> createLocationsFactory(final LocationQuery query) {
    final androidx.sqlite.db.SupportSQLiteQuery _internalQuery = query;
    // Each create() call builds a new source over the same captured query.
    return new androidx.paging.DataSource.Factory<Integer, CachedLocation>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<CachedLocation> create() {
        // false loads pages outside a transaction, and true registers the change observer
        // immediately. The two table names mean a write to either location or location_access
        // invalidates this source, after which the paging layer asks create() for a new one.
        return new androidx.room.paging.LimitOffsetDataSource<CachedLocation>(database, _internalQuery, false, true, new String[]{"location", "location_access"}) {
          @Override
          protected List<CachedLocation> convertRows(final Cursor cursor) {
            final List<CachedLocation> _result = new ArrayList<CachedLocation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CachedLocation _item;
              _item = cursorToLocation(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void clearLocations() {
    database.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and handed back through release in finally after endTransaction(), so it is
    // returned even when executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows; that value is not used here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released after endTransaction, so the next clearLocations call can reuse
      // it.
      deleteAllStatement.release(_stmt);
    }
  }
}
