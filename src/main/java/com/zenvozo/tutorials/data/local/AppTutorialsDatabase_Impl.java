package com.zenvozo.tutorials.data.local;

import a5.h_2;
import a5.q_2;
import a5.z_2;

import app.tutorials.AppTutorialDao;
import dao.AppTutorialDaoImpl;

import h5.i_2;
import h5.j_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation for the tutorials table, including schema creation, validation and DAO
 * creation.
 */
public final class AppTutorialsDatabase_Impl extends AppTutorialsDatabase {
  public volatile AppTutorialDao _appTutorialDao;

  @Override
  public j_2 h(h_2 configuration) {
    final z_2 _openCallback = new z_2(configuration, new z_2.b_2(1) {
      @Override
      public void a(final i_2 db) {
        // TutorialTitle is the primary key, so two tutorials with the same title replace or
        // conflict with each other.
        db.H("CREATE TABLE IF NOT EXISTS `tutorials` (`Available` INTEGER NOT NULL, `Carousel` INTEGER, `Descriptions` TEXT NOT NULL, `MinVersion` TEXT NOT NULL, `PublishDate` TEXT NOT NULL, `TutorialTitle` TEXT NOT NULL, `URL` TEXT, `viewed` INTEGER NOT NULL, PRIMARY KEY(`TutorialTitle`))");
        db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must match the first hash passed to the open callback, or the
        // schema is treated as changed.
        db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e251052264a3cee2d91767cd67d0d1a4')");
      }

      @Override
      public void b(final i_2 db) {
        // Drops the table, then notifies each registered callback.
        db.H("DROP TABLE IF EXISTS `tutorials`");
        if (AppTutorialsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppTutorialsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppTutorialsDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final i_2 db) {
        if (AppTutorialsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppTutorialsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppTutorialsDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final i_2 db) {
        // The database is stored before the callbacks run, so they see an open database.
        AppTutorialsDatabase_Impl.this.a = db;
        AppTutorialsDatabase_Impl.this.x(db);
        if (AppTutorialsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppTutorialsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppTutorialsDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final i_2 db) {
      }

      @Override
      public void f(final i_2 db) {
        e5.b_2.b(db);
      }

      @Override
      public z_2.c_2 g(final i_2 db) {
        // Expected columns must match the CREATE statement in name, type, nullability and
        // primary-key position, or opening fails.
        final HashMap<String, e5.e_2.a_2> _columnsTutorials = new HashMap<String, e5.e_2.a_2>(8);
        _columnsTutorials.put("Available", new e5.e_2.a_2("Available", "INTEGER", true, 0, null, 1));
        _columnsTutorials.put("Carousel", new e5.e_2.a_2("Carousel", "INTEGER", false, 0, null, 1));
        _columnsTutorials.put("Descriptions", new e5.e_2.a_2("Descriptions", "TEXT", true, 0, null, 1));
        _columnsTutorials.put("MinVersion", new e5.e_2.a_2("MinVersion", "TEXT", true, 0, null, 1));
        _columnsTutorials.put("PublishDate", new e5.e_2.a_2("PublishDate", "TEXT", true, 0, null, 1));
        // Primary-key position 1 marks TutorialTitle as the only key column.
        _columnsTutorials.put("TutorialTitle", new e5.e_2.a_2("TutorialTitle", "TEXT", true, 1, null, 1));
        _columnsTutorials.put("URL", new e5.e_2.a_2("URL", "TEXT", false, 0, null, 1));
        _columnsTutorials.put("viewed", new e5.e_2.a_2("viewed", "INTEGER", true, 0, null, 1));
        final HashSet<e5.e_2.c_2> _foreignKeysTutorials = new HashSet<e5.e_2.c_2>(0);
        final HashSet<e5.e_2.e_3> _indicesTutorials = new HashSet<e5.e_2.e_3>(0);
        final e5.e_2 _infoTutorials = new e5.e_2("tutorials", _columnsTutorials, _foreignKeysTutorials, _indicesTutorials);
        final e5.e_2 _existingTutorials = e5.e_2.a(db, "tutorials");
        // A mismatch between the expected and the found table fails validation, and the message
        // lists both.
        if (!_infoTutorials.equals(_existingTutorials)) {
          return new z_2.c_2(false, "tutorials(com.zenvozo.tutorials.data.local.AppTutorialEntity).\n"
                  + " Expected:\n" + _infoTutorials + "\n"
                  + " Found:\n" + _existingTutorials);
        }
        return new z_2.c_2(true, null);
      }
    }, "e251052264a3cee2d91767cd67d0d1a4", "ca5d5c1c8e9ad0d7f0b5cc6a246a5090");
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(configuration.a)
        .c(configuration.b)
        .b(_openCallback)
        .a();
    final j_2 _db = configuration.c.a(_sqliteConfig);
    return _db;
  }

  @Override
  public q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, _shadowTablesMap, _viewTables, "tutorials");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter dependencies are registered under its interface.
    _typeConvertersMap.put(AppTutorialDao.class, AppTutorialDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> p() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<b5.a_2> j(
      final Map<Class<Object>, Object> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AppTutorialDao getAppTutorialDao() {
    // Double-checked locking; the volatile field makes a DAO created by one thread visible to
    // others without locking.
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
