package com.zenvozo.diamonds.api.data.local;

import a5.h_2;
import a5.q_2;
import a5.w_2;
import a5.z_2;

import e5.e_2;

import app.savedsearch.SavedSearchDao;
import app.savedsearch.SavedSearchDaoImpl;

import h5.i_2;
import h5.j_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated database class; the table SQL, the identity hash and the schema check in g below must
 * all describe the same saved_search layout, or opening the database fails validation.
 */
@SuppressWarnings("unchecked")
public final class SavedSearchesDatabase_Impl extends SavedSearchesDatabase {
    /**
     * Volatile so the lazily created DAO is seen fully built by other threads in savedSearchDao.
     */
    public volatile SavedSearchDao daoInstance;

    @Override
    public j_2 h(h_2 config) {
        // The 1 passed here is the schema version that this create and validate code matches.
        z_2 _openCallback = new z_2(config, new z_2.b_2(1) {
            @Override
            public void a(i_2 _db) {
                // `date` is the primary key, so two searches saved with the same date value cannot
                // both be stored.
                _db.H("CREATE TABLE IF NOT EXISTS `saved_search` (`date` INTEGER NOT NULL, `payload` TEXT, PRIMARY KEY(`date`))");
                // Unique index on payload: the same search payload can be stored only once. Null
                // payloads are still allowed more than once, because SQLite treats NULLs as
                // distinct.
                _db.H("CREATE UNIQUE INDEX IF NOT EXISTS `index_saved_search_payload` ON `saved_search` (`payload`)");
                _db.H("CREATE INDEX IF NOT EXISTS `index_saved_search_date` ON `saved_search` (`date`)");
                _db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 records the identity hash; it must equal the first hash passed to the
                // open callback below, or the existing file is treated as a different schema.
                _db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87657ebb1db2f295b38d3a32b9800b01')");
            }

            @Override
            public void b(i_2 _db) {
                // Drops all data in saved_search; after this, the registered callbacks are told so
                // they can react.
                _db.H("DROP TABLE IF EXISTS `saved_search`");
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        ((w_2.b_2) h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void c(i_2 _db) {
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        ((w_2.b_2) h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(i_2 _db) {
                // The opened handle is stored before the callbacks run, so they can already use
                // the database.
                SavedSearchesDatabase_Impl.this.a = _db;
                SavedSearchesDatabase_Impl.this.x(_db);
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        ((w_2.b_2) h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(i_2 _db) {
            }

            @Override
            public void f(i_2 _db) {
                // Runs before validation in g, so the table checks happen on a database already
                // prepared by this call.
                e5.b_2.b(_db);
            }

            @Override
            public z_2.c_2 g(i_2 _db) {
                // Column arguments follow the order name, type, not-null flag, primary key
                // position, default, origin. `date` is primary key position 1; `payload` is 0, so
                // it is not part of the key.
                final HashMap<String, e_2.a_2> _columnsSavedSearch = new HashMap<String, e_2.a_2>(2);
                _columnsSavedSearch.put("date", new e_2.a_2("date", "INTEGER", true, 1, null, 1));
                _columnsSavedSearch.put("payload", new e_2.a_2("payload", "TEXT", false, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysSavedSearch = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.e_3> _indicesSavedSearch = new HashSet<e_2.e_3>(2);
                _indicesSavedSearch.add(new e_2.e_3("index_saved_search_payload", true, Arrays.asList("payload"), Arrays.asList("ASC")));
                _indicesSavedSearch.add(new e_2.e_3("index_saved_search_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
                final e_2 _infoSavedSearch = new e_2("saved_search", _columnsSavedSearch, _foreignKeysSavedSearch, _indicesSavedSearch);
                final e_2 _existingSavedSearch = e_2.a(_db, "saved_search");
                // A mismatch returns false with both layouts in the message instead of opening on
                // a schema that differs from the entity.
                if (!_infoSavedSearch.equals(_existingSavedSearch)) {
                    return new z_2.c_2(false, "saved_search(com.zenvozo.diamonds.api.data.local.entity.SavedSearchEntity).\n"
                            + " Expected:\n" + _infoSavedSearch + "\n"
                            + " Found:\n" + _existingSavedSearch);
                }
                return new z_2.c_2(true, null);
            }
        }, "87657ebb1db2f295b38d3a32b9800b01", "8537558b1f52bc8a06931af3f09f72c9");
        final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a)
            .c(config.b)
            .b(_openCallback)
            .a();
        final j_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public q_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views; only saved_search is tracked for invalidation.
        return new q_2(this, _shadowTablesMap, _viewTables, "saved_search");
    }

    @Override
    public SavedSearchDao savedSearchDao() {
        // Fast path without locking once the DAO exists; the check is repeated under the lock so
        // only one instance is ever created.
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
    public List<b5.a_2> j(Map<Class<Object>, Object> map) {
        // No automatic migrations are declared.
        return Arrays.asList(new b5.a_2[0]);
    }

    @Override
    public Set<Class<Object>> p() {
        return new HashSet<>();
    }

    // Maps each DAO class to the type converters it requires
    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SavedSearchDao.class, SavedSearchDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
