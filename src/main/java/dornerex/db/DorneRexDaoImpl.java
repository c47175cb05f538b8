package dornerex.db;

import a5.a0_2;
import a5.g0_2;
import a5.w_2;

import android.database.Cursor;

import com.zenvozo.core.utils.DateMillisConverter;

import filters.BuyerGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class DorneRexDaoImpl implements DorneRexDao {

    public final w_2 database;

    public final a5.k_2<DorneRexEntity> insertionAdapter;

    public final DateMillisConverter __dateMillisConverter = new DateMillisConverter();

    public final PayloadConverter __payloadConverter = new PayloadConverter();

    public final g0_2 deleteStatement;

    public DorneRexDaoImpl(w_2 __db) {
        this.database = __db;
        // INSERT OR REPLACE overwrites any row with the same id, so insert also serves as update.
        this.insertionAdapter = new a5.k_2<DorneRexEntity>(__db) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `buyer_group` (`id`,`name`,`last_activity_date`,`payload`) VALUES (?,?,?,?)";
            }

            @Override
            public void i(h5.m_2 stmt, DorneRexEntity value) {
                // Bind positions 1 to 4 must match the column order in the INSERT statement above.
                stmt.O0(1, value.getId());
                if (value.getName() == null) {
                    stmt.c1(2);
                } else {
                    stmt.G0(2, value.getName());
                }
                // The date is bound through the converter as a long, with no null branch, unlike
                // name and payload.
                stmt.O0(3, __dateMillisConverter.toMillis(value.getLastActivityDate()));
                final String _tmp = __payloadConverter.toJson(value.getPayload());
                if (_tmp == null) {
                    stmt.c1(4);
                } else {
                    stmt.G0(4, _tmp);
                }
            }
        };
        this.deleteStatement = new g0_2(__db) {
            @Override
            public String e() {
                // ifnull makes a null name equal '', so both null and empty names survive
                // deleteAll.
                final String _query = "delete from buyer_group where ifnull(buyer_group.name, '') != ''";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(DorneRexEntity entity) {
        // d() runs before the transaction opens, then C() marks success and i() ends it; without
        // C() the work is rolled back.
        database.d();
        database.e();
        try {
            insertionAdapter.k(entity);
            database.C();
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteAll() {
        database.d();
        // The compiled statement is acquired here and must be handed back in finally, even if
        // execution throws.
        final h5.m_2 stmt = deleteStatement.b();
        database.e();
        try {
            stmt.I();
            database.C();
        } finally {
            database.i();
            deleteStatement.h(stmt);
        }
    }

    @Override
    public List<DorneRexEntity> getGroups(int limit, int offset) {
        // Newest activity first; limit and offset page through the same filter deleteAll uses.
        final String _sql = "select distinct buyer_group.* from buyer_group where ifnull(buyer_group.name, '') != '' order by buyer_group.last_activity_date desc limit ? offset ?";
        final a0_2 _statement = a0_2.e(_sql, 2);
        int _argIndex = 1;
        // Parameters bind from 1: limit at 1, offset at 2, matching the placeholder order.
        _statement.O0(_argIndex, limit);
        _argIndex = 2;
        _statement.O0(_argIndex, offset);
        database.d();
        final Cursor _cursor = e5.b_2.c(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = e5.a_2.d(_cursor, "id");
            final int _cursorIndexOfName = e5.a_2.d(_cursor, "name");
            final int _cursorIndexOfLastActivityDate = e5.a_2.d(_cursor, "last_activity_date");
            final int _cursorIndexOfPayload = e5.a_2.d(_cursor, "payload");
            final List<DorneRexEntity> _result = new ArrayList<DorneRexEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DorneRexEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                // A null name is read back as null, not an empty string.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Date _tmpLastActivityDate;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfLastActivityDate);
                _tmpLastActivityDate = __dateMillisConverter.fromMillis(_tmp);
                final BuyerGroup _tmpPayload;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPayload);
                }
                // A null payload column is passed to the converter as null.
                _tmpPayload = __payloadConverter.fromJson(_tmp_1);
                _item = new DorneRexEntity(_tmpId, _tmpName, _tmpLastActivityDate, _tmpPayload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every exit, including exceptions.
            _cursor.close();
            _statement.r();
        }
    }
}
