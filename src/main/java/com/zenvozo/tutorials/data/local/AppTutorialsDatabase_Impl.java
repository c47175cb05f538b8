/*
 * Supplies the tutorials database's open helper, change tracker and DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates the single tutorial table at schema
 * version 1 and forwards lifecycle events to registered callbacks. The invalidation tracker
 * watches only that table, and getAppTutorialDao builds the DAO once and shares it. clearAllTables
 * empties the table off the main thread and compacts the file afterwards.
 */
package com.zenvozo.tutorials.data.local;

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

import app.tutorials.AppTutorialDao;
import dao.AppTutorialDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation for the tutorials table, including schema creation, validation and DAO
 * creation. Written by hand on Room 2.6.1 (this build runs no annotation processor); the table is
 * the entity's own, app.tutorials.AppTutorialEntity's "tutorial" with its column names, which the
 * DAO's queries use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppTutorialsDatabase_Impl extends AppTutorialsDatabase {
  // Volatile so that the double-checked creation in getAppTutorialDao publishes a fully built DAO
  // to other threads.
  public volatile AppTutorialDao _appTutorialDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two strings passed after the delegate are the identity hash
    // and the legacy hash, which RoomOpenHelper compares with what the database file stores. The
    // first is the same literal written into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // tutorialTitle is the primary key, so two tutorials with the same title replace or
        // conflict with each other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tutorial` (`available` INTEGER NOT NULL, `carousel` INTEGER, `descriptions` TEXT NOT NULL, `minVersion` TEXT NOT NULL, `publishDate` TEXT NOT NULL, `tutorialTitle` TEXT NOT NULL, `url` TEXT, `isViewed` INTEGER NOT NULL, PRIMARY KEY(`tutorialTitle`))");
        // room_master_table holds the identity hash that RoomOpenHelper checks on later opens;
        // INSERT OR REPLACE keeps it to a single row with a fixed id.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e251052264a3cee2d91767cd67d0d1a4')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Once the table is dropped, each registered callback's onDestructiveMigration sees the
        // emptied database; a null list means there are no callbacks to notify.
        db.execSQL("DROP TABLE IF EXISTS `tutorial`");
        if (AppTutorialsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppTutorialsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppTutorialsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (AppTutorialsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppTutorialsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppTutorialsDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker started before the callbacks run, so
        // their onOpen code can query and observe changes.
        AppTutorialsDatabase_Impl.this.mDatabase = db;
        AppTutorialsDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppTutorialsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppTutorialsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppTutorialsDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's helper removes full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected schema: each Column gives the name, type, not-null flag, primary-key position
        // (0 means not a key), default value and a source marker. Example: carousel and url are
        // nullable, so a NOT NULL constraint found on either one is a mismatch.
        final HashMap<String, TableInfo.Column> _columnsTutorials = new HashMap<String, TableInfo.Column>(8);
        _columnsTutorials.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
        _columnsTutorials.put("carousel", new TableInfo.Column("carousel", "INTEGER", false, 0, null, 1));
        _columnsTutorials.put("descriptions", new TableInfo.Column("descriptions", "TEXT", true, 0, null, 1));
        _columnsTutorials.put("minVersion", new TableInfo.Column("minVersion", "TEXT", true, 0, null, 1));
        _columnsTutorials.put("publishDate", new TableInfo.Column("publishDate", "TEXT", true, 0, null, 1));
        // Primary-key position 1 marks tutorialTitle as the only key column.
        _columnsTutorials.put("tutorialTitle", new TableInfo.Column("tutorialTitle", "TEXT", true, 1, null, 1));
        _columnsTutorials.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsTutorials.put("isViewed", new TableInfo.Column("isViewed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTutorials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTutorials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTutorials = new TableInfo("tutorial", _columnsTutorials, _foreignKeysTutorials, _indicesTutorials);
        final TableInfo _existingTutorials = TableInfo.read(db, "tutorial");
        // Any difference in columns, foreign keys or indices fails validation. The message lists
        // the expected and found schemas, and RoomOpenHelper then refuses to open the database.
        if (!_infoTutorials.equals(_existingTutorials)) {
          return new RoomOpenHelper.ValidationResult(false, "tutorial(app.tutorials.AppTutorialEntity).\n"
                  + " Expected:\n" + _infoTutorials + "\n"
                  + " Found:\n" + _existingTutorials);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e251052264a3cee2d91767cd67d0d1a4", "ca5d5c1c8e9ad0d7f0b5cc6a246a5090");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the actual SQLite helper, named from the configuration and
    // driven by the callback above.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so observers are notified only for writes to tutorial.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tutorial");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The delete happens inside a Room transaction. Afterwards a
    // full WAL checkpoint flushes it to the main file, and VACUUM shrinks the file. VACUUM is
    // skipped while an outer transaction is still open, because VACUUM cannot run inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tutorial`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter needs are reported so Room can check that the required converters were
    // supplied.
    _typeConvertersMap.put(AppTutorialDao.class, AppTutorialDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This single-version schema declares no auto-migration specs and no auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AppTutorialDao getAppTutorialDao() {
    // Fast path without locking; the second null check inside synchronized stops two threads from
    // building separate DAOs.
    if (_appTutorialDao != null) {
      return _appTutorialDao;
    } else {
      synchronized(this) {
        if(_appTutorialDao == null) {
          _appTutorialDao = new AppTutorialDaoImpl(this);
        }
        return _appTutorialDao;
      }
    }
  }
}
