package app.data.location;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache3.CachedLocation;
import app.query.LocationQuery;

import pe.t_2;

import app.room.transaction.c0_2;
import app.room.transaction.f0_2;
import app.room.transaction.j_2;
import app.room.transaction.k_2;
import app.room.transaction.l_2;
import app.room.transaction.x_2;

import y0.m_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl extends LocationDao {
  private final x_2 database;

  private final l_2<CachedLocation> insertionAdapter;

  private final k_2<CachedLocation> updateAdapter;

  private final f0_2 deleteAllStatement;

  public LocationDaoImpl(final x_2 database) {
    this.database = database;
    this.insertionAdapter = new l_2<CachedLocation>(database) {
      @Override
      public String e() {
        // The 19 columns match the 19 placeholders. The bind calls below must keep this exact
        // order.
        return "INSERT OR IGNORE INTO `location` (`location_id`,`account_name`,`street_1`,`street_2`,`state`,`state_code`,`city`,`country_code`,`country_name`,`postal_code`,`latitude`,`longitude`,`business_name`,`locale`,`description`,`email`,`phone`,`website`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(m_2 statement,
          CachedLocation entity) {
        // location_id and timestamp are bound with no null check, while every other field may be
        // null.
        statement.C(1, entity.getLocationId());
        // Each nullable field takes the X branch when null, so l and q only ever receive non-null
        // values.
        if (entity.getAccountName() == null) {
          statement.X(2);
        } else {
          statement.l(2, entity.getAccountName());
        }
        if (entity.getAddressStreet1() == null) {
          statement.X(3);
        } else {
          statement.l(3, entity.getAddressStreet1());
        }
        if (entity.getAddressStreet2() == null) {
          statement.X(4);
        } else {
          statement.l(4, entity.getAddressStreet2());
        }
        if (entity.getAddressStateProvince() == null) {
          statement.X(5);
        } else {
          statement.l(5, entity.getAddressStateProvince());
        }
        if (entity.getAddressStateProvinceCode() == null) {
          statement.X(6);
        } else {
          statement.l(6, entity.getAddressStateProvinceCode());
        }
        if (entity.getAddressCity() == null) {
          statement.X(7);
        } else {
          statement.l(7, entity.getAddressCity());
        }
        if (entity.getAddressCountryCode() == null) {
          statement.X(8);
        } else {
          statement.l(8, entity.getAddressCountryCode());
        }
        if (entity.getAddressCountryName() == null) {
          statement.X(9);
        } else {
          statement.l(9, entity.getAddressCountryName());
        }
        if (entity.getAddressPostalCode() == null) {
          statement.X(10);
        } else {
          statement.l(10, entity.getAddressPostalCode());
        }
        // Latitude and longitude are Double, so they are null-checked before q like the strings.
        if (entity.getLatitude() == null) {
          statement.X(11);
        } else {
          statement.q(11, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.X(12);
        } else {
          statement.q(12, entity.getLongitude());
        }
        if (entity.getBusinessName() == null) {
          statement.X(13);
        } else {
          statement.l(13, entity.getBusinessName());
        }
        if (entity.getLocale() == null) {
          statement.X(14);
        } else {
          statement.l(14, entity.getLocale());
        }
        if (entity.getDescription() == null) {
          statement.X(15);
        } else {
          statement.l(15, entity.getDescription());
        }
        if (entity.getEmail() == null) {
          statement.X(16);
        } else {
          statement.l(16, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.X(17);
        } else {
          statement.l(17, entity.getPhone());
        }
        if (entity.getWebsite() == null) {
          statement.X(18);
        } else {
          statement.l(18, entity.getWebsite());
        }
        statement.C(19, entity.getTimestamp());
      }
    };
    this.updateAdapter = new k_2<CachedLocation>(database) {
      @Override
      public String e() {
        // This statement has 20 placeholders: 19 SET values, then location_id again for WHERE.
        return "UPDATE OR IGNORE `location` SET `location_id` = ?,`account_name` = ?,`street_1` = ?,`street_2` = ?,`state` = ?,`state_code` = ?,`city` = ?,`country_code` = ?,`country_name` = ?,`postal_code` = ?,`latitude` = ?,`longitude` = ?,`business_name` = ?,`locale` = ?,`description` = ?,`email` = ?,`phone` = ?,`website` = ?,`timestamp` = ? WHERE `location_id` = ?";
      }

      @Override
      public void i(m_2 statement,
          CachedLocation entity) {
        statement.C(1, entity.getLocationId());
        if (entity.getAccountName() == null) {
          statement.X(2);
        } else {
          statement.l(2, entity.getAccountName());
        }
        if (entity.getAddressStreet1() == null) {
          statement.X(3);
        } else {
          statement.l(3, entity.getAddressStreet1());
        }
        if (entity.getAddressStreet2() == null) {
          statement.X(4);
        } else {
          statement.l(4, entity.getAddressStreet2());
        }
        if (entity.getAddressStateProvince() == null) {
          statement.X(5);
        } else {
          statement.l(5, entity.getAddressStateProvince());
        }
        if (entity.getAddressStateProvinceCode() == null) {
          statement.X(6);
        } else {
          statement.l(6, entity.getAddressStateProvinceCode());
        }
        if (entity.getAddressCity() == null) {
          statement.X(7);
        } else {
          statement.l(7, entity.getAddressCity());
        }
        if (entity.getAddressCountryCode() == null) {
          statement.X(8);
        } else {
          statement.l(8, entity.getAddressCountryCode());
        }
        if (entity.getAddressCountryName() == null) {
          statement.X(9);
        } else {
          statement.l(9, entity.getAddressCountryName());
        }
        if (entity.getAddressPostalCode() == null) {
          statement.X(10);
        } else {
          statement.l(10, entity.getAddressPostalCode());
        }
        if (entity.getLatitude() == null) {
          statement.X(11);
        } else {
          statement.q(11, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.X(12);
        } else {
          statement.q(12, entity.getLongitude());
        }
        if (entity.getBusinessName() == null) {
          statement.X(13);
        } else {
          statement.l(13, entity.getBusinessName());
        }
        if (entity.getLocale() == null) {
          statement.X(14);
        } else {
          statement.l(14, entity.getLocale());
        }
        if (entity.getDescription() == null) {
          statement.X(15);
        } else {
          statement.l(15, entity.getDescription());
        }
        if (entity.getEmail() == null) {
          statement.X(16);
        } else {
          statement.l(16, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.X(17);
        } else {
          statement.l(17, entity.getPhone());
        }
        if (entity.getWebsite() == null) {
          statement.X(18);
        } else {
          statement.l(18, entity.getWebsite());
        }
        statement.C(19, entity.getTimestamp());
        // The WHERE value is the same location_id bound at index 1, so an update cannot move a row
        // to another id.
        statement.C(20, entity.getLocationId());
      }
    };
    this.deleteAllStatement = new f0_2(database) {
      @Override
      public String e() {
        // Removes every row of location only; location_access is not touched by this statement.
        final String _query = "DELETE FROM location";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Columns are found by name, so any projection works. A column missing from the cursor gives
  // index -1, which makes that field null, makes location_id 0 and leaves timestamp unset.
  private CachedLocation cursorToLocation(final Cursor cursor) {
    final int _cursorIndexOfLocationId = w0.a_2.d(cursor, "location_id");
    final int _cursorIndexOfAccountName = w0.a_2.d(cursor, "account_name");
    final int _cursorIndexOfAddressStreet1 = w0.a_2.d(cursor, "street_1");
    final int _cursorIndexOfAddressStreet2 = w0.a_2.d(cursor, "street_2");
    final int _cursorIndexOfAddressStateProvince = w0.a_2.d(cursor, "state");
    final int _cursorIndexOfAddressStateProvinceCode = w0.a_2.d(cursor, "state_code");
    final int _cursorIndexOfAddressCity = w0.a_2.d(cursor, "city");
    final int _cursorIndexOfAddressCountryCode = w0.a_2.d(cursor, "country_code");
    final int _cursorIndexOfAddressCountryName = w0.a_2.d(cursor, "country_name");
    final int _cursorIndexOfAddressPostalCode = w0.a_2.d(cursor, "postal_code");
    final int _cursorIndexOfLatitude = w0.a_2.d(cursor, "latitude");
    final int _cursorIndexOfLongitude = w0.a_2.d(cursor, "longitude");
    final int _cursorIndexOfBusinessName = w0.a_2.d(cursor, "business_name");
    final int _cursorIndexOfLocale = w0.a_2.d(cursor, "locale");
    final int _cursorIndexOfDescription = w0.a_2.d(cursor, "description");
    final int _cursorIndexOfEmail = w0.a_2.d(cursor, "email");
    final int _cursorIndexOfPhone = w0.a_2.d(cursor, "phone");
    final int _cursorIndexOfWebsite = w0.a_2.d(cursor, "website");
    final int _cursorIndexOfTimestamp = w0.a_2.d(cursor, "timestamp");
    final long _tmpLocationId;
    // location_id is a primitive long, so a missing column yields 0 rather than null.
    if (_cursorIndexOfLocationId == -1) {
      _tmpLocationId = 0;
    } else {
      _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
    }
    final String _tmpAccountName;
    // The -1 test comes first, so isNull is never called with a missing index.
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
    // The arguments must follow the constructor's parameter order. timestamp is not among them.
    final CachedLocation _result = new CachedLocation(_tmpLocationId,_tmpAccountName,_tmpAddressStreet1,_tmpAddressStreet2,_tmpAddressStateProvince,_tmpAddressStateProvinceCode,_tmpAddressCity,_tmpAddressCountryCode,_tmpAddressCountryName,_tmpAddressPostalCode,_tmpLatitude,_tmpLongitude,_tmpBusinessName,_tmpLocale,_tmpDescription,_tmpEmail,_tmpPhone,_tmpWebsite);
    // timestamp is set after construction and only when the column exists; otherwise it keeps the
    // constructor's value.
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  @Override
  public long insert(final CachedLocation location) {
    database.d();
    database.e();
    try {
      final long _result = insertionAdapter.k(location);
      database.D();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public int update(final CachedLocation location) {
    database.d();
    database.e();
    try {
      int _total = 0;
      _total +=updateAdapter.j(location);
      database.D();
      return _total;
    } finally {
      database.i();
    }
  }

  // super.insertLocations runs between e() and i(), so D() is reached only if every insert in the
  // batch returns normally.
  @Override
  public void insertLocations(final List<? extends CachedLocation> locations) {
    database.e();
    try {
      super.insertLocations(locations);
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public t_2<Integer> countRows(final LocationQuery query) {
    final y0.l_2 _internalQuery = query;
    // The cursor is opened only inside call(); countRows itself does no query work.
    return c0_2.c(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = w0.b_2.c(database, _internalQuery, false, null);
        try {
          final Integer _result;
          // Only the first column of the first row is read. For example, a query yielding 42
          // returns 42, and any further rows are ignored.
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
          // An empty result and an SQL NULL both end here, so callers never receive null; the
          // error carries the query text.
          if (_result == null) {
            throw new j_2("Query returned empty result set: " + _internalQuery.c());
          }
          return _result;
        } finally {
          // Runs even when j_2 is thrown, so the cursor is never left open.
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected t_2<List<CachedLocation>> queryLocations(final LocationQuery query) {
    final y0.l_2 _internalQuery = query;
    return c0_2.c(new Callable<List<CachedLocation>>() {
      @Override
      public List<CachedLocation> call() throws Exception {
        final Cursor _cursor = w0.b_2.c(database, _internalQuery, false, null);
        try {
          // Presized to the row count, so a result of, say, 50 rows is added without the list
          // growing.
          final List<CachedLocation> _result = new ArrayList<CachedLocation>(_cursor.getCount());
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

  @Override
  protected q0.d_2.b_2<Integer, CachedLocation> createLocationsFactory(final LocationQuery query) {
    final y0.l_2 _internalQuery = query;
    // Each a() call builds a new source over the same captured query.
    return new q0.d_2.b_2<Integer, CachedLocation>() {
      @Override
      public v0.a_2<CachedLocation> a() {
        // location_access is listed next to location, although cursorToLocation maps no column
        // from it.
        return new v0.a_2<CachedLocation>(database, _internalQuery, false, true, new String[]{"location", "location_access"}) {
          @Override
          protected List<CachedLocation> q(final Cursor cursor) {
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
    database.d();
    // The statement is taken before e() and handed back through h in finally after i(), so it is
    // returned even when n() throws.
    final m_2 _stmt = deleteAllStatement.b();
    database.e();
    try {
      _stmt.n();
      database.D();
    } finally {
      database.i();
      deleteAllStatement.h(_stmt);
    }
  }
}
