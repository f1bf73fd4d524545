/*
 * Defines a Room database of thirteen cached tables and opens it through SQLite. createOpenHelper
 * hands Room a RoomOpenHelper delegate. Room calls its createAllTables and onCreate for a new
 * file, dropAllTables on destructive fallback, onOpen on each open, and onPreMigrate,
 * onValidateSchema and onPostMigrate around migrations. Each execSQL in createAllTables,
 * dropAllTables and onOpen goes either through New Relic's SQLiteInstrumentation or straight to
 * the SupportSQLiteDatabase, depending on the runtime type of the handle. The DAO getters each
 * build one implementation on first use and keep it in a volatile field. clearAllTables empties
 * every table in one transaction and then checkpoints and vacuums the file.
 */
package com.galrelor.brandedapp.core.data.cache.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import alarms.AlarmDao;
import alarms.AlarmDao_Impl;
import app.alarms2.AlarmSync;
import app.alarms2.StaffDao_Impl;
import app.appointments3.AppointmentDao;
import app.appointments3.AppointmentDaoImpl;
import app.appointments3.PricingOptionsDao;
import app.appointments3.StaffPricingOptionDao_Impl;
import app.data.dao.BookingSettingsDao;
import app.data.dao.BookingSettingsRepository;
import app.data.dao.MenuItemTypeDao;
import app.data.dao.MenuItemTypeRepository;
import app.data.location.BaseLocationAccessDao;
import app.data.location.LocationAccessDaoImpl;
import app.data.location.LocationDao;
import app.data.location.LocationDaoImpl;
import app.pricing.dao.PricingCategoryStore;
import app.pricing.dao.PricingOptionCategoryDaoImpl;
import app.pricing.dao.PricingOptionDaoImpl;
import app.pricing.dao.PricingOptionStore;
import schedule.ScheduleDao;
import schedule.SocialMediaDao_Impl;
import app.staff2.PricingOptionQueries;
import app.staff2.StaffDao;
import app.staff2.StaffPricingOptionDao;
import app.staff2.StaffQueries;

/**
 * Concrete AppDatabase whose abstract DAO getters are implemented here. The same thirteen table
 * names appear in createAllTables, dropAllTables, clearAllTables, createInvalidationTracker and
 * onValidateSchema, so adding or renaming a table means changing all five lists and the schema
 * version together.
 */
@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of the thirteen volatile fields here holds one DAO and is written only by its own
     * getter, inside a block synchronized on this. Because the field is volatile, a thread that
     * reads a non-null value without the lock also sees a fully constructed object. This field
     * holds the StaffQueries that getUserDao builds as a StaffDao.
     */
    private volatile StaffQueries previousLocationsDao;
    /**
     * Holds the PricingCategoryStore that getStaffDao builds as a PricingOptionCategoryDaoImpl. It
     * stays null until that getter is first called.
     */
    private volatile PricingCategoryStore featuredClassesDao;
    /**
     * Holds the PricingOptionQueries that getPricingOptionQueries builds as a
     * StaffPricingOptionDao.
     */
    private volatile PricingOptionQueries recentlyVisitedLocationDao;
    /**
     * Holds the ScheduleDao that getClassDao builds as a SocialMediaDao_Impl.
     */
    private volatile ScheduleDao providedMediaSourcesDao;
    /**
     * Holds the BookingSettingsRepository that getClientDao builds as a BookingSettingsDao.
     */
    private volatile BookingSettingsRepository oldLocationDao;
    /**
     * Holds the MenuItemTypeRepository that getClientCacheDao builds as a MenuItemTypeDao.
     */
    private volatile MenuItemTypeRepository menuProductsDao;
    /**
     * Holds the LocationDao that getLocationCacheDao builds as a LocationDaoImpl.
     */
    private volatile LocationDao locationDao;
    /**
     * Holds the BaseLocationAccessDao that getLocationDao builds as a LocationAccessDaoImpl.
     */
    private volatile BaseLocationAccessDao locationAccessDao;
    /**
     * Holds the AppointmentDao that getSessionDao builds as an AppointmentDaoImpl.
     */
    private volatile AppointmentDao oldAppointmentsDao;
    /**
     * Holds the PricingOptionsDao that getSessionCacheDao builds as a StaffPricingOptionDao_Impl.
     */
    private volatile PricingOptionsDao oldAppointmentStaffDao;
    /**
     * Holds the PricingOptionStore that getStaffCacheDao builds as a PricingOptionDaoImpl.
     */
    private volatile PricingOptionStore oldServicesDao;
    /**
     * Holds the AlarmSync that getAlarmSync builds as a StaffDao_Impl.
     */
    private volatile AlarmSync staffDao;
    /**
     * Holds the AlarmDao that getAppointmentDao builds as an AlarmDao_Impl.
     */
    private volatile AlarmDao alarmDao;

    /**
     * Builds the helper that Room opens the file with. RoomOpenHelper is both the callback and the
     * holder of the schema logic, and the platform helper made by the configured factory calls it
     * back on create, upgrade and open. The first hash passed after the delegate must equal the
     * one createAllTables writes into room_master_table; otherwise opening an existing file fails
     * the identity check.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The schema version is 35. A database file written at 34 can open only through a
        // Migration from 34 to 35 supplied in the configuration, or through destructive fallback,
        // since getAutoMigrations supplies none. Any change to a CREATE statement below needs a
        // new version, a new identity hash here and in createAllTables, and matching validation
        // entries.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(35) {
            // Runs on a database file that has no schema yet, and again after dropAllTables during
            // destructive fallback. Every statement uses IF NOT EXISTS, so running it on a file
            // that already holds some of these tables leaves those tables as they are instead of
            // failing.
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Plain SQLiteDatabase instances are routed through New Relic's instrumentation.
                final boolean _stmt = (Object) db instanceof SQLiteDatabase;
                // The cast through Object is needed because SQLiteDatabase is a final class that
                // does not implement SupportSQLiteDatabase. Without it the compiler rejects both
                // the instanceof test and the cast. The same pattern repeats for every statement
                // below.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `staff` (`employee_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `photo_url` TEXT NOT NULL, `profile_description` TEXT NOT NULL, `rank` INTEGER NOT NULL, `gender_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`employee_id`, `location_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `staff` (`employee_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `photo_url` TEXT NOT NULL, `profile_description` TEXT NOT NULL, `rank` INTEGER NOT NULL, `gender_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`employee_id`, `location_id`))");
                }
                // The key is (category_id, location_id). The unique index created next also forces
                // category_id alone to be unique across all locations, so inserting category 5 for
                // location 1 and then category 5 for location 2 fails on the index, not on the
                // key.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `pricing_option_category` (`category_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `category_position` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `location_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `pricing_option_category` (`category_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `category_position` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `location_id`))");
                }
                // SQLite accepts a foreign key only if the parent column is the whole primary key
                // or has a unique index. category_id is only part of a composite key, so this
                // index is what lets staff_pricing_option and pricing_option reference it.
                // Dropping the index would make writes to those child tables fail with a foreign
                // key mismatch once foreign keys are on.
                if (!_stmt) {
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pricing_option_category_category_id` ON `pricing_option_category` (`category_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_pricing_option_category_category_id` ON `pricing_option_category` (`category_id`)");
                }
                // Must run after pricing_option_category exists, since its foreign key names that
                // table.
                if (!_stmt) {
                    // The key is (menu_group_item_id, staff_id, location_id), so the same
                    // pricing_option_id may appear in many rows, one per staff member. With foreign
                    // keys enabled, deleting a pricing_option_category row deletes every row here
                    // that points at it.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `staff_pricing_option` (`pricing_option_id` INTEGER NOT NULL, `menu_group_item_id` INTEGER NOT NULL, `staff_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `pricing_option_position` INTEGER NOT NULL, `menu_action_type` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`menu_group_item_id`, `staff_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `staff_pricing_option` (`pricing_option_id` INTEGER NOT NULL, `menu_group_item_id` INTEGER NOT NULL, `staff_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `pricing_option_position` INTEGER NOT NULL, `menu_action_type` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`menu_group_item_id`, `staff_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                // Indexing the child column lets SQLite find the rows to cascade-delete without
                // scanning the whole table when a category row goes away.
                if (!_stmt) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_staff_pricing_option_f_category_id` ON `staff_pricing_option` (`f_category_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_staff_pricing_option_f_category_id` ON `staff_pricing_option` (`f_category_id`)");
                }
                // The key is two TEXT columns, (source_id, name), so one source can hold many
                // named entries. link and handle are the only nullable columns in this table.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `social_media` (`source_id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT, `handle` TEXT, `rank` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `name`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `social_media` (`source_id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT, `handle` TEXT, `rank` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `name`))");
                }
                // One row per location_id. external_ecommerce_link is nullable, while the
                // flag-like columns are NOT NULL integers.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `booking_settings` (`location_id` INTEGER NOT NULL, `select_staff` INTEGER NOT NULL, `allow_cancel_appointments` INTEGER NOT NULL, `external_ecommerce_link` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `booking_settings` (`location_id` INTEGER NOT NULL, `select_staff` INTEGER NOT NULL, `allow_cancel_appointments` INTEGER NOT NULL, `external_ecommerce_link` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
                }
                // One row per location_id, with one NOT NULL integer column for each of the six
                // item kinds.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `menu_item_type` (`location_id` INTEGER NOT NULL, `services` INTEGER NOT NULL, `products` INTEGER NOT NULL, `series` INTEGER NOT NULL, `gift_certificates` INTEGER NOT NULL, `contracts` INTEGER NOT NULL, `packages` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `menu_item_type` (`location_id` INTEGER NOT NULL, `services` INTEGER NOT NULL, `products` INTEGER NOT NULL, `series` INTEGER NOT NULL, `gift_certificates` INTEGER NOT NULL, `contracts` INTEGER NOT NULL, `packages` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
                }
                // One row per location_id. latitude and longitude are the only nullable columns,
                // and they are stored as REAL; every text column is NOT NULL.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`location_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `street_1` TEXT NOT NULL, `street_2` TEXT NOT NULL, `state` TEXT NOT NULL, `state_code` TEXT NOT NULL, `city` TEXT NOT NULL, `country_code` TEXT NOT NULL, `country_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `business_name` TEXT NOT NULL, `locale` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `website` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `location` (`location_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `street_1` TEXT NOT NULL, `street_2` TEXT NOT NULL, `state` TEXT NOT NULL, `state_code` TEXT NOT NULL, `city` TEXT NOT NULL, `country_code` TEXT NOT NULL, `country_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `business_name` TEXT NOT NULL, `locale` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `website` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
                }
                // One row per location_id, with last_accessed and timestamp as NOT NULL integers.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `location_access` (`location_id` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `location_access` (`location_id` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
                }
                // The key is (appointment_id, location_id), but the unique index that follows
                // makes appointment_id unique on its own as well.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `appointments` (`appointment_id` INTEGER NOT NULL, `total_price` TEXT NOT NULL, `total_currency_code` TEXT NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `status` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `confirmable` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_id`, `location_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `appointments` (`appointment_id` INTEGER NOT NULL, `total_price` TEXT NOT NULL, `total_currency_code` TEXT NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `status` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `confirmable` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_id`, `location_id`))");
                }
                // Like the category index above, this gives appointment_id the uniqueness SQLite
                // needs for appointments_pricing_option to reference it.
                if (!_stmt) {
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_appointments_appointment_id` ON `appointments` (`appointment_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_appointments_appointment_id` ON `appointments` (`appointment_id`)");
                }
                // Keyed on (appointment_pricing_option_id, location_id). With foreign keys on,
                // deleting an appointments row removes every row here whose appointment_id matches
                // it. primary_staff_id and secondary_staff_id are nullable so that a row can have
                // no staff assigned.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `appointments_pricing_option` (`appointment_pricing_option_id` INTEGER NOT NULL, `appointment_id` INTEGER NOT NULL, `pricing_option_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `is_bookable` INTEGER NOT NULL, `is_staff_required` INTEGER NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `location_id` INTEGER NOT NULL, `primary_staff_id` INTEGER, `secondary_staff_id` INTEGER, `gender_preference` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_pricing_option_id`, `location_id`), FOREIGN KEY(`appointment_id`) REFERENCES `appointments`(`appointment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `appointments_pricing_option` (`appointment_pricing_option_id` INTEGER NOT NULL, `appointment_id` INTEGER NOT NULL, `pricing_option_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `is_bookable` INTEGER NOT NULL, `is_staff_required` INTEGER NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `location_id` INTEGER NOT NULL, `primary_staff_id` INTEGER, `secondary_staff_id` INTEGER, `gender_preference` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_pricing_option_id`, `location_id`), FOREIGN KEY(`appointment_id`) REFERENCES `appointments`(`appointment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                // A non-unique index on the child side of the cascade, so one appointment can own
                // many rows here and deleting it can find them by index.
                if (!_stmt) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointments_pricing_option_appointment_id` ON `appointments_pricing_option` (`appointment_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_appointments_pricing_option_appointment_id` ON `appointments_pricing_option` (`appointment_id`)");
                }
                // Keyed on (pricing_option_id, location_id), unlike staff_pricing_option. It
                // carries min and max price and duration columns that the staff table lacks. Rows
                // are removed by cascade when their category is deleted.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `pricing_option` (`pricing_option_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `min_price` TEXT NOT NULL, `max_price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `min_duration` INTEGER NOT NULL, `max_duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `pricing_option_position` INTEGER NOT NULL, `menu_action_type` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pricing_option_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `pricing_option` (`pricing_option_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `min_price` TEXT NOT NULL, `max_price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `min_duration` INTEGER NOT NULL, `max_duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `pricing_option_position` INTEGER NOT NULL, `menu_action_type` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pricing_option_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                }
                // A non-unique child-side index for the cascade from pricing_option_category,
                // matching the one on staff_pricing_option.
                if (!_stmt) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_pricing_option_f_category_id` ON `pricing_option` (`f_category_id`)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE INDEX IF NOT EXISTS `index_pricing_option_f_category_id` ON `pricing_option` (`f_category_id`)");
                }
                // The key order (domain_type_id, domain_subtype_id, domain_id) differs from the
                // column order, and onValidateSchema mirrors that with key positions 1, 2 and 3.
                // Reordering the PRIMARY KEY clause without changing those positions makes
                // validation fail.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`domain_id` INTEGER NOT NULL, `domain_type_id` INTEGER NOT NULL, `domain_subtype_id` INTEGER NOT NULL, `instant_ms` INTEGER NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`domain_type_id`, `domain_subtype_id`, `domain_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `alarms` (`domain_id` INTEGER NOT NULL, `domain_type_id` INTEGER NOT NULL, `domain_subtype_id` INTEGER NOT NULL, `instant_ms` INTEGER NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`domain_type_id`, `domain_subtype_id`, `domain_id`))");
                }
                // Keyed on menu_group_id alone, with no location column. menu_group_title and
                // menu_group_description are the only nullable columns.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `menu_groups` (`menu_group_id` INTEGER NOT NULL, `menu_group_name` TEXT NOT NULL, `menu_group_title` TEXT, `menu_group_position` INTEGER NOT NULL, `menu_group_description` TEXT, `menu_group_icon_type` TEXT NOT NULL, `menu_group_section_id` TEXT NOT NULL, `menu_group_path_segments` TEXT NOT NULL, `menu_group_location_acount` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`menu_group_id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `menu_groups` (`menu_group_id` INTEGER NOT NULL, `menu_group_name` TEXT NOT NULL, `menu_group_title` TEXT, `menu_group_position` INTEGER NOT NULL, `menu_group_description` TEXT, `menu_group_icon_type` TEXT NOT NULL, `menu_group_section_id` TEXT NOT NULL, `menu_group_path_segments` TEXT NOT NULL, `menu_group_location_acount` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`menu_group_id`))");
                }
                // Room's bookkeeping table. It is created last and is not removed by
                // dropAllTables.
                if (!_stmt) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                // INSERT OR REPLACE overwrites any hash left by an earlier schema, so after
                // destructive fallback the stored hash matches this version's. It must change
                // whenever any CREATE statement above changes.
                if (!_stmt) {
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ea8cd5c3ba93f9cbcd0f7630fd13e55')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ea8cd5c3ba93f9cbcd0f7630fd13e55')");
                }
            }

            // Room calls this on destructive fallback before createAllTables runs again. Dropping
            // a table also drops its indexes, so no index is named here. Room's bookkeeping table
            // is left in place; its hash is overwritten later.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Same runtime type test as in createAllTables. It is computed once and reused for
                // every drop.
                final boolean _stmt = (Object) db instanceof SQLiteDatabase;
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `staff`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `staff`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `pricing_option_category`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `pricing_option_category`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `staff_pricing_option`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `staff_pricing_option`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `social_media`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `social_media`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `booking_settings`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `booking_settings`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `menu_item_type`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `menu_item_type`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `location`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `location`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `location_access`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `location_access`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `appointments`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `appointments`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `appointments_pricing_option`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `appointments_pricing_option`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `pricing_option`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `pricing_option`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `alarms`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `alarms`");
                }
                if (!_stmt) {
                    db.execSQL("DROP TABLE IF EXISTS `menu_groups`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `menu_groups`");
                }
                // Callbacks are told only after all thirteen tables are gone. mCallbacks is null
                // when the builder registered none.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs once, after the tables exist in a new file. It does nothing beyond forwarding
            // to the registered callbacks in registration order.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs every time a connection to the file is opened, after any creation or migration.
            // The order matters: the handle is stored first, foreign keys are switched on, the
            // invalidation tracker is set up on that same connection, and only then are user
            // callbacks called, so they see a fully prepared database.
            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is the handle the rest of RoomDatabase queries through. It is set
                // before anything else so that the later steps and the callbacks all use it.
                mDatabase = db;
                if (!((Object) db instanceof SQLiteDatabase)) {
                    db.execSQL("PRAGMA foreign_keys = ON");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "PRAGMA foreign_keys = ON");
                }
                // Sets up the tracking Room uses to notify observers when the thirteen tables
                // listed in createInvalidationTracker change.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing extra is needed after migrations in this schema.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            // Runs before any migration. It removes Room's full-text sync triggers so that a
            // migration can alter tables without them firing; the shadow-table map in
            // createInvalidationTracker is empty, so this schema declares no full-text tables of
            // its own.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table on disk with the layout expected from its entity and stops at
            // the first mismatch, returning a result that names that table with both layouts.
            // Tables are checked in the same order they are created, so a failure reports only the
            // earliest broken table. Room treats a false result after a migration as an error that
            // stops the database from opening.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // In each Column, the fourth argument is the column's position in the primary key,
                // counted from 1, and 0 means the column is not part of the key. For staff,
                // employee_id is 1 and location_id is 2, matching PRIMARY KEY(employee_id,
                // location_id).
                final HashMap<String, TableInfo.Column> _columnsStaff = new HashMap<String, TableInfo.Column>(10);
                _columnsStaff.put("employee_id", new TableInfo.Column("employee_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("photo_url", new TableInfo.Column("photo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("profile_description", new TableInfo.Column("profile_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("gender_id", new TableInfo.Column("gender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaff.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets state that staff has neither foreign keys nor indexes. An index added
                // in SQL but not listed here makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysStaff = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStaff = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStaff = new TableInfo("staff", _columnsStaff, _foreignKeysStaff, _indicesStaff);
                // TableInfo.read inspects the live table. A table missing from the file reads back
                // with no columns and so never equals the expected layout.
                final TableInfo _existingStaff = TableInfo.read(db, "staff");
                // The comparison covers column names, types, nullability, key positions and
                // defaults, plus foreign keys and indexes, so a change to any of these in
                // createAllTables must be matched here.
                if (!_infoStaff.equals(_existingStaff)) {
                    return new RoomOpenHelper.ValidationResult(false, "staff(com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff).\n"
                            + " Expected:\n" + _infoStaff + "\n"
                            + " Found:\n" + _existingStaff);
                }
                // The two key columns get positions 1 and 2. The unique category_id index is
                // listed separately as an Index, not as part of the key.
                final HashMap<String, TableInfo.Column> _columnsPricingOptionCategory = new HashMap<String, TableInfo.Column>(5);
                _columnsPricingOptionCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOptionCategory.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOptionCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOptionCategory.put("category_position", new TableInfo.Column("category_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOptionCategory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPricingOptionCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPricingOptionCategory = new HashSet<TableInfo.Index>(1);
                // The true argument marks the index unique and must match the UNIQUE keyword in
                // its CREATE statement. ASC is SQLite's default order when none is written.
                _indicesPricingOptionCategory.add(new TableInfo.Index("index_pricing_option_category_category_id", true, Arrays.asList("category_id"), Arrays.asList("ASC")));
                final TableInfo _infoPricingOptionCategory = new TableInfo("pricing_option_category", _columnsPricingOptionCategory, _foreignKeysPricingOptionCategory, _indicesPricingOptionCategory);
                final TableInfo _existingPricingOptionCategory = TableInfo.read(db, "pricing_option_category");
                if (!_infoPricingOptionCategory.equals(_existingPricingOptionCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "pricing_option_category(com.galrelor.brandedapp.feature.book.data.cache.CachedPricingOptionCategory).\n"
                            + " Expected:\n" + _infoPricingOptionCategory + "\n"
                            + " Found:\n" + _existingPricingOptionCategory);
                }
                // Fourteen columns are expected here, and the three key columns take positions 1
                // to 3 in the order of the PRIMARY KEY clause.
                final HashMap<String, TableInfo.Column> _columnsStaffPricingOption = new HashMap<String, TableInfo.Column>(14);
                // pricing_option_id has key position 0 here because this table is keyed on
                // (menu_group_item_id, staff_id, location_id). In pricing_option it has key
                // position 1.
                _columnsStaffPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("menu_group_item_id", new TableInfo.Column("menu_group_item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("staff_id", new TableInfo.Column("staff_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("f_category_id", new TableInfo.Column("f_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("bookable_online", new TableInfo.Column("bookable_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("pricing_option_position", new TableInfo.Column("pricing_option_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("menu_action_type", new TableInfo.Column("menu_action_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStaffPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStaffPricingOption = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the parent table, the ON DELETE action, the ON UPDATE action,
                // then the child and parent columns. They must match the FOREIGN KEY clause:
                // CASCADE on delete and NO ACTION on update.
                _foreignKeysStaffPricingOption.add(new TableInfo.ForeignKey("pricing_option_category", "CASCADE", "NO ACTION", Arrays.asList("f_category_id"), Arrays.asList("category_id")));
                final HashSet<TableInfo.Index> _indicesStaffPricingOption = new HashSet<TableInfo.Index>(1);
                _indicesStaffPricingOption.add(new TableInfo.Index("index_staff_pricing_option_f_category_id", false, Arrays.asList("f_category_id"), Arrays.asList("ASC")));
                final TableInfo _infoStaffPricingOption = new TableInfo("staff_pricing_option", _columnsStaffPricingOption, _foreignKeysStaffPricingOption, _indicesStaffPricingOption);
                final TableInfo _existingStaffPricingOption = TableInfo.read(db, "staff_pricing_option");
                if (!_infoStaffPricingOption.equals(_existingStaffPricingOption)) {
                    return new RoomOpenHelper.ValidationResult(false, "staff_pricing_option(com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption).\n"
                            + " Expected:\n" + _infoStaffPricingOption + "\n"
                            + " Found:\n" + _existingStaffPricingOption);
                }
                // Both key columns are TEXT, with source_id at position 1 and name at position 2.
                // link and handle are declared nullable here to match their CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsSocialMedia = new HashMap<String, TableInfo.Column>(6);
                _columnsSocialMedia.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocialMedia.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocialMedia.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocialMedia.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocialMedia.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocialMedia.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSocialMedia = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSocialMedia = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSocialMedia = new TableInfo("social_media", _columnsSocialMedia, _foreignKeysSocialMedia, _indicesSocialMedia);
                final TableInfo _existingSocialMedia = TableInfo.read(db, "social_media");
                if (!_infoSocialMedia.equals(_existingSocialMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "social_media(com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount).\n"
                            + " Expected:\n" + _infoSocialMedia + "\n"
                            + " Found:\n" + _existingSocialMedia);
                }
                // Only location_id is part of the key. external_ecommerce_link is the one nullable
                // column expected.
                final HashMap<String, TableInfo.Column> _columnsBookingSettings = new HashMap<String, TableInfo.Column>(5);
                _columnsBookingSettings.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookingSettings.put("select_staff", new TableInfo.Column("select_staff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookingSettings.put("allow_cancel_appointments", new TableInfo.Column("allow_cancel_appointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookingSettings.put("external_ecommerce_link", new TableInfo.Column("external_ecommerce_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookingSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookingSettings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookingSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookingSettings = new TableInfo("booking_settings", _columnsBookingSettings, _foreignKeysBookingSettings, _indicesBookingSettings);
                final TableInfo _existingBookingSettings = TableInfo.read(db, "booking_settings");
                if (!_infoBookingSettings.equals(_existingBookingSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "booking_settings(com.galrelor.brandedapp.feature.splash.data.cache.CachedLocationBookingSettings).\n"
                            + " Expected:\n" + _infoBookingSettings + "\n"
                            + " Found:\n" + _existingBookingSettings);
                }
                // Eight columns are expected, all NOT NULL, with location_id as the sole key
                // column.
                final HashMap<String, TableInfo.Column> _columnsMenuItemType = new HashMap<String, TableInfo.Column>(8);
                _columnsMenuItemType.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuItemType.put("services", new TableInfo.Column("services", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuItemType.put("products", new TableInfo.Column("products", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuItemType.put("series", new TableInfo.Column("series", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuItemType.put("gift_certificates", new TableInfo.Column("gift_certificates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuItemType.put("contracts", new TableInfo.Column("contracts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuItemType.put("packages", new TableInfo.Column("packages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuItemType.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItemType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMenuItemType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMenuItemType = new TableInfo("menu_item_type", _columnsMenuItemType, _foreignKeysMenuItemType, _indicesMenuItemType);
                final TableInfo _existingMenuItemType = TableInfo.read(db, "menu_item_type");
                if (!_infoMenuItemType.equals(_existingMenuItemType)) {
                    return new RoomOpenHelper.ValidationResult(false, "menu_item_type(com.galrelor.brandedapp.feature.splash.data.cache.CachedMenuItemType).\n"
                            + " Expected:\n" + _infoMenuItemType + "\n"
                            + " Found:\n" + _existingMenuItemType);
                }
                // Nineteen columns are expected for location. Any column added to its CREATE
                // statement needs an entry here as well, or validation fails after a migration.
                final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(19);
                _columnsLocation.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("street_1", new TableInfo.Column("street_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("street_2", new TableInfo.Column("street_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("state_code", new TableInfo.Column("state_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("postal_code", new TableInfo.Column("postal_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // latitude and longitude are expected as nullable REAL, the only non-text,
                // non-integer columns in the schema.
                _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("business_name", new TableInfo.Column("business_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
                final TableInfo _existingLocation = TableInfo.read(db, "location");
                if (!_infoLocation.equals(_existingLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "location(com.galrelor.brandedapp.feature.location.data.cache.CachedLocation).\n"
                            + " Expected:\n" + _infoLocation + "\n"
                            + " Found:\n" + _existingLocation);
                }
                // Three NOT NULL integer columns, with location_id as the key.
                final HashMap<String, TableInfo.Column> _columnsLocationAccess = new HashMap<String, TableInfo.Column>(3);
                _columnsLocationAccess.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationAccess.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationAccess.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocationAccess = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocationAccess = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocationAccess = new TableInfo("location_access", _columnsLocationAccess, _foreignKeysLocationAccess, _indicesLocationAccess);
                final TableInfo _existingLocationAccess = TableInfo.read(db, "location_access");
                if (!_infoLocationAccess.equals(_existingLocationAccess)) {
                    return new RoomOpenHelper.ValidationResult(false, "location_access(com.galrelor.brandedapp.feature.location.data.cache.CachedLocationAccess).\n"
                            + " Expected:\n" + _infoLocationAccess + "\n"
                            + " Found:\n" + _existingLocationAccess);
                }
                // appointment_id and location_id take key positions 1 and 2 even though other
                // columns sit between them in the CREATE statement. Key position follows the
                // PRIMARY KEY clause, not column order.
                final HashMap<String, TableInfo.Column> _columnsAppointments = new HashMap<String, TableInfo.Column>(9);
                _columnsAppointments.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointments.put("total_price", new TableInfo.Column("total_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointments.put("total_currency_code", new TableInfo.Column("total_currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointments.put("start_date_time", new TableInfo.Column("start_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointments.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointments.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointments.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointments.put("confirmable", new TableInfo.Column("confirmable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointments.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppointments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppointments = new HashSet<TableInfo.Index>(1);
                // The unique flag is true here, matching the index that lets
                // appointments_pricing_option reference appointment_id.
                _indicesAppointments.add(new TableInfo.Index("index_appointments_appointment_id", true, Arrays.asList("appointment_id"), Arrays.asList("ASC")));
                final TableInfo _infoAppointments = new TableInfo("appointments", _columnsAppointments, _foreignKeysAppointments, _indicesAppointments);
                final TableInfo _existingAppointments = TableInfo.read(db, "appointments");
                if (!_infoAppointments.equals(_existingAppointments)) {
                    return new RoomOpenHelper.ValidationResult(false, "appointments(com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointment).\n"
                            + " Expected:\n" + _infoAppointments + "\n"
                            + " Found:\n" + _existingAppointments);
                }
                // appointment_id is a plain column here, at key position 0, while
                // appointment_pricing_option_id and location_id make up the key.
                final HashMap<String, TableInfo.Column> _columnsAppointmentsPricingOption = new HashMap<String, TableInfo.Column>(14);
                _columnsAppointmentsPricingOption.put("appointment_pricing_option_id", new TableInfo.Column("appointment_pricing_option_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("is_bookable", new TableInfo.Column("is_bookable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("is_staff_required", new TableInfo.Column("is_staff_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("start_date_time", new TableInfo.Column("start_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                // The two staff id columns are the only nullable ones in this table, matching
                // their CREATE statement.
                _columnsAppointmentsPricingOption.put("primary_staff_id", new TableInfo.Column("primary_staff_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("secondary_staff_id", new TableInfo.Column("secondary_staff_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("gender_preference", new TableInfo.Column("gender_preference", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppointmentsPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppointmentsPricingOption = new HashSet<TableInfo.ForeignKey>(1);
                // This foreign key points at appointments with a cascade on delete, so removing an
                // appointment removes these rows while foreign keys are on.
                _foreignKeysAppointmentsPricingOption.add(new TableInfo.ForeignKey("appointments", "CASCADE", "NO ACTION", Arrays.asList("appointment_id"), Arrays.asList("appointment_id")));
                final HashSet<TableInfo.Index> _indicesAppointmentsPricingOption = new HashSet<TableInfo.Index>(1);
                _indicesAppointmentsPricingOption.add(new TableInfo.Index("index_appointments_pricing_option_appointment_id", false, Arrays.asList("appointment_id"), Arrays.asList("ASC")));
                final TableInfo _infoAppointmentsPricingOption = new TableInfo("appointments_pricing_option", _columnsAppointmentsPricingOption, _foreignKeysAppointmentsPricingOption, _indicesAppointmentsPricingOption);
                final TableInfo _existingAppointmentsPricingOption = TableInfo.read(db, "appointments_pricing_option");
                if (!_infoAppointmentsPricingOption.equals(_existingAppointmentsPricingOption)) {
                    return new RoomOpenHelper.ValidationResult(false, "appointments_pricing_option(com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentPricingOption).\n"
                            + " Expected:\n" + _infoAppointmentsPricingOption + "\n"
                            + " Found:\n" + _existingAppointmentsPricingOption);
                }
                // Sixteen columns are expected, with pricing_option_id at key position 1 and
                // location_id at 2.
                final HashMap<String, TableInfo.Column> _columnsPricingOption = new HashMap<String, TableInfo.Column>(16);
                _columnsPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // min_price and max_price are NOT NULL TEXT like price, so all three are stored as
                // strings, not numbers.
                _columnsPricingOption.put("min_price", new TableInfo.Column("min_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("max_price", new TableInfo.Column("max_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("min_duration", new TableInfo.Column("min_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("max_duration", new TableInfo.Column("max_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("f_category_id", new TableInfo.Column("f_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("bookable_online", new TableInfo.Column("bookable_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("pricing_option_position", new TableInfo.Column("pricing_option_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("menu_action_type", new TableInfo.Column("menu_action_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPricingOption = new HashSet<TableInfo.ForeignKey>(1);
                // The same foreign key as staff_pricing_option. Deleting one category row
                // therefore cascades into both tables.
                _foreignKeysPricingOption.add(new TableInfo.ForeignKey("pricing_option_category", "CASCADE", "NO ACTION", Arrays.asList("f_category_id"), Arrays.asList("category_id")));
                final HashSet<TableInfo.Index> _indicesPricingOption = new HashSet<TableInfo.Index>(1);
                _indicesPricingOption.add(new TableInfo.Index("index_pricing_option_f_category_id", false, Arrays.asList("f_category_id"), Arrays.asList("ASC")));
                final TableInfo _infoPricingOption = new TableInfo("pricing_option", _columnsPricingOption, _foreignKeysPricingOption, _indicesPricingOption);
                final TableInfo _existingPricingOption = TableInfo.read(db, "pricing_option");
                if (!_infoPricingOption.equals(_existingPricingOption)) {
                    return new RoomOpenHelper.ValidationResult(false, "pricing_option(com.galrelor.brandedapp.feature.book.data.cache.CachedPricingOption).\n"
                            + " Expected:\n" + _infoPricingOption + "\n"
                            + " Found:\n" + _existingPricingOption);
                }
                // Key positions here follow the PRIMARY KEY clause rather than column order.
                // domain_id is listed first but takes position 3, after domain_type_id at 1 and
                // domain_subtype_id at 2.
                final HashMap<String, TableInfo.Column> _columnsAlarms = new HashMap<String, TableInfo.Column>(6);
                _columnsAlarms.put("domain_id", new TableInfo.Column("domain_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarms.put("domain_type_id", new TableInfo.Column("domain_type_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarms.put("domain_subtype_id", new TableInfo.Column("domain_subtype_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarms.put("instant_ms", new TableInfo.Column("instant_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarms.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAlarms.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlarms = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlarms = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlarms = new TableInfo("alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
                final TableInfo _existingAlarms = TableInfo.read(db, "alarms");
                if (!_infoAlarms.equals(_existingAlarms)) {
                    return new RoomOpenHelper.ValidationResult(false, "alarms(com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarm).\n"
                            + " Expected:\n" + _infoAlarms + "\n"
                            + " Found:\n" + _existingAlarms);
                }
                // Ten columns are expected, and menu_group_title and menu_group_description are
                // the two nullable ones.
                final HashMap<String, TableInfo.Column> _columnsMenuGroups = new HashMap<String, TableInfo.Column>(10);
                _columnsMenuGroups.put("menu_group_id", new TableInfo.Column("menu_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuGroups.put("menu_group_name", new TableInfo.Column("menu_group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuGroups.put("menu_group_title", new TableInfo.Column("menu_group_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuGroups.put("menu_group_position", new TableInfo.Column("menu_group_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuGroups.put("menu_group_description", new TableInfo.Column("menu_group_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuGroups.put("menu_group_icon_type", new TableInfo.Column("menu_group_icon_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuGroups.put("menu_group_section_id", new TableInfo.Column("menu_group_section_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuGroups.put("menu_group_path_segments", new TableInfo.Column("menu_group_path_segments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The column name is taken exactly as spelled in the CREATE statement. Spelling it
                // differently here, or only there, makes validation fail.
                _columnsMenuGroups.put("menu_group_location_acount", new TableInfo.Column("menu_group_location_acount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMenuGroups.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMenuGroups = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMenuGroups = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMenuGroups = new TableInfo("menu_groups", _columnsMenuGroups, _foreignKeysMenuGroups, _indicesMenuGroups);
                final TableInfo _existingMenuGroups = TableInfo.read(db, "menu_groups");
                if (!_infoMenuGroups.equals(_existingMenuGroups)) {
                    return new RoomOpenHelper.ValidationResult(false, "menu_groups(com.galrelor.brandedapp.feature.common.data.cache.result.CachedMenuGroup).\n"
                            + " Expected:\n" + _infoMenuGroups + "\n"
                            + " Found:\n" + _existingMenuGroups);
                }
                // Reached only when all thirteen tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8ea8cd5c3ba93f9cbcd0f7630fd13e55", "03a1fbab9a04002bb56cc2d43525ad9d");
        // Only the context, the database name and the callback are passed on. Room treats a null
        // name as an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        // The factory comes from the builder configuration. The returned helper is what
        // getOpenHelper later gives back, and it opens the file lazily on the first readable or
        // writable request.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqHelperConfig);
        return _helper;
    }

    /**
     * Deletes every row from every table, keeping the schema. It fires callers' invalidation
     * observers through the normal transaction path, then shrinks the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Starting the transaction through the database rather than the raw handle lets Room's
            // invalidation bookkeeping see the deletes when the transaction ends.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // The array must list the same thirteen tables as createAllTables. A table left out
            // keeps its rows.
            for (String _table : new String[]{"staff", "pricing_option_category", "staff_pricing_option", "social_media", "booking_settings", "menu_item_type", "location", "location_access", "appointments", "appointments_pricing_option", "pricing_option", "alarms", "menu_groups"}) {
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // Without this call endTransaction rolls back, and every table keeps its rows.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether the deletes succeeded or threw, so the transaction is always closed
            // before the cleanup steps.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When clearAllTables is called while an outer
            // transaction is still open, endTransaction leaves it open and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists the tables whose writes notify observers. It must name the same thirteen tables as
     * createAllTables.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because this schema has no full-text shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "staff","pricing_option_category","staff_pricing_option","social_media","booking_settings","menu_item_type","location","location_access","appointments","appointments_pricing_option","pricing_option","alarms","menu_groups");
    }

    /**
     * Returns no automatic migrations. Moving from an older version depends entirely on migrations
     * or fallback set in the builder configuration.
     */
    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList with no arguments returns an empty, fixed-size list.
        return Arrays.asList();
    }

    /**
     * Returns a new empty set, so no AutoMigrationSpec has to be supplied to the builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO type to the converter classes its implementation needs. Room checks these
     * against the converters added to the builder and fails at build time if one is missing. Each
     * key's list comes from the same class that the matching getter below instantiates, so adding
     * a DAO means adding an entry here as well.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Two of the thirteen entries use a method named requiredConverters instead of
        // getRequiredConverters. Each entry calls whichever method its implementation class
        // offers.
        _typeConvertersMap.put(StaffQueries.class, StaffDao.getRequiredConverters());
        _typeConvertersMap.put(PricingCategoryStore.class, PricingOptionCategoryDaoImpl.requiredConverters());
        _typeConvertersMap.put(PricingOptionQueries.class, StaffPricingOptionDao.getRequiredConverters());
        _typeConvertersMap.put(ScheduleDao.class, SocialMediaDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BookingSettingsRepository.class, BookingSettingsDao.getRequiredConverters());
        _typeConvertersMap.put(MenuItemTypeRepository.class, MenuItemTypeDao.getRequiredConverters());
        _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BaseLocationAccessDao.class, LocationAccessDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AppointmentDao.class, AppointmentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PricingOptionsDao.class, StaffPricingOptionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PricingOptionStore.class, PricingOptionDaoImpl.requiredConverters());
        _typeConvertersMap.put(AlarmSync.class, StaffDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AlarmDao.class, AlarmDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation, shared by every getter below. The unlocked read returns the
     * cached DAO on the fast path. The second null test inside the lock stops two threads that
     * both saw null from building two instances. All thirteen getters lock the same monitor, this.
     */
    @Override
    public StaffQueries getUserDao() {
        // Once set, the field is never cleared, so this branch serves every call after the first.
        if (previousLocationsDao != null) {
            return previousLocationsDao;
        } else {
            synchronized(this) {
                // Another thread may have built the DAO while this one waited for the lock, so the
                // field is tested again before constructing.
                if(previousLocationsDao == null) {
                    previousLocationsDao = new StaffDao(this);
                }
                return previousLocationsDao;
            }
        }
    }

    /**
     * Returns the StaffPricingOptionDao kept in recentlyVisitedLocationDao, building it on first
     * use with the same locking as getUserDao.
     */
    @Override
    public PricingOptionQueries getPricingOptionQueries() {
        if (recentlyVisitedLocationDao != null) {
            return recentlyVisitedLocationDao;
        } else {
            synchronized(this) {
                if(recentlyVisitedLocationDao == null) {
                    recentlyVisitedLocationDao = new StaffPricingOptionDao(this);
                }
                return recentlyVisitedLocationDao;
            }
        }
    }

    /**
     * Returns the SocialMediaDao_Impl kept in providedMediaSourcesDao, built once under the lock
     * on this.
     */
    @Override
    public ScheduleDao getClassDao() {
        if (providedMediaSourcesDao != null) {
            return providedMediaSourcesDao;
        } else {
            synchronized(this) {
                if(providedMediaSourcesDao == null) {
                    providedMediaSourcesDao = new SocialMediaDao_Impl(this);
                }
                return providedMediaSourcesDao;
            }
        }
    }

    /**
     * Returns the BookingSettingsDao kept in oldLocationDao. After the first call it skips the
     * lock entirely.
     */
    @Override
    public BookingSettingsRepository getClientDao() {
        if (oldLocationDao != null) {
            return oldLocationDao;
        } else {
            synchronized(this) {
                if(oldLocationDao == null) {
                    oldLocationDao = new BookingSettingsDao(this);
                }
                return oldLocationDao;
            }
        }
    }

    /**
     * Returns the MenuItemTypeDao kept in menuProductsDao, created lazily the same way as the
     * other getters.
     */
    @Override
    public MenuItemTypeRepository getClientCacheDao() {
        if (menuProductsDao != null) {
            return menuProductsDao;
        } else {
            synchronized(this) {
                if(menuProductsDao == null) {
                    menuProductsDao = new MenuItemTypeDao(this);
                }
                return menuProductsDao;
            }
        }
    }

    /**
     * Returns the LocationDaoImpl kept in the locationDao field; this getter and getLocationDao
     * return different types.
     */
    @Override
    public LocationDao getLocationCacheDao() {
        if (locationDao != null) {
            return locationDao;
        } else {
            synchronized(this) {
                if(locationDao == null) {
                    locationDao = new LocationDaoImpl(this);
                }
                return locationDao;
            }
        }
    }

    /**
     * Returns the LocationAccessDaoImpl kept in locationAccessDao, typed as BaseLocationAccessDao.
     */
    @Override
    public BaseLocationAccessDao getLocationDao() {
        if (locationAccessDao != null) {
            return locationAccessDao;
        } else {
            synchronized(this) {
                if(locationAccessDao == null) {
                    locationAccessDao = new LocationAccessDaoImpl(this);
                }
                return locationAccessDao;
            }
        }
    }

    /**
     * Returns the AppointmentDaoImpl kept in oldAppointmentsDao, built on the first call and
     * reused afterwards.
     */
    @Override
    public AppointmentDao getSessionDao() {
        if (oldAppointmentsDao != null) {
            return oldAppointmentsDao;
        } else {
            synchronized(this) {
                if(oldAppointmentsDao == null) {
                    oldAppointmentsDao = new AppointmentDaoImpl(this);
                }
                return oldAppointmentsDao;
            }
        }
    }

    /**
     * Returns the StaffPricingOptionDao_Impl kept in oldAppointmentStaffDao, typed as
     * PricingOptionsDao.
     */
    @Override
    public PricingOptionsDao getSessionCacheDao() {
        if (oldAppointmentStaffDao != null) {
            return oldAppointmentStaffDao;
        } else {
            synchronized(this) {
                if(oldAppointmentStaffDao == null) {
                    oldAppointmentStaffDao = new StaffPricingOptionDao_Impl(this);
                }
                return oldAppointmentStaffDao;
            }
        }
    }

    /**
     * Returns the PricingOptionCategoryDaoImpl kept in featuredClassesDao, typed as
     * PricingCategoryStore.
     */
    @Override
    public PricingCategoryStore getStaffDao() {
        if (featuredClassesDao != null) {
            return featuredClassesDao;
        } else {
            synchronized(this) {
                if(featuredClassesDao == null) {
                    featuredClassesDao = new PricingOptionCategoryDaoImpl(this);
                }
                return featuredClassesDao;
            }
        }
    }

    /**
     * Returns the PricingOptionDaoImpl kept in oldServicesDao, typed as PricingOptionStore.
     */
    @Override
    public PricingOptionStore getStaffCacheDao() {
        if (oldServicesDao != null) {
            return oldServicesDao;
        } else {
            synchronized(this) {
                if(oldServicesDao == null) {
                    oldServicesDao = new PricingOptionDaoImpl(this);
                }
                return oldServicesDao;
            }
        }
    }

    /**
     * Returns the StaffDao_Impl kept in the staffDao field, typed as AlarmSync.
     */
    @Override
    public AlarmSync getAlarmSync() {
        if (staffDao != null) {
            return staffDao;
        } else {
            synchronized(this) {
                if(staffDao == null) {
                    staffDao = new StaffDao_Impl(this);
                }
                return staffDao;
            }
        }
    }

    /**
     * Returns the AlarmDao_Impl kept in alarmDao. This is the last of the thirteen lazily built
     * DAOs.
     */
    @Override
    public AlarmDao getAppointmentDao() {
        if (alarmDao != null) {
            return alarmDao;
        } else {
            synchronized(this) {
                if(alarmDao == null) {
                    alarmDao = new AlarmDao_Impl(this);
                }
                return alarmDao;
            }
        }
    }
}
