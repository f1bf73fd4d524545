/*
 * Reads and writes rows of the appointments_pricing_option table for
 * CachedAppointmentPricingOption. One insertion adapter and one update adapter share bindOption,
 * which binds an entity's fields to the first fourteen placeholders in column order. insert and
 * update each run their adapter inside a transaction and return the new row id or the changed row
 * count. insertLocations runs the parent's batch insert inside one transaction.
 */
package app.appointments3;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.appointments.cache.CachedAppointmentPricingOption;

public final class StaffPricingOptionDao_Impl extends PricingOptionsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CachedAppointmentPricingOption> __insertionAdapterOfCachedAppointmentPricingOption;

    private final EntityDeletionOrUpdateAdapter<CachedAppointmentPricingOption> __updateAdapterOfCachedAppointmentPricingOption;

    public StaffPricingOptionDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // OR IGNORE skips a row that conflicts with a stored one, keeping the stored row instead
        // of replacing it or raising an error.
        this.__insertionAdapterOfCachedAppointmentPricingOption = new EntityInsertionAdapter<CachedAppointmentPricingOption>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `appointments_pricing_option` (`appointment_pricing_option_id`,`appointment_id`,`pricing_option_id`,`name`,`description`,`is_bookable`,`is_staff_required`,`start_date_time`,`end_date_time`,`location_id`,`primary_staff_id`,`secondary_staff_id`,`gender_preference`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final CachedAppointmentPricingOption entity) {
                bindOption(statement, entity);
            }
        };
        // Rows are matched on both id and location id, so an entity whose location differs from
        // the stored row's changes nothing. OR IGNORE skips a change that would break a
        // constraint.
        this.__updateAdapterOfCachedAppointmentPricingOption = new EntityDeletionOrUpdateAdapter<CachedAppointmentPricingOption>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR IGNORE `appointments_pricing_option` SET `appointment_pricing_option_id` = ?,`appointment_id` = ?,`pricing_option_id` = ?,`name` = ?,`description` = ?,`is_bookable` = ?,`is_staff_required` = ?,`start_date_time` = ?,`end_date_time` = ?,`location_id` = ?,`primary_staff_id` = ?,`secondary_staff_id` = ?,`gender_preference` = ?,`timestamp` = ? WHERE `appointment_pricing_option_id` = ? AND `location_id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final CachedAppointmentPricingOption entity) {
                bindOption(statement, entity);
                // Placeholders 15 and 16 belong to the WHERE clause; an entity with id 7 at
                // location 3 binds 15=7 and 16=3.
                statement.bindLong(15, entity.getId());
                statement.bindLong(16, entity.getLocationId());
            }
        };
    }

    /**
     * Positions follow the column list of both queries, from 1 for the id to 14 for the timestamp;
     * reordering the columns in either query means reordering the binds here.
     */
    private static void bindOption(final SupportSQLiteStatement statement, final CachedAppointmentPricingOption entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAppointmentId());
        statement.bindLong(3, entity.getPricingOptionId());
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getDescription());
        // SQLite has no boolean type, so flags are stored as 1 or 0.
        statement.bindLong(6, entity.isBookable() ? 1L : 0L);
        statement.bindLong(7, entity.isStaffRequired() ? 1L : 0L);
        statement.bindString(8, entity.getStartDateTime());
        statement.bindString(9, entity.getEndDateTime());
        statement.bindLong(10, entity.getLocationId());
        // Staff ids are optional; a missing one is stored as NULL rather than as a number.
        if (entity.getPrimaryStaffId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, entity.getPrimaryStaffId());
        }
        if (entity.getSecondaryStaffId() == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, entity.getSecondaryStaffId());
        }
        statement.bindLong(13, entity.getGenderPreferenceId());
        statement.bindLong(14, entity.getTimestamp());
    }

    @Override
    public long insert(final CachedAppointmentPricingOption entity) {
        // Room throws here when this blocking call is made within a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the new rowid, or -1 when OR IGNORE skipped the row.
            final long _result = __insertionAdapterOfCachedAppointmentPricingOption.insertAndReturnId(entity);
            // Without setTransactionSuccessful, endTransaction in the finally block rolls the
            // write back, which is what happens when the adapter throws.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final CachedAppointmentPricingOption entity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed: 0 when no row has that id and location,
            // or when the change was ignored.
            _total += __updateAdapterOfCachedAppointmentPricingOption.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertLocations(final List<? extends CachedAppointmentPricingOption> entities) {
        __db.beginTransaction();
        try {
            // The outer transaction makes the parent's inserts commit together or, on an
            // exception, not at all.
            super.insertLocations(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * No type converters are needed, since every column binds as a plain long, string or null.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
