package app.data.location;

import java.util.Collections;
import java.util.List;

import app.cache3.CachedLocationAccess;

import app.room.transaction.k_2;
import app.room.transaction.l_2;
import app.room.transaction.x_2;

import y0.m_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationAccessDaoImpl extends BaseLocationAccessDao {
  private final x_2 database;

  private final l_2<CachedLocationAccess> insertionAdapter;

  private final k_2<CachedLocationAccess> deletionAdapter;

  private final k_2<CachedLocationAccess> updateAdapter;

  public LocationAccessDaoImpl(final x_2 database) {
    this.database = database;
    this.insertionAdapter = new l_2<CachedLocationAccess>(database) {
      @Override
      public String e() {
        // OR IGNORE skips a row that would break a constraint instead of failing the call.
        return "INSERT OR IGNORE INTO `location_access` (`location_id`,`last_accessed`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void i(m_2 statement,
          CachedLocationAccess entity) {
        // Bind indexes are 1-based and must follow the column order in the SQL above.
        statement.C(1, entity.getLocationId());
        statement.C(2, entity.getLastAccessed());
        statement.C(3, entity.getTimestamp());
      }
    };
    this.deletionAdapter = new k_2<CachedLocationAccess>(database) {
      @Override
      public String e() {
        return "DELETE FROM `location_access` WHERE `location_id` = ?";
      }

      @Override
      public void i(m_2 statement,
          CachedLocationAccess entity) {
        statement.C(1, entity.getLocationId());
      }
    };
    this.updateAdapter = new k_2<CachedLocationAccess>(database) {
      @Override
      public String e() {
        // location_id is bound twice, once as the new value and once in WHERE, so the entity's own
        // id selects the row. OR IGNORE skips an update that would break a constraint.
        return "UPDATE OR IGNORE `location_access` SET `location_id` = ?,`last_accessed` = ?,`timestamp` = ? WHERE `location_id` = ?";
      }

      @Override
      public void i(m_2 statement,
          CachedLocationAccess entity) {
        statement.C(1, entity.getLocationId());
        statement.C(2, entity.getLastAccessed());
        statement.C(3, entity.getTimestamp());
        statement.C(4, entity.getLocationId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Despite its name, this deletes the row whose location_id matches that of locationAccess.
  @Override
  public void bind(final CachedLocationAccess locationAccess) {
    database.d();
    database.e();
    try {
      deletionAdapter.j(locationAccess);
      // Reached only when the adapter call returns normally; i() in finally runs either way.
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public long insert(final CachedLocationAccess locationAccess) {
    database.d();
    database.e();
    try {
      final long _result = insertionAdapter.k(locationAccess);
      database.D();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public int update(final CachedLocationAccess locationAccess) {
    database.d();
    database.e();
    try {
      int _total = 0;
      // Only one entity is passed, so the total is that single call's count.
      _total +=updateAdapter.j(locationAccess);
      database.D();
      return _total;
    } finally {
      database.i();
    }
  }
}
