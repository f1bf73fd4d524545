/*
 * Maps a SQLite table named staff to Staff objects: it writes rows, reads them back as reactive
 * streams or pages, and deletes them all. The constructor builds three reusable write statements
 * on the shared RoomDatabase: an ignore-on-conflict insert, an update keyed by employee_id plus
 * location_id, and an unconditional delete. The write methods run each of these in its own
 * transaction. The read methods override StaffQueries: they run a caller-supplied LocationQuery or
 * a fixed SELECT and turn each row into a Staff through readStaff or an inline mapper. The
 * Flowable reads run again each time the staff table changes.
 */
package app.staff2;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RxRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

import model.Staff;

import database.LocationQuery;

public final class StaffDao extends StaffQueries {
  /**
   * Every adapter, shared statement, query and transaction in this class goes through this one
   * database, so they all see the same connection and change tracking.
   */
  private final RoomDatabase db;

  /**
   * Its INSERT OR IGNORE makes a conflicting row be skipped silently instead of throwing, which
   * insert reports through its return value.
   */
  private final EntityInsertionAdapter<Staff> __insertAdapterOfStaff;

  /**
   * The update statement finds its target by the pair employee_id and location_id, so employee_id
   * alone does not identify a row here.
   */
  private final EntityDeletionOrUpdateAdapter<Staff> __updateAdapterOfStaff;

  /**
   * The shared DELETE is compiled once and then borrowed and returned through acquire and release
   * on each clearStaff call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearStaff;

  public StaffDao(final RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfStaff = new EntityInsertionAdapter<Staff>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders follow this column list in order, and both bind methods fill them
        // by position, so reordering columns here means reordering the bind calls too.
        return "INSERT OR IGNORE INTO `staff` (`employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Staff entity) {
        // Positions 1 and 2 carry the two key columns, and the other positions follow the column
        // list exactly.
        statement.bindLong(1, entity.getEmployeeId());
        statement.bindLong(2, entity.getLocationId());
        // String fields are checked for null and bound with bindNull, because bindString on an
        // Android statement throws on a null value.
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        // Numeric fields have no null branch, since their getters return primitives; rank at
        // position 8 is widened to long by bindLong.
        statement.bindLong(5, entity.getTypeId());
        if (entity.getPhotoUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhotoUrl());
        }
        if (entity.getProfileDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProfileDescription());
        }
        statement.bindLong(8, entity.getRank());
        statement.bindLong(9, entity.getGenderId());
        statement.bindLong(10, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfStaff = new EntityDeletionOrUpdateAdapter<Staff>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites every column, key columns included, but binds them from the same entity as
        // the WHERE clause, so the key of the matched row stays as it was.
        return "UPDATE OR IGNORE `staff` SET `employee_id` = ?,`location_id` = ?,`first_name` = ?,`last_name` = ?,`type_id` = ?,`photo_url` = ?,`profile_description` = ?,`rank` = ?,`gender_id` = ?,`timestamp` = ? WHERE `employee_id` = ? AND `location_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Staff entity) {
        // Positions 1 to 10 fill the SET list in the same order as the insert adapter.
        statement.bindLong(1, entity.getEmployeeId());
        statement.bindLong(2, entity.getLocationId());
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        statement.bindLong(5, entity.getTypeId());
        if (entity.getPhotoUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhotoUrl());
        }
        if (entity.getProfileDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProfileDescription());
        }
        statement.bindLong(8, entity.getRank());
        statement.bindLong(9, entity.getGenderId());
        statement.bindLong(10, entity.getTimestamp());
        // Positions 11 and 12 feed the WHERE clause; for a Staff with employeeId 7 and locationId
        // 3, only the row (7, 3) is changed.
        statement.bindLong(11, entity.getEmployeeId());
        statement.bindLong(12, entity.getLocationId());
      }
    };
    this.__preparedStmtOfClearStaff = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row in the table, whatever its location.
        final String _query = "DELETE FROM staff";
        return _query;
      }
    };
  }

  // Columns missing from the cursor fall back to default values.
  private Staff readStaff(final Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, so a LocationQuery that
    // projects only some columns still maps; a missing numeric field becomes 0 and a missing
    // string becomes null.
    final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndex(cursor, "employee_id");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(cursor, "location_id");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(cursor, "first_name");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(cursor, "last_name");
    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndex(cursor, "type_id");
    final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndex(cursor, "photo_url");
    final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndex(cursor, "profile_description");
    final int _cursorIndexOfRank = CursorUtil.getColumnIndex(cursor, "rank");
    final int _cursorIndexOfGenderId = CursorUtil.getColumnIndex(cursor, "gender_id");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(cursor, "timestamp");
    final long _tmpEmployeeId;
    if (_cursorIndexOfEmployeeId == -1) {
      _tmpEmployeeId = 0;
    } else {
      _tmpEmployeeId = cursor.getLong(_cursorIndexOfEmployeeId);
    }
    final long _tmpLocationId;
    if (_cursorIndexOfLocationId == -1) {
      _tmpLocationId = 0;
    } else {
      _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
    }
    final String _tmpFirstName;
    if (_cursorIndexOfFirstName == -1) {
      _tmpFirstName = null;
    } else {
      // String columns get an explicit isNull check, while numeric columns are read straight
      // through getLong or getInt without one.
      if (cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
      }
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName == -1) {
      _tmpLastName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = cursor.getString(_cursorIndexOfLastName);
      }
    }
    final long _tmpTypeId;
    if (_cursorIndexOfTypeId == -1) {
      _tmpTypeId = 0;
    } else {
      _tmpTypeId = cursor.getLong(_cursorIndexOfTypeId);
    }
    final String _tmpPhotoUrl;
    if (_cursorIndexOfPhotoUrl == -1) {
      _tmpPhotoUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPhotoUrl)) {
        _tmpPhotoUrl = null;
      } else {
        _tmpPhotoUrl = cursor.getString(_cursorIndexOfPhotoUrl);
      }
    }
    final String _tmpProfileDescription;
    if (_cursorIndexOfProfileDescription == -1) {
      _tmpProfileDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfProfileDescription)) {
        _tmpProfileDescription = null;
      } else {
        _tmpProfileDescription = cursor.getString(_cursorIndexOfProfileDescription);
      }
    }
    final int _tmpRank;
    if (_cursorIndexOfRank == -1) {
      _tmpRank = 0;
    } else {
      // Rank is read with getInt, to match its int field and the int constructor argument.
      _tmpRank = cursor.getInt(_cursorIndexOfRank);
    }
    final long _tmpGenderId;
    if (_cursorIndexOfGenderId == -1) {
      _tmpGenderId = 0;
    } else {
      _tmpGenderId = cursor.getLong(_cursorIndexOfGenderId);
    }
    // The constructor takes no timestamp, so a missing timestamp column leaves whatever value the
    // Staff constructor sets.
    final Staff _item = new Staff(_tmpEmployeeId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _item.setTimestamp(_tmpTimestamp);
    }
    return _item;
  }

  /**
   * An empty list means reading and writing Staff needs no custom type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends Staff> staff) {
    // Running super.insertAll inside one transaction makes its whole batch commit together or roll
    // back together if any step throws.
    db.beginTransaction();
    try {
      super.insertAll(staff);
      // This runs only if super.insertAll returns normally, while db.endTransaction() in the finally block runs
      // either way.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected Flowable<Integer> queryCount(final LocationQuery query) {
    // The flowable re-runs the query each time the `staff` table changes and emits nothing when
    // there is no row or the first column is NULL.
    return RxRoom.createFlowable(db, false, new String[] {"staff"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each emission opens a fresh cursor on the flowable's worker thread with no cancellation
        // signal, and the finally block closes it.
        final Cursor cursor = DBUtil.query(db, query, false, null);
        try {
          final Integer _result;
          if (cursor.moveToFirst()) {
            final Integer _tmp;
            // Only column 0 of the first row is read, so the LocationQuery must put its count in
            // the first column; any other columns or rows are ignored.
            if (cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
        }
      }
    });
  }

  @Override
  protected Flowable<List<Staff>> queryPage(final LocationQuery query) {
    // Like queryCount, this re-queries on every change to staff, but it emits a whole new list
    // each time; an empty result gives an empty list, not null.
    return RxRoom.createFlowable(db, false, new String[] {"staff"}, new Callable<List<Staff>>() {
      @Override
      public List<Staff> call() throws Exception {
        final Cursor cursor = DBUtil.query(db, query, false, null);
        try {
          // Sizing the list from getCount means the ArrayList does not grow while rows are added.
          final List<Staff> _result = new ArrayList<Staff>(cursor.getCount());
          while (cursor.moveToNext()) {
            final Staff _item;
            _item = readStaff(cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }
    });
  }

  @Override
  protected DataSource.Factory<Integer, Staff> queryPagingSource(final LocationQuery
      query) {
    // The factory makes a new data source on each create call, so after an invalidation the pager
    // gets a fresh source over the current table.
    return new DataSource.Factory<Integer, Staff>() {
      @Override
      public LimitOffsetDataSource<Staff> create() {
        // LimitOffsetDataSource runs the LocationQuery with LIMIT and OFFSET added for each page
        // and invalidates itself when the staff table changes.
        return new LimitOffsetDataSource<Staff>(db, query, false, true, "staff") {
          @Override
          protected List<Staff> convertRows(final Cursor cursor) {
            final List<Staff> _result = new ArrayList<Staff>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Staff _item;
              _item = readStaff(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Flowable<Staff> getStaffById(final long employeeId) {
    final String _sql = "SELECT * FROM staff WHERE employee_id = ?";
    // The statement is taken from Room's pool with one argument slot and reused on every emission,
    // so it is released only in finalize and not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, employeeId);
    return RxRoom.createFlowable(db, false, new String[] {"staff"}, new Callable<Staff>() {
      @Override
      public Staff call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Unlike readStaff, this path requires every column and throws IllegalArgumentException
          // if SELECT * lacks one, so a schema change shows up at once.
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
          final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_description");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfGenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "gender_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final Staff _result;
          // Only the first row is mapped; since rows are keyed by employee_id together with
          // location_id, an employee stored at several locations yields whichever matching row
          // SQLite returns first.
          if (_cursor.moveToFirst()) {
            final long _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final long _tmpTypeId;
            _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpProfileDescription;
            if (_cursor.isNull(_cursorIndexOfProfileDescription)) {
              _tmpProfileDescription = null;
            } else {
              _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            }
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final long _tmpGenderId;
            _tmpGenderId = _cursor.getLong(_cursorIndexOfGenderId);
            _result = new Staff(_tmpEmployeeId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
            // Here the timestamp is always read and set, because the column index was already
            // checked to exist.
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
          } else {
            // A missing employee makes the flowable emit nothing rather than throw.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when the Callable is garbage-collected,
        // which happens after the flowable and every subscriber have let go of it.
        _statement.release();
      }
    });
  }

  @Override
  public void clearStaff() {
    // This check fails fast if the thread is inside a suspending transaction, where a blocking
    // transaction could deadlock.
    db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and given back in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStaff.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearStaff.release(_stmt);
    }
  }

  @Override
  public long insert(final Staff staff) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // insertAndReturnId returns the new row id, or -1 when OR IGNORE skipped the row because of
      // a conflict, so callers can tell a skipped insert from a stored one.
      final long _result = __insertAdapterOfStaff.insertAndReturnId(staff);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final Staff staff) {
    db.assertNotSuspendingTransaction();
    int _total = 0;
    db.beginTransaction();
    try {
      // handle returns the number of rows the update changed: 0 when no row has this employee_id
      // and location_id pair or the update was ignored on conflict.
      _total +=__updateAdapterOfStaff.handle(staff);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }
}
