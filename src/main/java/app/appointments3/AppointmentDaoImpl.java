/*
 * Reads and writes cached appointments in a Room database and assembles each appointment with its
 * pricing options, the staff on each option, and its location. Write methods run an adapter, a
 * shared statement or a superclass method inside a transaction, in blocking, coroutine or RxJava
 * form. Read methods run a query, walk the cursor once to collect appointment and location ids
 * into maps of empty lists, and call batch loaders that fill those lists in place. They then
 * rewind the cursor and build one result per row from the filled maps. loadPricingOptions calls
 * loadStaff for the staff ids it finds, so the relations nest two levels deep, and every loader
 * must finish before the second pass reads its map.
 */
package app.appointments3;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.appointment.AppointmentEntity;
import app.appointments.cache.CachedAppointment;
import app.appointments.cache.CachedAppointmentPricingOption;
import app.appointments.cache.JoinAppointment;
import app.appointments.cache.JoinAppointmentPricingOption;
import database.LocationQuery;
import app.cache3.CachedLocation;
import model.Staff;
import app.staff2.StaffQueries;

@SuppressWarnings("unchecked")
public final class AppointmentDaoImpl extends AppointmentDao {
  /**
   * Database that every query, statement and transaction here runs against, and the owner of the
   * pooled statements held by the three fields below.
   */
  private final RoomDatabase database;

  /**
   * Binds one CachedAppointment into an INSERT OR IGNORE, so a row whose key already exists is
   * left untouched and no conflict error is raised.
   */
  private final EntityInsertionAdapter<CachedAppointment> insertionAdapter;

  /**
   * Binds the UPDATE that rewrites one appointment, matched on both appointment_id and
   * location_id.
   */
  private final EntityDeletionOrUpdateAdapter<CachedAppointment> updateAdapter;

  /**
   * Compiled once and reused: each user acquires it and must release it in a finally block so the
   * next caller can take it again.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only creates the adapters and the shared statement; no SQL runs until one of the DAO methods
   * is called.
   */
  public AppointmentDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CachedAppointment>(database) {
      @Override
      public String createQuery() {
        // Nine placeholders in the same order as the column list; bind must fill positions 1
        // through 9 in exactly this order.
        return "INSERT OR IGNORE INTO `appointments` (`appointment_id`,`total_price`,`total_currency_code`,`start_date_time`,`end_date_time`,`status`,`location_id`,`confirmable`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAppointment entity) {
        // Parameter indexes start at 1. Each text field below is passed to bindString only when
        // non-null; a null field is written through bindNull, so the column stores SQL NULL.
        stmt.bindLong(1, entity.getId());
        if (entity.getTotalPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTotalPrice());
        }
        if (entity.getTotalCurrencyCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTotalCurrencyCode());
        }
        if (entity.getStartDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getStartDateTime());
        }
        if (entity.getEndDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getEndDateTime());
        }
        // status and location_id are bound as integers with no null check, since their getters are
        // used as primitive numbers here.
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getLocationId());
        // Booleans are stored as integers, true as 1 and false as 0; the readers below turn any
        // nonzero value back into true.
        final int _tmp = entity.getConfirmable() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, entity.getTimestamp());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedAppointment>(database) {
      @Override
      public String createQuery() {
        // The first nine placeholders carry the new values; the last two (10 and 11) pick the row
        // by appointment_id and location_id.
        return "UPDATE OR IGNORE `appointments` SET `appointment_id` = ?,`total_price` = ?,`total_currency_code` = ?,`start_date_time` = ?,`end_date_time` = ?,`status` = ?,`location_id` = ?,`confirmable` = ?,`timestamp` = ? WHERE `appointment_id` = ? AND `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAppointment entity) {
        // Same binding order as the insert for positions 1 to 9, so both adapters write identical
        // column values for one entity.
        stmt.bindLong(1, entity.getId());
        if (entity.getTotalPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTotalPrice());
        }
        if (entity.getTotalCurrencyCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTotalCurrencyCode());
        }
        if (entity.getStartDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getStartDateTime());
        }
        if (entity.getEndDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getEndDateTime());
        }
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getLocationId());
        final int _tmp = entity.getConfirmable() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, entity.getTimestamp());
        // The WHERE values come from the same entity, so the row is found by the key it is being
        // written with; an entity whose id and location pair is not stored changes no row.
        stmt.bindLong(10, entity.getId());
        stmt.bindLong(11, entity.getLocationId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of appointments is removed.
        final String _query = "DELETE FROM appointments";
        return _query;
      }
    };
  }

  /**
   * Fills each list in _map with the pricing options whose appointment_id equals that list's key,
   * each carrying its staff. The lists belong to the caller and are appended to in place, so a key
   * with no matching option keeps an empty list.
   */
  private void loadPricingOptions(final LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _map) {
    // Nothing to look up; returning here also avoids building an IN () clause with no
    // placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      // Splits the keys into chunks of 999 to stay within SQLite's limit on bound parameters. The
      // chunks hold the caller's own list objects, so results land in the original lists. Example:
      // 2500 keys run as 999, 999 and then the 502 left after the loop.
      LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _tmpInnerMap = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies key and list by index; LongSparseArray keeps keys sorted, so each chunk covers a
        // contiguous range of ids.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is flushed and a fresh map started; the recursive call sees at most 999
        // keys and therefore takes the query path below.
        if (_tmpIndex == 999) {
          loadPricingOptions(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; it is skipped when the total is an exact multiple of 999,
      // because the loop already flushed everything.
      if (_tmpIndex > 0) {
        loadPricingOptions(_tmpInnerMap);
      }
      // All work was done by the recursive calls, so the query path below must not also run for
      // the oversized map.
      return;
    }
    // Builds SELECT ... WHERE appointment_id IN (?,?,...) with one placeholder per key; for three
    // keys the tail reads IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `appointment_pricing_option_id`,`appointment_id`,`pricing_option_id`,`name`,`description`,`is_bookable`,`is_staff_required`,`start_date_time`,`end_date_time`,`location_id`,`primary_staff_id`,`secondary_staff_id`,`gender_preference`,`timestamp` FROM `appointments_pricing_option` WHERE `appointment_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Only the IN list carries arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    // Keys are bound in map order, so placeholder i+1 receives keyAt(i).
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex ++;
    }
    // The true flag lets DBUtil copy the rows before reading, which matters because this cursor is
    // walked twice with staff queries run in between.
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
    try {
      // Used only to route rows to their groups; the fields below are read by fixed position,
      // matching the SELECT order from 0 (the option id) to 13 (the timestamp).
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndex(_cursor, "appointment_id");
      // Without this column no row can be routed, so every group stays as the caller left it; the
      // finally block still closes the cursor.
      if (_cursorIndexOfAppointmentId == -1) {
        return;
      }
      // Keyed by primary_staff_id (column 10) and filled by loadStaff before the second pass.
      final LongSparseArray<ArrayList<Staff>> _collectionStaffMembers = new LongSparseArray<ArrayList<Staff>>();
      // Keyed by secondary_staff_id (column 11) and attached to each option through setExtras.
      final LongSparseArray<ArrayList<Staff>> _collectionExtras = new LongSparseArray<ArrayList<Staff>>();
      // First pass only gathers distinct staff ids: a NULL id adds no key, and a repeated id
      // reuses the list already stored.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(10)) {
          final long _tmpKey = _cursor.getLong(10);
          ArrayList<Staff> _tmpStaffMembersCollection = _collectionStaffMembers.get(_tmpKey);
          if (_tmpStaffMembersCollection == null) {
            _tmpStaffMembersCollection = new ArrayList<Staff>();
            _collectionStaffMembers.put(_tmpKey, _tmpStaffMembersCollection);
          }
        }
        if (!_cursor.isNull(11)) {
          final long _tmpKey_1 = _cursor.getLong(11);
          ArrayList<Staff> _tmpExtrasCollection = _collectionExtras.get(_tmpKey_1);
          if (_tmpExtrasCollection == null) {
            _tmpExtrasCollection = new ArrayList<Staff>();
            _collectionExtras.put(_tmpKey_1, _tmpExtrasCollection);
          }
        }
      }
      // Rewinds to before the first row so the second loop starts again at row 0.
      _cursor.moveToPosition(-1);
      // Both staff maps must be filled before the second pass reads them; an id with no staff row
      // keeps an empty list.
      loadStaff(_collectionStaffMembers);
      loadStaff(_collectionExtras);
      // Second pass builds one JoinAppointmentPricingOption per row and appends it to the group of
      // its appointment_id; a row whose appointment id is not a key is skipped.
      while(_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfAppointmentId);
        final ArrayList<JoinAppointmentPricingOption> _tmpGroup = _map.get(_tmpKey_2);
        if (_tmpGroup != null) {
          final JoinAppointmentPricingOption _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpAppointmentId;
          _tmpAppointmentId = _cursor.getLong(1);
          final long _tmpPricingOptionId;
          _tmpPricingOptionId = _cursor.getLong(2);
          final String _tmpName;
          if (_cursor.isNull(3)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(3);
          }
          final String _tmpDescription;
          if (_cursor.isNull(4)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(4);
          }
          final boolean _tmpIsBookable;
          final int _tmp;
          // is_bookable and is_staff_required are integers here; any nonzero value reads as true.
          _tmp = _cursor.getInt(5);
          _tmpIsBookable = _tmp != 0;
          final boolean _tmpIsStaffRequired;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(6);
          _tmpIsStaffRequired = _tmp_1 != 0;
          final String _tmpStartDateTime;
          if (_cursor.isNull(7)) {
            _tmpStartDateTime = null;
          } else {
            _tmpStartDateTime = _cursor.getString(7);
          }
          final String _tmpEndDateTime;
          if (_cursor.isNull(8)) {
            _tmpEndDateTime = null;
          } else {
            _tmpEndDateTime = _cursor.getString(8);
          }
          final long _tmpLocationId;
          _tmpLocationId = _cursor.getLong(9);
          // Staff ids are boxed Longs so a NULL column reaches the entity as null rather than 0.
          final Long _tmpPrimaryStaffId;
          if (_cursor.isNull(10)) {
            _tmpPrimaryStaffId = null;
          } else {
            _tmpPrimaryStaffId = _cursor.getLong(10);
          }
          final Long _tmpSecondaryStaffId;
          if (_cursor.isNull(11)) {
            _tmpSecondaryStaffId = null;
          } else {
            _tmpSecondaryStaffId = _cursor.getLong(11);
          }
          final long _tmpGenderPreference;
          // gender_preference is read as a plain long, so a NULL in this column would arrive as 0.
          _tmpGenderPreference = _cursor.getLong(12);
          final CachedAppointmentPricingOption _tmpAppointmentPricingOption;
          // The constructor takes columns 0 to 12; the timestamp is not one of its arguments.
          _tmpAppointmentPricingOption = new CachedAppointmentPricingOption(_tmpId,_tmpAppointmentId,_tmpPricingOptionId,_tmpName,_tmpDescription,_tmpIsBookable,_tmpIsStaffRequired,_tmpStartDateTime,_tmpEndDateTime,_tmpLocationId,_tmpPrimaryStaffId,_tmpSecondaryStaffId,_tmpGenderPreference);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(13);
          // timestamp is set after construction from column 13.
          _tmpAppointmentPricingOption.setTimestamp(_tmpTimestamp);
          // Looks up the staff list by the same key used in the first pass; options that share a
          // primary staff id receive the same list object.
          ArrayList<Staff> _tmpStaffMembersCollection_1 = null;
          if (!_cursor.isNull(10)) {
            final long _tmpKey_3 = _cursor.getLong(10);
            _tmpStaffMembersCollection_1 = _collectionStaffMembers.get(_tmpKey_3);
          }
          // A NULL staff id, or one missing from the map, gets a fresh empty list, so
          // setStaffMembers never receives null.
          if (_tmpStaffMembersCollection_1 == null) {
            _tmpStaffMembersCollection_1 = new ArrayList<Staff>();
          }
          ArrayList<Staff> _tmpExtrasCollection_1 = null;
          if (!_cursor.isNull(11)) {
            final long _tmpKey_4 = _cursor.getLong(11);
            _tmpExtrasCollection_1 = _collectionExtras.get(_tmpKey_4);
          }
          // Same rule for the secondary staff list passed to setExtras.
          if (_tmpExtrasCollection_1 == null) {
            _tmpExtrasCollection_1 = new ArrayList<Staff>();
          }
          _item = new JoinAppointmentPricingOption();
          _item.appointmentPricingOption = _tmpAppointmentPricingOption;
          _item.setStaffMembers(_tmpStaffMembersCollection_1);
          _item.setExtras(_tmpExtrasCollection_1);
          _tmpGroup.add(_item);
        }
      }
    } finally {
      // Runs on every exit, including the early return when appointment_id is missing.
      _cursor.close();
    }
  }

  /**
   * Same batching and routing as loadPricingOptions, keyed by location_id; it has no nested
   * relation, so the cursor is read once and the copy flag is false. Each matching location row is
   * appended to the list of its own key.
   */
  private void loadLocations(final LongSparseArray<ArrayList<CachedLocation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      // Chunks of 999 keys for the same parameter limit; the chunks share the caller's lists, so
      // results reach the original map.
      LongSparseArray<ArrayList<CachedLocation>> _tmpInnerMap = new LongSparseArray<ArrayList<CachedLocation>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadLocations(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CachedLocation>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadLocations(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column positions 0 to 18 follow this list and are read by position below.
    _stringBuilder.append("SELECT `location_id`,`account_name`,`street_1`,`street_2`,`state`,`state_code`,`city`,`country_code`,`country_name`,`postal_code`,`latitude`,`longitude`,`business_name`,`locale`,`description`,`email`,`phone`,`website`,`timestamp` FROM `location` WHERE `location_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex ++;
    }
    // A single pass needs no copy of the rows, hence false.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
      // Without location_id no row can be matched, so every list is left empty.
      if (_cursorIndexOfLocationId == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfLocationId);
        // A row is added only to the list whose key equals its location_id.
        final ArrayList<CachedLocation> _tmpGroup = _map.get(_tmpKey);
        if (_tmpGroup != null) {
          final CachedLocation _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpAccountName;
          if (_cursor.isNull(1)) {
            _tmpAccountName = null;
          } else {
            _tmpAccountName = _cursor.getString(1);
          }
          final String _tmpStreet1;
          if (_cursor.isNull(2)) {
            _tmpStreet1 = null;
          } else {
            _tmpStreet1 = _cursor.getString(2);
          }
          final String _tmpStreet2;
          if (_cursor.isNull(3)) {
            _tmpStreet2 = null;
          } else {
            _tmpStreet2 = _cursor.getString(3);
          }
          final String _tmpState;
          if (_cursor.isNull(4)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(4);
          }
          final String _tmpStateCode;
          if (_cursor.isNull(5)) {
            _tmpStateCode = null;
          } else {
            _tmpStateCode = _cursor.getString(5);
          }
          final String _tmpCity;
          if (_cursor.isNull(6)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(6);
          }
          final String _tmpCountryCode;
          if (_cursor.isNull(7)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _cursor.getString(7);
          }
          final String _tmpCountryName;
          if (_cursor.isNull(8)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _cursor.getString(8);
          }
          final String _tmpPostalCode;
          if (_cursor.isNull(9)) {
            _tmpPostalCode = null;
          } else {
            _tmpPostalCode = _cursor.getString(9);
          }
          // Latitude and longitude are boxed Doubles so a NULL column becomes null rather than
          // 0.0.
          final Double _tmpLatitude;
          if (_cursor.isNull(10)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(10);
          }
          final Double _tmpLongitude;
          if (_cursor.isNull(11)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(11);
          }
          final String _tmpBusinessName;
          if (_cursor.isNull(12)) {
            _tmpBusinessName = null;
          } else {
            _tmpBusinessName = _cursor.getString(12);
          }
          final String _tmpLocale;
          if (_cursor.isNull(13)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _cursor.getString(13);
          }
          final String _tmpDescription;
          if (_cursor.isNull(14)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(14);
          }
          final String _tmpEmail;
          if (_cursor.isNull(15)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(15);
          }
          final String _tmpPhone;
          if (_cursor.isNull(16)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(16);
          }
          final String _tmpWebsite;
          if (_cursor.isNull(17)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _cursor.getString(17);
          }
          // Built from columns 0 to 17; the timestamp in column 18 is set separately just below.
          _item = new CachedLocation(_tmpId,_tmpAccountName,_tmpStreet1,_tmpStreet2,_tmpState,_tmpStateCode,_tmpCity,_tmpCountryCode,_tmpCountryName,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpBusinessName,_tmpLocale,_tmpDescription,_tmpEmail,_tmpPhone,_tmpWebsite);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(18);
          _item.setTimestamp(_tmpTimestamp);
          _tmpGroup.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the staff rows whose employee_id equals its key.
   * loadPricingOptions calls it once for primary and once for secondary staff ids, with the same
   * 999-key batching as the other loaders.
   */
  private void loadStaff(final LongSparseArray<ArrayList<Staff>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      // Chunks share the caller's list objects, so staff found in any chunk reach the original
      // map.
      LongSparseArray<ArrayList<Staff>> _tmpInnerMap = new LongSparseArray<ArrayList<Staff>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadStaff(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Staff>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadStaff(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Positions 0 to 9 follow this column list; employee_id is position 0 and timestamp position
    // 9.
    _stringBuilder.append("SELECT `employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp` FROM `staff` WHERE `employee_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex ++;
    }
    // Read once, so no copy of the rows is requested.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndex(_cursor, "employee_id");
      if (_cursorIndexOfEmployeeId == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        // A row with a NULL employee_id cannot be routed to a key and is skipped.
        if (!_cursor.isNull(_cursorIndexOfEmployeeId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfEmployeeId);
          final ArrayList<Staff> _tmpGroup = _map.get(_tmpKey);
          if (_tmpGroup != null) {
            final Staff _item;
            final long _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getLong(0);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(1);
            final String _tmpFirstName;
            if (_cursor.isNull(2)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(2);
            }
            final String _tmpLastName;
            if (_cursor.isNull(3)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(3);
            }
            final long _tmpTypeId;
            _tmpTypeId = _cursor.getLong(4);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(5)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(5);
            }
            final String _tmpProfileDescription;
            if (_cursor.isNull(6)) {
              _tmpProfileDescription = null;
            } else {
              _tmpProfileDescription = _cursor.getString(6);
            }
            final int _tmpRank;
            _tmpRank = _cursor.getInt(7);
            final long _tmpGenderId;
            _tmpGenderId = _cursor.getLong(8);
            // rank is read as an int and the other ids as longs; the timestamp from column 9 is
            // set after construction.
            _item = new Staff(_tmpEmployeeId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(9);
            _item.setTimestamp(_tmpTimestamp);
            _tmpGroup.add(_item);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed: every column maps to a primitive, a boxed number or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected DataSource.Factory<Integer, JoinAppointment> createPagingFactory(LocationQuery query) {
    // LocationQuery is used directly as a SupportSQLiteQuery, so it supplies both the SQL and its
    // arguments.
    final SupportSQLiteQuery _internalQuery = query;
    return new DataSource.Factory<Integer, JoinAppointment>() {
      @Override
      public LimitOffsetDataSource<JoinAppointment> create() {
        // The four named tables are watched, so a change to appointments, pricing options,
        // locations or staff invalidates the data source; the first true runs each page load in a
        // transaction so a page and its related rows are read together.
        return new LimitOffsetDataSource<JoinAppointment>(database, _internalQuery, true, true, "staff", "appointments_pricing_option", "location", "appointments") {
          @Override
          protected List<JoinAppointment> convertRows(Cursor cursor) {
            final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndex(cursor, "appointment_id");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndex(cursor, "total_price");
            final int _cursorIndexOfTotalCurrencyCode = CursorUtil.getColumnIndex(cursor, "total_currency_code");
            final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndex(cursor, "start_date_time");
            final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndex(cursor, "end_date_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(cursor, "location_id");
            final int _cursorIndexOfConfirmable = CursorUtil.getColumnIndex(cursor, "confirmable");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(cursor, "timestamp");
            // Pricing option lists are keyed by appointment_id; location lists are keyed by
            // location_id and attached through setExtras.
            final LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionPricingOptions = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
            final LongSparseArray<ArrayList<CachedLocation>> _collectionExtras = new LongSparseArray<ArrayList<CachedLocation>>();
            // First pass over the page: one list per distinct appointment id and per distinct
            // location id, so appointments at the same location share one list.
            while(cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = cursor.getLong(_cursorIndexOfAppointmentId);
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionPricingOptions.get(_tmpKey);
              if (_tmpPricingOptionsCollection == null) {
                _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                _collectionPricingOptions.put(_tmpKey, _tmpPricingOptionsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = cursor.getLong(_cursorIndexOfLocationId);
              ArrayList<CachedLocation> _tmpExtrasCollection = _collectionExtras.get(_tmpKey_1);
              if (_tmpExtrasCollection == null) {
                _tmpExtrasCollection = new ArrayList<CachedLocation>();
                _collectionExtras.put(_tmpKey_1, _tmpExtrasCollection);
              }
            }
            // Rewinds so the build loop starts at the first row of the page.
            cursor.moveToPosition(-1);
            // The loaders fill the maps in place and must run before the build loop, which only
            // reads them.
            loadPricingOptions(_collectionPricingOptions);
            loadLocations(_collectionExtras);
            // Sized to the row count; one JoinAppointment is produced per row, duplicates
            // included.
            final List<JoinAppointment> _result = new ArrayList<JoinAppointment>(cursor.getCount());
            while (cursor.moveToNext()) {
              final JoinAppointment _item;
              final CachedAppointment _tmpAppointment;
              final long _tmpId;
              // An absent column yields id 0 instead of an error.
              if (_cursorIndexOfAppointmentId == -1) {
                _tmpId = 0;
              } else {
                _tmpId = cursor.getLong(_cursorIndexOfAppointmentId);
              }
              final String _tmpTotalPrice;
              if (_cursorIndexOfTotalPrice == -1 || cursor.isNull(_cursorIndexOfTotalPrice)) {
                _tmpTotalPrice = null;
              } else {
                _tmpTotalPrice = cursor.getString(_cursorIndexOfTotalPrice);
              }
              final String _tmpTotalCurrencyCode;
              if (_cursorIndexOfTotalCurrencyCode == -1 || cursor.isNull(_cursorIndexOfTotalCurrencyCode)) {
                _tmpTotalCurrencyCode = null;
              } else {
                _tmpTotalCurrencyCode = cursor.getString(_cursorIndexOfTotalCurrencyCode);
              }
              final String _tmpStartDateTime;
              if (_cursorIndexOfStartDateTime == -1 || cursor.isNull(_cursorIndexOfStartDateTime)) {
                _tmpStartDateTime = null;
              } else {
                _tmpStartDateTime = cursor.getString(_cursorIndexOfStartDateTime);
              }
              final String _tmpEndDateTime;
              if (_cursorIndexOfEndDateTime == -1 || cursor.isNull(_cursorIndexOfEndDateTime)) {
                _tmpEndDateTime = null;
              } else {
                _tmpEndDateTime = cursor.getString(_cursorIndexOfEndDateTime);
              }
              final int _tmpStatus;
              // Missing status or location_id becomes 0, and a missing confirmable column reads as
              // false.
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = 0;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final long _tmpLocationId;
              if (_cursorIndexOfLocationId == -1) {
                _tmpLocationId = 0;
              } else {
                _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
              }
              final boolean _tmpConfirmable;
              final int _tmp;
              if (_cursorIndexOfConfirmable == -1) {
                _tmp = 0;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfConfirmable);
              }
              _tmpConfirmable = _tmp != 0;
              // The constructor takes everything except the timestamp.
              _tmpAppointment = new CachedAppointment(_tmpId,_tmpTotalPrice,_tmpTotalCurrencyCode,_tmpStartDateTime,_tmpEndDateTime,_tmpStatus,_tmpLocationId,_tmpConfirmable);
              // Without a timestamp column the entity keeps whatever its constructor sets.
              if (_cursorIndexOfTimestamp != -1) {
                final long _tmpTimestamp;
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                _tmpAppointment.setTimestamp(_tmpTimestamp);
              }
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = null;
              final long _tmpKey_2;
              // Re-reads the appointment id to fetch the list filled by loadPricingOptions; an id
              // with no options gets a new empty list.
              _tmpKey_2 = cursor.getLong(_cursorIndexOfAppointmentId);
              _tmpPricingOptionsCollection_1 = _collectionPricingOptions.get(_tmpKey_2);
              if (_tmpPricingOptionsCollection_1 == null) {
                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
              }
              ArrayList<CachedLocation> _tmpExtrasCollection_1 = null;
              final long _tmpKey_3;
              // Same lookup for the location list; a location id with no stored location gets an
              // empty list.
              _tmpKey_3 = cursor.getLong(_cursorIndexOfLocationId);
              _tmpExtrasCollection_1 = _collectionExtras.get(_tmpKey_3);
              if (_tmpExtrasCollection_1 == null) {
                _tmpExtrasCollection_1 = new ArrayList<CachedLocation>();
              }
              // Both relation lists are always non-null on the result, at worst empty.
              _item = new JoinAppointment();
              _item.appointment = _tmpAppointment;
              _item.setPricingOptions(_tmpPricingOptionsCollection_1);
              _item.setExtras(_tmpExtrasCollection_1);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void clearTable() {
    // Blocking form; Room's assertion fails if it is called from inside a suspending transaction,
    // where clearTableSuspend applies.
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back on success and on error.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark endTransaction rolls the delete back, which is what happens when
      // executeUpdateDelete throws.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Object clearTableSuspend(Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable in its transaction context; the body still opens
    // its own transaction around the delete and reports Unit as its result.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release follows endTransaction so the statement is not handed to another caller while
          // this transaction is open.
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void upsertAppointments(List<AppointmentEntity> appointments, StaffQueries staffQueries,
      PricingOptionsDao pricingOptionsDao) {
    // The superclass does the writing; wrapping it here makes all of its writes commit together,
    // or none of them if it throws.
    database.beginTransaction();
    try {
      super.upsertAppointments(appointments,staffQueries,pricingOptionsDao);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(CachedAppointment appointment) {
    // Blocking insert; fails fast if called inside a suspending transaction, where
    // insertAndReturnIdSuspend applies.
    database.assertNotSuspendingTransaction();
    long _result;
    database.beginTransaction();
    try {
      // Returns the row id reported by the INSERT OR IGNORE; when the key already exists no row is
      // written.
      _result = insertionAdapter.insertAndReturnId(appointment);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _result;
  }

  @Override
  public Object insertAndReturnIdSuspend(CachedAppointment appointment,
      Continuation<? super Long> continuation) {
    // Same insert run through the coroutine path; the Long result resumes the continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        long _result;
        database.beginTransaction();
        try {
          _result = insertionAdapter.insertAndReturnId(appointment);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return _result;
      }
    }, continuation);
  }

  @Override
  public int update(CachedAppointment appointment) {
    database.assertNotSuspendingTransaction();
    int _total = 0;
    database.beginTransaction();
    try {
      // handle returns how many rows the UPDATE changed, 0 when no row has this appointment_id and
      // location_id.
      _total += updateAdapter.handle(appointment);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _total;
  }

  @Override
  public Object updateSuspend(CachedAppointment appointment, Continuation<? super Integer> continuation) {
    // Coroutine form of update; the count is boxed into an Integer for the continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          _total += updateAdapter.handle(appointment);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return _total;
      }
    }, continuation);
  }

  @Override
  public void insertAll(List<? extends CachedAppointment> appointments) {
    // Every insert the superclass makes joins this single transaction, so a failure part-way
    // leaves none of the list stored.
    database.beginTransaction();
    try {
      super.insertAll(appointments);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected Single<Integer> countQuery(LocationQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // A single pass, so no copy of the rows is requested.
          final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
          try {
            final Integer _result;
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
            // No row, or NULL in column 0, makes the Single fail with EmptyResultSetException, and
            // the transaction ends unmarked. Example: SELECT COUNT(*) over zero matching rows
            // still returns one row holding 0, so it succeeds with 0.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _internalQuery.getSql());
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public int executeDelete(LocationQuery query) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Maybe<JoinAppointment> findById(long id) {
    final String _sql = "SELECT * FROM appointments WHERE appointments.appointment_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Maybe.fromCallable completes empty when call returns null, so an unknown id gives an empty
    // Maybe rather than an error.
    return Maybe.fromCallable(new Callable<JoinAppointment>() {
      @Override
      public JoinAppointment call() throws Exception {
        database.beginTransaction();
        try {
          // Copy flag true because the cursor is walked twice with the related-table queries in
          // between.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // SELECT * on appointments supplies these columns, so the throwing lookup is used and
            // no fallback values are needed.
            final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
            final int _cursorIndexOfTotalCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "total_currency_code");
            final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
            final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfConfirmable = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmable");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionPricingOptions = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
            final LongSparseArray<ArrayList<CachedLocation>> _collectionExtras = new LongSparseArray<ArrayList<CachedLocation>>();
            // Keys are gathered from every row even though only the first row becomes the result.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAppointmentId);
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionPricingOptions.get(_tmpKey);
              if (_tmpPricingOptionsCollection == null) {
                _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                _collectionPricingOptions.put(_tmpKey, _tmpPricingOptionsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocationId);
              ArrayList<CachedLocation> _tmpExtrasCollection = _collectionExtras.get(_tmpKey_1);
              if (_tmpExtrasCollection == null) {
                _tmpExtrasCollection = new ArrayList<CachedLocation>();
                _collectionExtras.put(_tmpKey_1, _tmpExtrasCollection);
              }
            }
            // Rewinds, though moveToFirst below repositions the cursor on its own.
            _cursor.moveToPosition(-1);
            loadPricingOptions(_collectionPricingOptions);
            loadLocations(_collectionExtras);
            final JoinAppointment _result;
            // Only the first row is built; with no row the result stays null and the Maybe
            // completes empty.
            if (_cursor.moveToFirst()) {
              final JoinAppointment _item_1;
              final CachedAppointment _tmpAppointment;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfAppointmentId);
              final String _tmpTotalPrice;
              if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                _tmpTotalPrice = null;
              } else {
                _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
              }
              final String _tmpTotalCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfTotalCurrencyCode)) {
                _tmpTotalCurrencyCode = null;
              } else {
                _tmpTotalCurrencyCode = _cursor.getString(_cursorIndexOfTotalCurrencyCode);
              }
              final String _tmpStartDateTime;
              if (_cursor.isNull(_cursorIndexOfStartDateTime)) {
                _tmpStartDateTime = null;
              } else {
                _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
              }
              final String _tmpEndDateTime;
              if (_cursor.isNull(_cursorIndexOfEndDateTime)) {
                _tmpEndDateTime = null;
              } else {
                _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
              }
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              final long _tmpLocationId;
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
              final boolean _tmpConfirmable;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfConfirmable);
              _tmpConfirmable = _tmp != 0;
              _tmpAppointment = new CachedAppointment(_tmpId,_tmpTotalPrice,_tmpTotalCurrencyCode,_tmpStartDateTime,_tmpEndDateTime,_tmpStatus,_tmpLocationId,_tmpConfirmable);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              _tmpAppointment.setTimestamp(_tmpTimestamp);
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = null;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAppointmentId);
              _tmpPricingOptionsCollection_1 = _collectionPricingOptions.get(_tmpKey_2);
              if (_tmpPricingOptionsCollection_1 == null) {
                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
              }
              ArrayList<CachedLocation> _tmpExtrasCollection_1 = null;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfLocationId);
              _tmpExtrasCollection_1 = _collectionExtras.get(_tmpKey_3);
              if (_tmpExtrasCollection_1 == null) {
                _tmpExtrasCollection_1 = new ArrayList<CachedLocation>();
              }
              _item_1 = new JoinAppointment();
              _item_1.appointment = _tmpAppointment;
              _item_1.setPricingOptions(_tmpPricingOptionsCollection_1);
              _item_1.setExtras(_tmpExtrasCollection_1);
              _result = _item_1;
            } else {
              _result = null;
            }
            // Marked successful only after the result is fully built; an exception ends the
            // transaction unmarked and the Maybe errors.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected Single<List<JoinAppointment>> queryPage(LocationQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return RxRoom.createSingle(new Callable<List<JoinAppointment>>() {
      @Override
      public List<JoinAppointment> call() throws Exception {
        database.beginTransaction();
        try {
          // Copy flag true, since the cursor is walked twice with the related-table queries in
          // between.
          final Cursor _cursor = DBUtil.query(database, _internalQuery, true, null);
          try {
            final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndex(_cursor, "appointment_id");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndex(_cursor, "total_price");
            final int _cursorIndexOfTotalCurrencyCode = CursorUtil.getColumnIndex(_cursor, "total_currency_code");
            final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndex(_cursor, "start_date_time");
            final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndex(_cursor, "end_date_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
            final int _cursorIndexOfConfirmable = CursorUtil.getColumnIndex(_cursor, "confirmable");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
            final LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionPricingOptions = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
            final LongSparseArray<ArrayList<CachedLocation>> _collectionExtras = new LongSparseArray<ArrayList<CachedLocation>>();
            // First pass: one list per distinct appointment id and per distinct location id; rows
            // at the same location share one location list.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAppointmentId);
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionPricingOptions.get(_tmpKey);
              if (_tmpPricingOptionsCollection == null) {
                _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                _collectionPricingOptions.put(_tmpKey, _tmpPricingOptionsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocationId);
              ArrayList<CachedLocation> _tmpExtrasCollection = _collectionExtras.get(_tmpKey_1);
              if (_tmpExtrasCollection == null) {
                _tmpExtrasCollection = new ArrayList<CachedLocation>();
                _collectionExtras.put(_tmpKey_1, _tmpExtrasCollection);
              }
            }
            // Rewinds so the build loop starts from the first row.
            _cursor.moveToPosition(-1);
            loadPricingOptions(_collectionPricingOptions);
            loadLocations(_collectionExtras);
            // One JoinAppointment per row, in cursor order.
            final List<JoinAppointment> _result = new ArrayList<JoinAppointment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final JoinAppointment _item;
              final CachedAppointment _tmpAppointment;
              final long _tmpId;
              // A missing column falls back to 0, null or false exactly as in convertRows.
              if (_cursorIndexOfAppointmentId == -1) {
                _tmpId = 0;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfAppointmentId);
              }
              final String _tmpTotalPrice;
              if (_cursorIndexOfTotalPrice == -1 || _cursor.isNull(_cursorIndexOfTotalPrice)) {
                _tmpTotalPrice = null;
              } else {
                _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
              }
              final String _tmpTotalCurrencyCode;
              if (_cursorIndexOfTotalCurrencyCode == -1 || _cursor.isNull(_cursorIndexOfTotalCurrencyCode)) {
                _tmpTotalCurrencyCode = null;
              } else {
                _tmpTotalCurrencyCode = _cursor.getString(_cursorIndexOfTotalCurrencyCode);
              }
              final String _tmpStartDateTime;
              if (_cursorIndexOfStartDateTime == -1 || _cursor.isNull(_cursorIndexOfStartDateTime)) {
                _tmpStartDateTime = null;
              } else {
                _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
              }
              final String _tmpEndDateTime;
              if (_cursorIndexOfEndDateTime == -1 || _cursor.isNull(_cursorIndexOfEndDateTime)) {
                _tmpEndDateTime = null;
              } else {
                _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
              }
              final int _tmpStatus;
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = 0;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              final long _tmpLocationId;
              if (_cursorIndexOfLocationId == -1) {
                _tmpLocationId = 0;
              } else {
                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
              }
              final boolean _tmpConfirmable;
              final int _tmp;
              if (_cursorIndexOfConfirmable == -1) {
                _tmp = 0;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfConfirmable);
              }
              _tmpConfirmable = _tmp != 0;
              _tmpAppointment = new CachedAppointment(_tmpId,_tmpTotalPrice,_tmpTotalCurrencyCode,_tmpStartDateTime,_tmpEndDateTime,_tmpStatus,_tmpLocationId,_tmpConfirmable);
              if (_cursorIndexOfTimestamp != -1) {
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpAppointment.setTimestamp(_tmpTimestamp);
              }
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = null;
              final long _tmpKey_2;
              // Fetches the option list filled by loadPricingOptions; an id with none gets a new
              // empty list.
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfAppointmentId);
              _tmpPricingOptionsCollection_1 = _collectionPricingOptions.get(_tmpKey_2);
              if (_tmpPricingOptionsCollection_1 == null) {
                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
              }
              ArrayList<CachedLocation> _tmpExtrasCollection_1 = null;
              final long _tmpKey_3;
              // Fetches the location list by location_id; an id with no stored location gets an
              // empty list.
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfLocationId);
              _tmpExtrasCollection_1 = _collectionExtras.get(_tmpKey_3);
              if (_tmpExtrasCollection_1 == null) {
                _tmpExtrasCollection_1 = new ArrayList<CachedLocation>();
              }
              _item = new JoinAppointment();
              _item.appointment = _tmpAppointment;
              _item.setPricingOptions(_tmpPricingOptionsCollection_1);
              _item.setExtras(_tmpExtrasCollection_1);
              _result.add(_item);
            }
            // Marked successful only after every row is built; an exception ends the transaction
            // unmarked and the Single errors.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
