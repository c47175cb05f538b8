package dornerex.db;

import a5.a0_2;
import a5.g0_2;
import a5.w_2;

import android.database.Cursor;

import app.filters.Negotiation;
import app.filters.Offer;

import com.zenvozo.core.utils.DateMillisConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Data access for the negotiation table; each write runs in its own transaction, and reads map
 * every row back into a NegotiationEntity.
 */
public final class NegotiationDaoImpl implements NegotiationDao {
  public final w_2 __db;

  public final a5.k_2<NegotiationEntity> __insertionAdapterOfNegotiationEntity;

  public final g0_2 __preparedStmtOfDeleteAll;

  public final g0_2 __preparedStmtOfClearHistory;

  public final g0_2 __preparedStmtOfDeleteById;

  public final g0_2 __preparedStmtOfDeleteByOwner;

  public final DateMillisConverter __dateMillisConverter;

  public final SortOrderConverter __sortOrderConverter;

  public NegotiationDaoImpl(w_2 __db) {
    this.__dateMillisConverter = new DateMillisConverter();
    this.__sortOrderConverter = new SortOrderConverter();
    this.__db = __db;
    this.__insertionAdapterOfNegotiationEntity = new a5.k_2<NegotiationEntity>(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE makes insert an upsert: a row with an existing id is overwritten, so
        // saving the same negotiation twice leaves one row.
        return "INSERT OR REPLACE INTO `negotiation` (`id`,`type`,`group_id`,`last_activity_date`,`payload`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(final h5.m_2 statement,
          final NegotiationEntity entity) {
        statement.O0(1, entity.getNegotiationId());
        statement.O0(2, entity.getType());
        // group_id is nullable; a null group is stored as SQL NULL, and the ungrouped queries
        // select on that NULL.
        if (entity.getGroupId() == null) {
          statement.c1(3);
        } else {
          statement.O0(3, entity.getGroupId());
        }
        // The date is stored as epoch milliseconds, which is why the reads can order by
        // last_activity_date numerically.
        statement.O0(4, __dateMillisConverter.toMillis(entity.getLastActivityDate()));
        final String _tmp = __sortOrderConverter.toJson(entity.getPayload());
        if (_tmp == null) {
          statement.c1(5);
        } else {
          statement.G0(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new g0_2(__db) {
      @Override
      public String e() {
        // Type 0 rows only; callers pass TradeSide ordinals, so this clears whichever side has
        // ordinal 0 and leaves type 1 rows.
        return "delete from negotiation where negotiation.type = 0";
      }
    };
    this.__preparedStmtOfClearHistory = new g0_2(__db) {
      @Override
      public String e() {
        // Clears only type 1 rows with no group; type 1 rows that belong to a group are left in
        // place.
        return "delete from negotiation where type = 1 and group_id is null";
      }
    };
    this.__preparedStmtOfDeleteById = new g0_2(__db) {
      @Override
      public String e() {
        return "delete from negotiation where negotiation.group_id = ? and negotiation.type = 1";
      }
    };
    this.__preparedStmtOfDeleteByOwner = new g0_2(__db) {
      @Override
      public String e() {
        // This statement targets the offer table, not negotiation, and removes every offer linked
        // to one negotiation id.
        return "delete from offer where offer.negotiation_id = ?";
      }
    };
  }

  @Override
  public void insert(final NegotiationEntity negotiation) {
    // The statement runs inside a transaction begun after the check, and the finally block always
    // ends the transaction.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfNegotiationEntity.k(negotiation);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final h5.m_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      // The prepared statement is released in finally, after the transaction ends, even if
      // execution throws.
      _stmt.I();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public void clearHistory() {
    __db.d();
    final h5.m_2 _stmt = __preparedStmtOfClearHistory.b();
    __db.e();
    try {
      _stmt.I();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfClearHistory.h(_stmt);
    }
  }

  @Override
  public void deleteById(final long groupId) {
    __db.d();
    final h5.m_2 _stmt = __preparedStmtOfDeleteById.b();
    _stmt.O0(1, groupId);
    __db.e();
    try {
      _stmt.I();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteById.h(_stmt);
    }
  }

  @Override
  public void deleteByOwner(final long negotiationId) {
    __db.d();
    final h5.m_2 _stmt = __preparedStmtOfDeleteByOwner.b();
    _stmt.O0(1, negotiationId);
    __db.e();
    try {
      _stmt.I();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteByOwner.h(_stmt);
    }
  }

  @Override
  public List<NegotiationEntity> getItems(final int limit, final int offset) {
    // Returns the same rows that clearHistory deletes: type 1 with a null group, newest activity
    // first.
    final String _sql = "select * from negotiation  where type = 1 and group_id is null order by last_activity_date desc limit ? offset ?";
    final a0_2 _statement = a0_2.e(_sql, 2);
    // Limit and offset are bound as parameters; a limit of 0 returns an empty list.
    _statement.O0(1, limit);
    _statement.O0(2, offset);
    __db.d();
    final Cursor _cursor = e5.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNegotiationId = e5.a_2.d(_cursor, "id");
      final int _cursorIndexOfType = e5.a_2.d(_cursor, "type");
      final int _cursorIndexOfGroupId = e5.a_2.d(_cursor, "group_id");
      final int _cursorIndexOfLastActivityDate = e5.a_2.d(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = e5.a_2.d(_cursor, "payload");
      // An empty cursor yields an empty list, never null.
      final List<NegotiationEntity> _result = new ArrayList<NegotiationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NegotiationEntity _item;
        final long _tmpNegotiationId;
        _tmpNegotiationId = _cursor.getLong(_cursorIndexOfNegotiationId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfLastActivityDate);
        final Date _tmpLastActivityDate;
        _tmpLastActivityDate = __dateMillisConverter.fromMillis(_tmp);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfPayload);
        }
        final Negotiation _tmpPayload;
        // A null payload column is passed to the converter as null; what comes back for it depends
        // on the converter.
        _tmpPayload = __sortOrderConverter.fromJson(_tmpJson);
        _item = new NegotiationEntity(_tmpNegotiationId,_tmpType,_tmpGroupId,_tmpLastActivityDate,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  @Override
  public List<NegotiationEntity> getItemsByType(final int type, final int limit, final int offset) {
    final String _sql = "select * from negotiation where negotiation.type = ? order by last_activity_date desc limit ? offset ?";
    final a0_2 _statement = a0_2.e(_sql, 3);
    _statement.O0(1, type);
    _statement.O0(2, limit);
    _statement.O0(3, offset);
    __db.d();
    final Cursor _cursor = e5.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNegotiationId = e5.a_2.d(_cursor, "id");
      final int _cursorIndexOfType = e5.a_2.d(_cursor, "type");
      final int _cursorIndexOfGroupId = e5.a_2.d(_cursor, "group_id");
      final int _cursorIndexOfLastActivityDate = e5.a_2.d(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = e5.a_2.d(_cursor, "payload");
      final List<NegotiationEntity> _result = new ArrayList<NegotiationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NegotiationEntity _item;
        final long _tmpNegotiationId;
        _tmpNegotiationId = _cursor.getLong(_cursorIndexOfNegotiationId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfLastActivityDate);
        final Date _tmpLastActivityDate;
        _tmpLastActivityDate = __dateMillisConverter.fromMillis(_tmp);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfPayload);
        }
        final Negotiation _tmpPayload;
        _tmpPayload = __sortOrderConverter.fromJson(_tmpJson);
        _item = new NegotiationEntity(_tmpNegotiationId,_tmpType,_tmpGroupId,_tmpLastActivityDate,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  @Override
  public List<NegotiationEntity> getItemsByAccount(final long groupId, final int type,
      final int limit, final int offset) {
    // Comparing with group_id = ? never matches NULL, so ungrouped rows never appear here.
    final String _sql = "select * from negotiation where negotiation.type = ? and negotiation.group_id = ? order by last_activity_date desc limit ? offset ?";
    final a0_2 _statement = a0_2.e(_sql, 4);
    _statement.O0(1, type);
    _statement.O0(2, groupId);
    _statement.O0(3, limit);
    _statement.O0(4, offset);
    __db.d();
    final Cursor _cursor = e5.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNegotiationId = e5.a_2.d(_cursor, "id");
      final int _cursorIndexOfType = e5.a_2.d(_cursor, "type");
      final int _cursorIndexOfGroupId = e5.a_2.d(_cursor, "group_id");
      final int _cursorIndexOfLastActivityDate = e5.a_2.d(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = e5.a_2.d(_cursor, "payload");
      final List<NegotiationEntity> _result = new ArrayList<NegotiationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NegotiationEntity _item;
        final long _tmpNegotiationId;
        _tmpNegotiationId = _cursor.getLong(_cursorIndexOfNegotiationId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfLastActivityDate);
        final Date _tmpLastActivityDate;
        _tmpLastActivityDate = __dateMillisConverter.fromMillis(_tmp);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfPayload);
        }
        final Negotiation _tmpPayload;
        _tmpPayload = __sortOrderConverter.fromJson(_tmpJson);
        _item = new NegotiationEntity(_tmpNegotiationId,_tmpType,_tmpGroupId,_tmpLastActivityDate,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  @Override
  public List<OfferEntity> getPagedItems(final long negotiationId, final int type, final int limit,
      final int offset) {
    // The join has no ON condition, and DISTINCT removes duplicate offer rows; the result still
    // depends on at least one negotiation row of the given type existing.
    final String _sql = "select distinct o.* from negotiation inner join offer as o  where negotiation.type = ? and o.negotiation_id = ? order by o.last_activity_date desc limit ? offset ?";
    final a0_2 _statement = a0_2.e(_sql, 4);
    _statement.O0(1, type);
    _statement.O0(2, negotiationId);
    _statement.O0(3, limit);
    _statement.O0(4, offset);
    __db.d();
    final Cursor _cursor = e5.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = e5.a_2.d(_cursor, "id");
      final int _cursorIndexOfNegotiationId = e5.a_2.d(_cursor, "negotiation_id");
      final int _cursorIndexOfStatus = e5.a_2.d(_cursor, "status");
      final int _cursorIndexOfLastActivityDate = e5.a_2.d(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = e5.a_2.d(_cursor, "payload");
      final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfferEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpNegotiationId;
        if (_cursor.isNull(_cursorIndexOfNegotiationId)) {
          _tmpNegotiationId = null;
        } else {
          _tmpNegotiationId = _cursor.getLong(_cursorIndexOfNegotiationId);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfLastActivityDate);
        final Date _tmpLastActivityDate;
        _tmpLastActivityDate = __dateMillisConverter.fromMillis(_tmp);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfPayload);
        }
        final Offer _tmpPayload;
        // The offer payload is read back through the same converter that OfferDaoImpl uses when it
        // writes offers.
        _tmpPayload = __offerConverter.deserialize(_tmpJson);
        _item = new OfferEntity(_tmpId,_tmpNegotiationId,_tmpStatus,_tmpLastActivityDate,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  public final OfferConverter __offerConverter = new OfferConverter();

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
