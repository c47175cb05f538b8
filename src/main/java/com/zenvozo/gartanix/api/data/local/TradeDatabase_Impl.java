/*
 * Room's concrete implementation of TradeDatabase. createOpenHelper wires a version-1
 * RoomOpenHelper delegate that creates, drops, opens and validates the offer, negotiation and
 * buyer_group tables. Offers point at negotiations and negotiations at buyer groups through
 * cascading foreign keys. Each DAO getter builds one implementation on first use and caches it in
 * a volatile field under the instance lock. createInvalidationTracker watches the same three
 * tables, and clearAllTables empties them inside one transaction that must run off the main
 * thread.
 */
package com.zenvozo.gartanix.api.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import dornerex.db.DorneRexDao;
import dornerex.db.DorneRexDaoImpl;
import dornerex.db.NegotiationDaoImpl;
import dornerex.db.OfferDao;
import dornerex.db.OfferDaoImpl;
import dornerex.db.SavedItemDao;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TradeDatabase_Impl extends TradeDatabase {
  // Each of these three fields is filled once under the instance lock by its getter; volatile lets
  // the getter's unlocked first check see a fully built object.
  public volatile OfferDao _offerDao;

  public volatile SavedItemDao _negotiationDao;

  public volatile DorneRexDao _dorneRexDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version RoomOpenHelper works with. The identity and legacy
    // hashes passed after the delegate are what it compares against room_master_table when an
    // existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // An offer may point at a negotiation. Deleting that negotiation deletes the offer, and a
        // changed negotiation id is copied into it, but only on connections where foreign keys are
        // on, as onOpen arranges.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offer` (`id` INTEGER NOT NULL, `negotiation_id` INTEGER, `status` TEXT, `last_activity_date` INTEGER, `payload` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`negotiation_id`) REFERENCES `negotiation`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_offer_negotiation_id` ON `offer` (`negotiation_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_offer_last_activity_date` ON `offer` (`last_activity_date`)");
        // Same cascade one level up: removing a buyer group removes its negotiations, which in
        // turn removes their offers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `negotiation` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `group_id` INTEGER, `last_activity_date` INTEGER, `payload` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`group_id`) REFERENCES `buyer_group`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_negotiation_group_id` ON `negotiation` (`group_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_negotiation_last_activity_date` ON `negotiation` (`last_activity_date`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `buyer_group` (`id` INTEGER NOT NULL, `name` TEXT, `last_activity_date` INTEGER, `payload` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_buyer_group_last_activity_date` ON `buyer_group` (`last_activity_date`)");
        // Row 42 holds the schema identity hash. Its value must stay identical to the first hash
        // passed to RoomOpenHelper below, or opening the file fails Room's integrity check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef31d85ce6a70da79804d9955addacbd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Child tables go first, so no table is dropped while another still refers to it.
        // Afterwards each registered callback is told of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `offer`");
        _db.execSQL("DROP TABLE IF EXISTS `negotiation`");
        _db.execSQL("DROP TABLE IF EXISTS `buyer_group`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Table creation happens in createAllTables; this step only notifies the registered
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's standard pre-migration cleanup; this schema declares no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected TableInfo of each table and compares it with what TableInfo.read
        // finds in the file, stopping at the first mismatch. Column arguments are name, type, NOT
        // NULL flag, primary-key position and default. So id here is NOT NULL at key position 1,
        // while the other columns are nullable with position 0. Any change to a CREATE statement
        // above must be mirrored here, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsOffer = new HashMap<String, TableInfo.Column>(5);
        _columnsOffer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("negotiation_id", new TableInfo.Column("negotiation_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("last_activity_date", new TableInfo.Column("last_activity_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffer = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOffer.add(new TableInfo.ForeignKey("negotiation", "CASCADE", "CASCADE", Arrays.asList("negotiation_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOffer = new HashSet<TableInfo.Index>(2);
        _indicesOffer.add(new TableInfo.Index("index_offer_negotiation_id", false, Arrays.asList("negotiation_id"), Arrays.asList("ASC")));
        _indicesOffer.add(new TableInfo.Index("index_offer_last_activity_date", false, Arrays.asList("last_activity_date"), Arrays.asList("ASC")));
        final TableInfo _infoOffer = new TableInfo("offer", _columnsOffer, _foreignKeysOffer, _indicesOffer);
        final TableInfo _existingOffer = TableInfo.read(_db, "offer");
        if (! _infoOffer.equals(_existingOffer)) {
          // The message names the table and its entity, then prints the expected and found layouts
          // so the difference can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "offer(com.zenvozo.gartanix.api.data.local.OfferEntity).\n"
                  + " Expected:\n" + _infoOffer + "\n"
                  + " Found:\n" + _existingOffer);
        }
        final HashMap<String, TableInfo.Column> _columnsNegotiation = new HashMap<String, TableInfo.Column>(5);
        _columnsNegotiation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNegotiation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNegotiation.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNegotiation.put("last_activity_date", new TableInfo.Column("last_activity_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNegotiation.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNegotiation = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNegotiation.add(new TableInfo.ForeignKey("buyer_group", "CASCADE", "CASCADE", Arrays.asList("group_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNegotiation = new HashSet<TableInfo.Index>(2);
        _indicesNegotiation.add(new TableInfo.Index("index_negotiation_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        _indicesNegotiation.add(new TableInfo.Index("index_negotiation_last_activity_date", false, Arrays.asList("last_activity_date"), Arrays.asList("ASC")));
        final TableInfo _infoNegotiation = new TableInfo("negotiation", _columnsNegotiation, _foreignKeysNegotiation, _indicesNegotiation);
        final TableInfo _existingNegotiation = TableInfo.read(_db, "negotiation");
        if (! _infoNegotiation.equals(_existingNegotiation)) {
          return new RoomOpenHelper.ValidationResult(false, "negotiation(com.zenvozo.gartanix.api.data.local.NegotiationEntity).\n"
                  + " Expected:\n" + _infoNegotiation + "\n"
                  + " Found:\n" + _existingNegotiation);
        }
        // Although these variables are named _columnsDorneRex, this block describes the
        // buyer_group table.
        final HashMap<String, TableInfo.Column> _columnsDorneRex = new HashMap<String, TableInfo.Column>(4);
        _columnsDorneRex.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDorneRex.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDorneRex.put("last_activity_date", new TableInfo.Column("last_activity_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDorneRex.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because buyer_group declares no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDorneRex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDorneRex = new HashSet<TableInfo.Index>(1);
        _indicesDorneRex.add(new TableInfo.Index("index_buyer_group_last_activity_date", false, Arrays.asList("last_activity_date"), Arrays.asList("ASC")));
        final TableInfo _infoDorneRex = new TableInfo("buyer_group", _columnsDorneRex, _foreignKeysDorneRex, _indicesDorneRex);
        final TableInfo _existingDorneRex = TableInfo.read(_db, "buyer_group");
        if (! _infoDorneRex.equals(_existingDorneRex)) {
          return new RoomOpenHelper.ValidationResult(false, "buyer_group(com.zenvozo.gartanix.api.data.local.DorneRexEntity).\n"
                  + " Expected:\n" + _infoDorneRex + "\n"
                  + " Found:\n" + _existingDorneRex);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ef31d85ce6a70da79804d9955addacbd", "4f44c4c0c44a405522c20b42067e6027");
    // The file name comes from Room's configuration, which the builder in TradeDatabase sets to
    // gartanix.db. The factory held in that configuration decides which SQLite helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only the three real
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offer","negotiation","buyer_group");
  }

  @Override
  public DorneRexDao getDorneRexDao() {
    // Double-checked creation: the unlocked read serves the common case, and the second check
    // under the lock stops two threads from each building a DAO.
    if (_dorneRexDao != null) {
      return _dorneRexDao;
    } else {
      synchronized(this) {
        if(_dorneRexDao == null) {
          _dorneRexDao = new DorneRexDaoImpl(this);
        }
        return _dorneRexDao;
      }
    }
  }

  @Override
  public SavedItemDao getNegotiationDao() {
    if (_negotiationDao != null) {
      return _negotiationDao;
    } else {
      synchronized(this) {
        if(_negotiationDao == null) {
          _negotiationDao = new NegotiationDaoImpl(this);
        }
        return _negotiationDao;
      }
    }
  }

  @Override
  public OfferDao getOfferDao() {
    if (_offerDao != null) {
      return _offerDao;
    } else {
      synchronized(this) {
        if(_offerDao == null) {
          _offerDao = new OfferDaoImpl(this);
        }
        return _offerDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist for this schema, so the list is empty and no specs are required
    // below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // match them against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfferDao.class, OfferDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SavedItemDao.class, NegotiationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DorneRexDao.class, DorneRexDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Room's RoomDatabase declares this abstract: empties the three tables in one transaction.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow it. The
    // writable database is opened before the transaction starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit time, so the deletes below need not follow reference
      // order while the transaction is open.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `offer`");
      _db.execSQL("DELETE FROM `negotiation`");
      _db.execSQL("DELETE FROM `buyer_group`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws; unless setTransactionSuccessful was reached, the deletes are
      // rolled back.
      super.endTransaction();
    }
  }
}
