package com.zenvozo.people.api.data.local;

import persistence.CompareScreenState;
import persistence.NumberParser;
import persistence.OpenCallback;
import persistence.TableChangeTracker;

import sqlite.BuyRequestsEditState;
import sqlite.CompanyType;

import app.news.db.FeedbackDao;
import app.news.db.FeedbackDaoImpl;
import app.news.db.RemoteKeyDao;
import app.news.db.RemoteKeysDaoImpl;

import dbutil.SchemaUtils;
import dbutil.TableSchema;

import migration.SchemaMigration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PeopleDatabase_Impl extends PeopleDatabase {
  public volatile FeedbackDao _feedbackDao;

  public volatile RemoteKeyDao _remoteKeyDao;

  @Override
  public CompanyType createOpenHelper(final CompareScreenState config) {
    // Schema version 1; createAllTables and onValidateSchema must describe the same two tables or
    // every open fails validation.
    final OpenCallback _openCallback = new OpenCallback(config, new OpenCallback.Delegate(1) {
      @Override
      public void createAllTables(final BuyRequestsEditState _db) {
        // Column names, types and NOT NULL flags here must match the feedback entries in
        // onValidateSchema.
        _db.execSql("CREATE TABLE IF NOT EXISTS `feedback` (`commentID` INTEGER NOT NULL, `ratingType` TEXT, `comment` TEXT, `reason` TEXT, `diamondID` INTEGER, `description` TEXT, `price` REAL, `date` INTEGER, `fromAccountID` INTEGER, `aboutAccountID` INTEGER, `companyName` TEXT, `amountOverDue` REAL, `daysDue` INTEGER, `reply_message` TEXT, `reply_accountID` INTEGER, `reply_companyName` TEXT, PRIMARY KEY(`commentID`))");
        _db.execSql("CREATE TABLE IF NOT EXISTS `remote_keys` (`label` TEXT NOT NULL, `pageNumber` INTEGER NOT NULL, `hasMore` INTEGER NOT NULL, PRIMARY KEY(`label`))");
        // The master table row with id 42 stores the identity hash, which is compared with the
        // first hash passed to OpenCallback at open.
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first hash argument to OpenCallback; if they differ the
        // stored schema is treated as mismatched.
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '322f2456ba2cd83ad308977573f4820c')");
      }

      @Override
      public void dropAllTables(final BuyRequestsEditState _db) {
        _db.execSql("DROP TABLE IF EXISTS `feedback`");
        _db.execSql("DROP TABLE IF EXISTS `remote_keys`");
        // Drop callbacks run only after both tables are gone, so they see an empty schema.
        final List<? extends NumberParser.Callback> _callbacks = getDropCallbacksOrNull(PeopleDatabase_Impl.this);
        if (_callbacks != null) {
          // The list is read again on each call, but every accessor returns the same callbacks
          // field, so size and items stay consistent.
          for (int _i = 0, _size = getDropCallbackList(PeopleDatabase_Impl.this).size(); _i < _size; _i++) {
            ((NumberParser.Callback) getDropCallbackItems(PeopleDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final BuyRequestsEditState _db) {
        // Create callbacks run after createAllTables has built the tables.
        final List<? extends NumberParser.Callback> _callbacks = getCreateCallbacksOrNull(PeopleDatabase_Impl.this);
        if (_callbacks != null) {
          for (int _i = 0, _size = getCreateCallbackList(PeopleDatabase_Impl.this).size(); _i < _size; _i++) {
            ((NumberParser.Callback) getCreateCallbackItems(PeopleDatabase_Impl.this).get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final BuyRequestsEditState _db) {
        // The database reference must be set before the tracker is started and before open
        // callbacks run, since both use it.
        setDatabase(PeopleDatabase_Impl.this, _db);
        initInternal(PeopleDatabase_Impl.this, _db);
        final List<? extends NumberParser.Callback> _callbacks = getOpenCallbacksOrNull(PeopleDatabase_Impl.this);
        if (_callbacks != null) {
          for (int _i = 0, _size = getOpenCallbackList(PeopleDatabase_Impl.this).size(); _i < _size; _i++) {
            ((NumberParser.Callback) getOpenCallbackItems(PeopleDatabase_Impl.this).get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final BuyRequestsEditState _db) {
        // Runs before any migration step so the schema is ready to be altered.
        SchemaUtils.prepareForMigration(_db);
      }

      @Override
      public void onPostMigrate(final BuyRequestsEditState _db) {
      }

      @Override
      public OpenCallback.ValidationResult onValidateSchema(final BuyRequestsEditState _db) {
        // Expected feedback schema; a Column's fourth argument is its primary key position, 1 only
        // for commentID, which matches PRIMARY KEY(`commentID`).
        final HashMap<String, TableSchema.Column> _columnsFeedback = new HashMap<String, TableSchema.Column>(16);
        _columnsFeedback.put("commentID", new TableSchema.Column("commentID", "INTEGER", true, 1, null, 1));
        _columnsFeedback.put("ratingType", new TableSchema.Column("ratingType", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("comment", new TableSchema.Column("comment", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("reason", new TableSchema.Column("reason", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("diamondID", new TableSchema.Column("diamondID", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("description", new TableSchema.Column("description", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("price", new TableSchema.Column("price", "REAL", false, 0, null, 1));
        _columnsFeedback.put("date", new TableSchema.Column("date", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("fromAccountID", new TableSchema.Column("fromAccountID", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("aboutAccountID", new TableSchema.Column("aboutAccountID", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("companyName", new TableSchema.Column("companyName", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("amountOverDue", new TableSchema.Column("amountOverDue", "REAL", false, 0, null, 1));
        _columnsFeedback.put("daysDue", new TableSchema.Column("daysDue", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("reply_message", new TableSchema.Column("reply_message", "TEXT", false, 0, null, 1));
        _columnsFeedback.put("reply_accountID", new TableSchema.Column("reply_accountID", "INTEGER", false, 0, null, 1));
        _columnsFeedback.put("reply_companyName", new TableSchema.Column("reply_companyName", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are declared, so the existing table must have none either for
        // equals to pass.
        final HashSet<TableSchema.ForeignKey> _foreignKeysFeedback = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesFeedback = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoFeedback = new TableSchema("feedback", _columnsFeedback, _foreignKeysFeedback, _indicesFeedback);
        final TableSchema _existingFeedback = TableSchema.read(_db, "feedback");
        // The first table that differs stops validation, and the message shows both the expected
        // and the found schema.
        if (!_infoFeedback.equals(_existingFeedback)) {
          return new OpenCallback.ValidationResult(false, "feedback(com.zenvozo.people.api.data.models.Feedback).\n"
                  + " Expected:\n" + _infoFeedback + "\n"
                  + " Found:\n" + _existingFeedback);
        }
        final HashMap<String, TableSchema.Column> _columnsRemoteKeys = new HashMap<String, TableSchema.Column>(3);
        // label is the only primary key column and is NOT NULL, as in the CREATE statement.
        _columnsRemoteKeys.put("label", new TableSchema.Column("label", "TEXT", true, 1, null, 1));
        _columnsRemoteKeys.put("pageNumber", new TableSchema.Column("pageNumber", "INTEGER", true, 0, null, 1));
        _columnsRemoteKeys.put("hasMore", new TableSchema.Column("hasMore", "INTEGER", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesRemoteKeys = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoRemoteKeys = new TableSchema("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
        final TableSchema _existingRemoteKeys = TableSchema.read(_db, "remote_keys");
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new OpenCallback.ValidationResult(false, "remote_keys(com.zenvozo.people.api.data.local.RemoteKey).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        // Reached only when both tables match.
        return new OpenCallback.ValidationResult(true, null);
      }
    }, "322f2456ba2cd83ad308977573f4820c", "fa8d9cfbe3443d641bfda99c8f023cb3");
    // The database file name comes from config; the helper factory in config creates the open
    // helper.
    final CompanyType.Configuration _sqliteConfig = CompanyType.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final CompanyType _helper = config.factory.create(_sqliteConfig);
    return _helper;
  }

  // Static accessors through which the open-helper delegate reaches the inherited database state.
  public static  List getDropCallbacksOrNull(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  public static  List getDropCallbackList(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  public static  List getDropCallbackItems(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  public static  List getCreateCallbacksOrNull(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  public static  List getCreateCallbackList(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  public static  List getCreateCallbackItems(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  public static  BuyRequestsEditState setDatabase(final PeopleDatabase_Impl receiver, final BuyRequestsEditState database) {
    // Sets the shared reference that the rest of the database uses for its queries.
    receiver.database = database;
    return database;
  }

  public static  void initInternal(final PeopleDatabase_Impl receiver, final BuyRequestsEditState database) {
    receiver.initTracker(database);
  }

  public static  List getOpenCallbacksOrNull(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  public static  List getOpenCallbackList(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  public static  List getOpenCallbackItems(final PeopleDatabase_Impl receiver) {
    return receiver.callbacks;
  }

  @Override
  public TableChangeTracker createInvalidationTracker() {
    // No shadow tables or views, so only the two named tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the created tables, or writes to them would not be reported to
    // observers.
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "feedback","remote_keys");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to the converter classes its implementation declares it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FeedbackDao.class, FeedbackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RemoteKeyDao.class, RemoteKeysDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<SchemaMigration> createAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    // Schema version 1 has no automatic migrations, so both this list and the spec set are empty.
    final List<SchemaMigration> _autoMigrations = Arrays.asList();
    return _autoMigrations;
  }

  @Override
  public FeedbackDao feedbackDao() {
    // Double-checked lazy creation: the volatile read avoids locking once set, and the second
    // check inside the lock stops two threads from each building a DAO.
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

  // Despite its name this returns the remote keys DAO; the same double-checked lazy pattern
  // applies.
  @Override
  public RemoteKeyDao profileDao() {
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
