/*
 * Backs a Room database of two tables, feedback and keys, at schema version 1. createOpenHelper
 * wraps a delegate in a RoomOpenHelper: on a new file the delegate creates the tables and writes
 * the identity hash, and on every open it checks both tables against the expected columns, then
 * stores the database and starts the invalidation tracker. The static accessors give that
 * anonymous delegate access to the inherited callback list and database field. Clearing tables and
 * the two lazily built DAOs rely on the helper this method returns.
 */
package com.zenvozo.people.api.data.local;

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

import app.news.db.FeedbackDao;
import app.news.db.FeedbackDaoImpl;
import app.news.db.RemoteKeyDao;
import app.news.db.RemoteKeysDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies PeopleDatabase's abstract hooks; the DAO fields below are filled on first request and
 * reused after that.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PeopleDatabase_Impl extends PeopleDatabase {
  // Volatile, so a thread that reads a non-null value outside the lock in feedbackDao sees a fully
  // built instance.
  public volatile FeedbackDao _feedbackDao;

  // Plays the same volatile role for the double-checked creation in profileDao.
  public volatile RemoteKeyDao _remoteKeyDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version; the two strings after the delegate are the
    // identity hash and the legacy hash that RoomOpenHelper compares with the stored hash when it
    // opens the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Only commentID is NOT NULL, as the single primary key column; every other column accepts
        // null, and onValidateSchema expects exactly this shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedback` (`commentID` INTEGER NOT NULL, `ratingType` TEXT, `comment` TEXT, `reason` TEXT, `diamondID` INTEGER, `description` TEXT, `price` REAL, `date` INTEGER, `fromAccountID` INTEGER, `aboutAccountID` INTEGER, `companyName` TEXT, `amountOverDue` REAL, `daysDue` INTEGER, `reply_message` TEXT, `reply_accountID` INTEGER, `reply_companyName` TEXT, PRIMARY KEY(`commentID`))");
        // keys is keyed by the text label, and pageNumber and hasMore are NOT NULL integers, so
        // each row needs all three values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keys` (`label` TEXT NOT NULL, `pageNumber` INTEGER NOT NULL, `hasMore` INTEGER NOT NULL, PRIMARY KEY(`label`))");
        // The master table row with id 42 stores the identity hash, which is compared with the
        // first hash passed to RoomOpenHelper at open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first hash argument to RoomOpenHelper; if they differ the
        // stored schema is treated as mismatched.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '322f2456ba2cd83ad308977573f4820c')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops both tables for a destructive migration, then notifies each registered callback
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `feedback`");
        _db.execSQL("DROP TABLE IF EXISTS `keys`");
        // The OrNull, List and Items accessors all return mCallbacks, so the null check, the size
        // and each get read the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = getDropCallbacksOrNull(PeopleDatabase_Impl.this);
        if (_callbacks != null) {
          for (int _i = 0, _size = getDropCallbackList(PeopleDatabase_Impl.this).size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) getDropCallbackItems(PeopleDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Runs each registered callback's onCreate once the tables exist on a newly created file.
        final List<? extends RoomDatabase.Callback> _callbacks = getCreateCallbacksOrNull(PeopleDatabase_Impl.this);
        if (_callbacks != null) {
          for (int _i = 0, _size = getCreateCallbackList(PeopleDatabase_Impl.this).size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) getCreateCallbackItems(PeopleDatabase_Impl.this).get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker initialised before the onOpen
        // callbacks run, so anything they query goes through a ready database.
        setDatabase(PeopleDatabase_Impl.this, _db);
        initInternal(PeopleDatabase_Impl.this, _db);
        final List<? extends RoomDatabase.Callback> _callbacks = getRoomOpenHelpersOrNull(PeopleDatabase_Impl.this);
        if (_callbacks != null) {
          for (int _i = 0, _size = getRoomOpenHelperList(PeopleDatabase_Impl.this).size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) getRoomOpenHelperItems(PeopleDatabase_Impl.this).get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run; the create statements
        // above declare no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, a NOT NULL flag, a primary-key position, a default and
        // a source flag. commentID is (true, 1), meaning NOT NULL and the first key column, while
        // the other columns are (false, 0).
        final HashMap<String, TableInfo.Column> _columnsFeedback = new HashMap<String, TableInfo.Column>(16);
        _columnsFeedback.put("commentID", new TableInfo.Column("commentID", "INTEGER", true, 1, null, 1));
        _columnsFeedback.put("ratingType", new TableInfo.Column("ratingType", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("diamondID", new TableInfo.Column("diamondID", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsFeedback.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("fromAccountID", new TableInfo.Column("fromAccountID", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("aboutAccountID", new TableInfo.Column("aboutAccountID", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("amountOverDue", new TableInfo.Column("amountOverDue", "REAL", false, 0, null, 1));
        _columnsFeedback.put("daysDue", new TableInfo.Column("daysDue", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("reply_message", new TableInfo.Column("reply_message", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("reply_accountID", new TableInfo.Column("reply_accountID", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("reply_companyName", new TableInfo.Column("reply_companyName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedback = new TableInfo("feedback", _columnsFeedback, _foreignKeysFeedback, _indicesFeedback);
        // TableInfo.read loads the table as it exists on disk, and equals compares columns,
        // foreign keys and indices, so an added column or a changed type fails here.
        final TableInfo _existingFeedback = TableInfo.read(_db, "feedback");
        if (!_infoFeedback.equals(_existingFeedback)) {
          // A false result carries an Expected/Found text. feedback is checked first, so a
          // mismatch there returns before keys is examined.
          return new RoomOpenHelper.ValidationResult(false, "feedback(com.zenvozo.people.api.data.models.Feedback).\n"
                  + " Expected:\n" + _infoFeedback + "\n"
                  + " Found:\n" + _existingFeedback);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(3);
        // label is (true, 1), the only key column; pageNumber and hasMore are NOT NULL but are not
        // part of the key.
        _columnsRemoteKeys.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, 1));
        _columnsRemoteKeys.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 0, null, 1));
        _columnsRemoteKeys.put("hasMore", new TableInfo.Column("hasMore", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeys = new TableInfo("keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
        final TableInfo _existingRemoteKeys = TableInfo.read(_db, "keys");
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "keys(com.zenvozo.people.api.data.local.RemoteKey).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "322f2456ba2cd83ad308977573f4820c", "fa8d9cfbe3443d641bfda99c8f023cb3");
    // The SQLite helper is built from the caller's context and file name, with the RoomOpenHelper
    // as its callback, so table creation, validation and opening run through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Static accessors through which the open-helper delegate reaches the inherited database state.
  public static  List getDropCallbacksOrNull(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  public static  List getDropCallbackList(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  public static  List getDropCallbackItems(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  public static  List getCreateCallbacksOrNull(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  public static  List getCreateCallbackList(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  public static  List getCreateCallbackItems(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  public static  SupportSQLiteDatabase setDatabase(final PeopleDatabase_Impl receiver, final SupportSQLiteDatabase database) {
    receiver.mDatabase = database;
    return database;
  }

  // Sets up the inherited invalidation tracker on the database that was just opened; onOpen calls
  // this right after setDatabase.
  public static  void initInternal(final PeopleDatabase_Impl receiver, final SupportSQLiteDatabase database) {
    receiver.internalInitInvalidationTracker(database);
  }

  public static  List getRoomOpenHelpersOrNull(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  public static  List getRoomOpenHelperList(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  public static  List getRoomOpenHelperItems(final PeopleDatabase_Impl receiver) {
    return receiver.mCallbacks;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only feedback and keys, with no shadow tables and no views, so observers are notified
    // of writes to those two names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feedback","keys");
  }

  // Room's generated databases clear every table here; the table list is this schema's.
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so a failure rolls back and neither table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `feedback`");
      _db.execSQL("DELETE FROM `keys`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, even after a failure. VACUUM is skipped while an
      // outer transaction is still open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check them against the converters supplied to the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FeedbackDao.class, FeedbackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RemoteKeyDao.class, RemoteKeysDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list: no auto-migrations exist for this schema.
    final List<Migration> _autoMigrations = Arrays.asList();
    return _autoMigrations;
  }

  @Override
  public FeedbackDao feedbackDao() {
    // Uses double-checked locking. The fast path skips the lock once the field is set, and the
    // second check under the lock keeps two racing threads from building two FeedbackDaoImpl
    // instances.
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDaoImpl(this);
        }
        return _feedbackDao;
      }
    }
  }

  @Override
  public RemoteKeyDao profileDao() {
    // Uses the same pattern, producing a single RemoteKeysDaoImpl for each database instance.
    if (_remoteKeyDao != null) {
      return _remoteKeyDao;
    } else {
      synchronized(this) {
        if(_remoteKeyDao == null) {
          _remoteKeyDao = new RemoteKeysDaoImpl(this);
        }
        return _remoteKeyDao;
      }
    }
  }
}
