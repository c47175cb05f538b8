/*
 * Room implementation of the DAO over the buyer_group table. Inserts bind an entity's four fields
 * into a prepared INSERT OR REPLACE, converting the date to milliseconds and the payload to a
 * serialized string. Reads run a paged query and convert each row back the same way. Deletes and
 * reads only touch rows with a non-empty name. Writes run inside a transaction that is marked
 * successful only after the statement completes.
 */
package dornerex.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import com.zenvozo.core.utils.DateMillisConverter;

import app.filters.DorneRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class DorneRexDaoImpl implements DorneRexDao {

    /**
     * The database supplies transactions and statement compilation for every method below.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<DorneRexEntity> insertionAdapter;

    /**
     * The converter instances are shared by the bind and read paths, so dates and payloads written
     * by insert go through the same objects that getGroups uses to decode them.
     */
    public final DateMillisConverter __dateMillisConverter = new DateMillisConverter();

    public final PayloadConverter __payloadConverter = new PayloadConverter();

    /**
     * The compiled delete statement is reused across deleteAll calls through acquire and release.
     */
    public final SharedSQLiteStatement deleteStatement;

    public DorneRexDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DorneRexEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting an entity whose id already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `buyer_group` (`id`,`name`,`last_activity_date`,`payload`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DorneRexEntity value) {
                // Bind indexes are 1-based and follow the column list above: id, name, date,
                // payload.
                stmt.bindLong(1, value.getId());
                // A null name is bound as SQL NULL, and such a row is later skipped by getGroups
                // and kept by deleteAll.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // The date has no null branch; whatever the converter returns is bound as a long.
                stmt.bindLong(3, __dateMillisConverter.toMillis(value.getLastActivityDate()));
                // The payload is serialized first, and a null result is stored as SQL NULL.
                final String _tmp = __payloadConverter.toJson(value.getPayload());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // ifnull turns a NULL name into '', so rows with NULL or empty names both survive
                // the delete. For example, names 'A', NULL and '' leave two rows.
                final String _query = "delete from buyer_group where ifnull(buyer_group.name, '') != ''";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so no extra type converters are declared as required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(DorneRexEntity entity) {
        // The suspend check runs before the transaction opens, then success is marked and it ends; without
        // the mark the work is rolled back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The check runs before the statement is acquired, so a failing check takes nothing from
        // the shared statement.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after the transaction ends, even on failure, so it can be
            // acquired again.
            deleteStatement.release(stmt);
        }
    }

    @Override
    public List<DorneRexEntity> getGroups(int limit, int offset) {
        // Ordering by last activity descending puts the newest first, and limit and offset page
        // through that order. For example, limit 20 with offset 40 returns the third page of 20.
        final String _sql = "select distinct buyer_group.* from buyer_group where ifnull(buyer_group.name, '') != '' order by buyer_group.last_activity_date desc limit ? offset ?";
        // The second argument is the number of placeholders; the bindings below start at index 1,
        // with limit before offset as in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_date");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            // The result list is presized to the cursor's row count.
            final List<DorneRexEntity> _result = new ArrayList<DorneRexEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DorneRexEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                // Name and payload are nullable, so each is checked for NULL before reading, while
                // the date column is read directly as a long.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Date _tmpLastActivityDate;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfLastActivityDate);
                _tmpLastActivityDate = __dateMillisConverter.fromMillis(_tmp);
                final DorneRex _tmpPayload;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPayload);
                }
                // fromJson receives null when the payload column is NULL, and its result becomes
                // the entity's payload as is.
                _tmpPayload = __payloadConverter.fromJson(_tmp_1);
                _item = new DorneRexEntity(_tmpId, _tmpName, _tmpLastActivityDate, _tmpPayload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released in finally, even if a row fails to
            // convert.
            _cursor.close();
            _statement.release();
        }
    }
}
