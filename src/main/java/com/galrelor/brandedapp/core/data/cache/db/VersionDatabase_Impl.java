/*
 * Room database with one table, version_check. Its primary key is the version text, and each row
 * carries two flags, a store link, a title, a message and a timestamp. createOpenHelper builds the
 * SQLite helper whose delegate creates the table, checks the table's layout after creation or
 * migration, and runs registered callbacks. versionDao creates its single DAO on first use.
 * clearAllTables empties the table off the main thread. The invalidation tracker watches only
 * version_check, so observers hear of changes to that table alone.
 */
package com.galrelor.brandedapp.core.data.cache.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.VersionCheckDao;
import app.data.dao.VersionCheckRepository;

public final class VersionDatabase_Impl extends VersionDatabase {
    /**
     * Volatile so that the unlocked first read in versionDao sees a DAO fully built by another
     * thread. It stays null until first asked for.
     */
    private volatile VersionCheckRepository versionCheckDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Schema version 1. Room compares it with the version stored in the file to decide whether
        // migrations run.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // The columns here must match those in onValidateSchema exactly, by name, type,
                // NOT NULL and primary-key position, or validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `version_check` (`version` TEXT NOT NULL, `allow_use` INTEGER NOT NULL, `update_available` INTEGER NOT NULL, `store_url` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`version`))");
                // Records the identity hash in Room's master table. Room later compares it on open
                // to spot a file built from a different schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '363da3d60c14be9e59b139b05ac0d902')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Used for destructive migration: the table is dropped and each registered
                // callback is told before the tables are created again.
                db.execSQL("DROP TABLE IF EXISTS `version_check`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // Runs only when the file is first created, after createAllTables has built the
                // tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is kept and invalidation tracking is set up before the callbacks
                // run, so tracking is already in place when they query.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Drops full-text-search sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // The expected layout of version_check. All seven columns are NOT NULL. version is
                // primary-key position 1 and the others are 0. There are no defaults, foreign keys
                // or indices.
                final HashMap<String, TableInfo.Column> _columnsVersionCheck = new HashMap<String, TableInfo.Column>(7);
                _columnsVersionCheck.put("version", new TableInfo.Column("version", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVersionCheck.put("allow_use", new TableInfo.Column("allow_use", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVersionCheck.put("update_available", new TableInfo.Column("update_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVersionCheck.put("store_url", new TableInfo.Column("store_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVersionCheck.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVersionCheck.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVersionCheck.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVersionCheck = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVersionCheck = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVersionCheck = new TableInfo("version_check", _columnsVersionCheck, _foreignKeysVersionCheck, _indicesVersionCheck);
                // Reads the table as it really is in the file. Any difference fails validation,
                // and the message names the entity class and shows both layouts.
                final TableInfo _existingVersionCheck = TableInfo.read(db, "version_check");
                if (!_infoVersionCheck.equals(_existingVersionCheck)) {
                    return new RoomOpenHelper.ValidationResult(false, "version_check(app.cache.CachedVersionCheck).\n"
                            + " Expected:\n" + _infoVersionCheck + "\n"
                            + " Found:\n" + _existingVersionCheck);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "363da3d60c14be9e59b139b05ac0d902", "363da3d60c14be9e59b139b05ac0d902");
        // The helper comes from the config's factory with this delegate as its callback, so
        // create, upgrade and open events reach the overrides above.
        final SupportSQLiteOpenHelper.Configuration _sqHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqHelperConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `version_check`");
            super.setTransactionSuccessful();
        } finally {
            // This runs in finally so the transaction always ends. The full WAL checkpoint moves
            // the deletes into the main file. VACUUM, which SQLite refuses inside a transaction,
            // then shrinks the file, but only if no outer transaction is still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker watches only version_check.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "version_check");
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // This database declares no auto-migrations and no spec classes for them.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists the converters the DAO needs, keyed by its interface, so Room can check that the
        // builder supplied them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VersionCheckRepository.class, VersionCheckDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public VersionCheckRepository versionDao() {
        // Double-checked locking. Once the DAO exists, the fast path skips the lock. The second
        // null check under the lock stops two threads from each building a DAO.
        if (versionCheckDao != null) {
            return versionCheckDao;
        } else {
            synchronized(this) {
                if(versionCheckDao == null) {
                    versionCheckDao = new VersionCheckDao(this);
                }
                return versionCheckDao;
            }
        }
    }
}
