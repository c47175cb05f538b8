/*
 * Room implementation of the saved-search database, holding a single saved_search table keyed by
 * date with a unique payload. createOpenHelper wires a RoomOpenHelper delegate whose callbacks
 * create, drop, validate and open the schema, then builds the SQLite helper from the
 * configuration's factory. onOpen stores the opened database and starts the invalidation tracker,
 * which watches saved_search so observers hear about writes. The DAO is created lazily once and
 * shared. No auto-migrations or migration specs are declared.
 */
package com.zenvozo.diamonds.api.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.savedsearch.SavedSearchDao;
import app.savedsearch.SavedSearchDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SavedSearchesDatabase_Impl extends SavedSearchesDatabase {
    public volatile SavedSearchDao daoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; Room compares it with the version stored in the database file to
        // decide whether migration is needed.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // date is both primary key and NOT NULL, so two searches saved with the same date
                // value collide.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_search` (`date` INTEGER NOT NULL, `payload` TEXT, PRIMARY KEY(`date`))");
                // The unique index rejects a second row with the same payload; SQLite still lets
                // several rows with a NULL payload coexist.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_saved_search_payload` ON `saved_search` (`payload`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_saved_search_date` ON `saved_search` (`date`)");
                // Room's bookkeeping table; the hash written here is checked on each open against
                // the hash passed to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87657ebb1db2f295b38d3a32b9800b01')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `saved_search`");
                // After dropping, registered callbacks are told of the destructive migration so
                // they can react to the lost data.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and tracker must be set before user onOpen callbacks run, so those
                // callbacks can already query and observe.
                SavedSearchesDatabase_Impl.this.mDatabase = _db;
                SavedSearchesDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Sync triggers are cleared before migrating so a migration can alter tables
                // without stale triggers firing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSavedSearch = new HashMap<String, TableInfo.Column>(2);
                // Arguments are name, type, notNull, primary key position (1 for date, 0 for not
                // part of the key), default value and origin.
                _columnsSavedSearch.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
                _columnsSavedSearch.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedSearch = new HashSet<TableInfo.Index>(2);
                _indicesSavedSearch.add(new TableInfo.Index("index_saved_search_payload", true, Arrays.asList("payload"), Arrays.asList("ASC")));
                _indicesSavedSearch.add(new TableInfo.Index("index_saved_search_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
                final TableInfo _infoSavedSearch = new TableInfo("saved_search", _columnsSavedSearch, _foreignKeysSavedSearch, _indicesSavedSearch);
                final TableInfo _existingSavedSearch = TableInfo.read(_db, "saved_search");
                // Any difference in columns, nullability, keys or indices fails validation, and
                // the message lists expected versus found table info.
                if (!_infoSavedSearch.equals(_existingSavedSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_search(com.zenvozo.diamonds.api.data.local.entity.SavedSearchEntity).\n"
                            + " Expected:\n" + _infoSavedSearch + "\n"
                            + " Found:\n" + _existingSavedSearch);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "87657ebb1db2f295b38d3a32b9800b01", "8537558b1f52bc8a06931af3f09f72c9");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
        // The factory comes from the builder configuration, so the SQLite backend can be swapped
        // without touching this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only saved_search is tracked; there are no shadow tables and no views mapped to tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_search");
    }

    @Override
    public SavedSearchDao savedSearchDao() {
        // Lazy double-checked creation: the volatile field lets readers skip the lock once the DAO
        // exists, and the lock keeps a second SavedSearchDaoImpl from being built.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized(this) {
                if(daoInstance == null) {
                    daoInstance = new SavedSearchDaoImpl(this);
                }
                return daoInstance;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations, so a version bump needs manual migrations or the destructive
        // fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    // Maps each DAO class to the type converters it requires
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The converter list comes from SavedSearchDaoImpl itself, so it stays in step with what
        // the DAO uses.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SavedSearchDao.class, SavedSearchDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // Room's RoomDatabase declares this abstract: empties saved_search in one transaction.
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete blocks on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally rolls back the delete if an exception occurs before
            // setTransactionSuccessful.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `saved_search`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
