/*
 * Reads and writes rows of the `negotiation` table through Room, and also pages and deletes rows
 * of the `offer` table by negotiation id. Each negotiation row holds an id, an int type, a
 * nullable group id, a last-activity date kept as a long and a payload turned into a string by
 * SortOrderConverter. Each write runs in its own transaction; the fixed deletes take a statement
 * from a SharedSQLiteStatement and hand it back in a finally block. Page reads bind limit and
 * offset, order by newest activity first, and rebuild one entity per cursor row through the same
 * converters used on write.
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

import app.filters.Negotiation;
import app.filters.Offer;

import com.zenvozo.core.utils.DateMillisConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds no row data of its own; every method works on the RoomDatabase given to the constructor,
 * through the statements and converters created there.
 */
public final class NegotiationDaoImpl implements SavedItemDao {
  public final RoomDatabase __db;

  /**
   * Backs insert with INSERT OR REPLACE, so saving an entity whose id matches an existing row
   * overwrites that row rather than failing.
   */
  public final EntityInsertionAdapter<NegotiationEntity> __insertionAdapterOfNegotiationEntity;

  /**
   * Each SharedSQLiteStatement here is used the same way: acquire a statement, bind any argument,
   * run it in a transaction, then release it in finally.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfClearHistory;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Acts on the offer table, not negotiation, although it lives in this DAO.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOwner;

  /**
   * Converts last_activity_date between Date and the long stored in the column, in both the insert
   * binding and every read.
   */
  public final DateMillisConverter __dateMillisConverter;

  /**
   * Converts the Negotiation payload to and from the string in the payload column; a null string
   * from it is stored as SQL NULL.
   */
  public final SortOrderConverter __sortOrderConverter;

  public NegotiationDaoImpl(RoomDatabase __db) {
    this.__dateMillisConverter = new DateMillisConverter();
    this.__sortOrderConverter = new SortOrderConverter();
    this.__db = __db;
    // The adapter's bind reads the converters through this instance each time insert runs, after
    // the constructor has set them.
    this.__insertionAdapterOfNegotiationEntity = new EntityInsertionAdapter<NegotiationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `negotiation` (`id`,`type`,`group_id`,`last_activity_date`,`payload`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NegotiationEntity entity) {
        statement.bindLong(1, entity.getNegotiationId());
        statement.bindLong(2, entity.getType());
        // A null group id is stored as SQL NULL, which is what the `group_id is null` filters in
        // clearHistory and getItems select.
        if (entity.getGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getGroupId());
        }
        // Dates go in as numbers so the `order by last_activity_date desc` in the reads compares
        // them numerically.
        statement.bindLong(4, __dateMillisConverter.toMillis(entity.getLastActivityDate()));
        final String _tmp = __sortOrderConverter.toJson(entity.getPayload());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every type 0 row whatever its group;
        // NegotiationRepositoryImpl.deleteSellerNegotiations calls this.
        return "delete from negotiation where negotiation.type = 0";
      }
    };
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only ungrouped type 1 rows go; type 1 rows that have a group stay and are removed one
        // group at a time by deleteById.
        return "delete from negotiation where type = 1 and group_id is null";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from negotiation where negotiation.group_id = ? and negotiation.type = 1";
      }
    };
    this.__preparedStmtOfDeleteByOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from offer where offer.negotiation_id = ?";
      }
    };
  }

  @Override
  public void insert(final NegotiationEntity negotiation) {
    // The single insert commits only when setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally ends the transaction without that mark.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNegotiationEntity.insert(negotiation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction, both on
    // the finally path, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void clearHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHistory.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // The group id is bound on every call because the statement object is shared between calls.
    _stmt.bindLong(1, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByOwner(final long negotiationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwner.acquire();
    _stmt.bindLong(1, negotiationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByOwner.release(_stmt);
    }
  }

  /**
   * Pages the ungrouped type 1 rows, newest first. Example: limit 20 and offset 40 skip the 40
   * newest matching rows and return up to the next 20; an offset past the last row gives an empty
   * list.
   */
  @Override
  public List<NegotiationEntity> getItems(final int limit, final int offset) {
    final String _sql = "select * from negotiation  where type = 1 and group_id is null order by last_activity_date desc limit ? offset ?";
    // The second argument, 2, is the number of placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; a missing column throws before any
      // row is read.
      final int _cursorIndexOfNegotiationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      // The list is sized to the cursor's row count up front.
      final List<NegotiationEntity> _result = new ArrayList<NegotiationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NegotiationEntity _item;
        final long _tmpNegotiationId;
        _tmpNegotiationId = _cursor.getLong(_cursorIndexOfNegotiationId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Long _tmpGroupId;
        // A NULL group_id becomes a null Long, so ungrouped rows come back with no group rather
        // than a number.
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
        // A NULL payload reaches fromJson as null, and whatever it returns is stored in the entity
        // as is.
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
      // The cursor is closed and the query released even when a row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages every row of one type, grouped or not; NegotiationRepositoryImpl.getSellerNegotiations
   * passes TradeSide.SELLING.ordinal() here.
   */
  @Override
  public List<NegotiationEntity> getItemsByType(final int type, final int limit, final int offset) {
    final String _sql = "select * from negotiation where negotiation.type = ? order by last_activity_date desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, type);
    _statement.bindLong(2, limit);
    _statement.bindLong(3, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNegotiationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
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
      _statement.release();
    }
  }

  /**
   * Adds a group_id match to the type filter, so rows whose group_id is NULL never come back from
   * this query.
   */
  @Override
  public List<NegotiationEntity> getItemsByAccount(final long groupId, final int type,
      final int limit, final int offset) {
    final String _sql = "select * from negotiation where negotiation.type = ? and negotiation.group_id = ? order by last_activity_date desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, type);
    _statement.bindLong(2, groupId);
    _statement.bindLong(3, limit);
    _statement.bindLong(4, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNegotiationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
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
      _statement.release();
    }
  }

  /**
   * Pages offers of one negotiation, ordered by the offer table's own last_activity_date, newest
   * first.
   */
  @Override
  public List<OfferEntity> getPagedItems(final long negotiationId, final int type, final int limit,
      final int offset) {
    // The join has no ON clause, so each offer row pairs with every negotiation row of the given
    // type; distinct keeps each offer once, and no offer is returned when no negotiation row has
    // that type.
    final String _sql = "select distinct o.* from negotiation inner join offer as o  where negotiation.type = ? and o.negotiation_id = ? order by o.last_activity_date desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, type);
    _statement.bindLong(2, negotiationId);
    _statement.bindLong(3, limit);
    _statement.bindLong(4, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNegotiationId = CursorUtil.getColumnIndexOrThrow(_cursor, "negotiation_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfferEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpNegotiationId;
        // negotiation_id and status are both nullable here, so NULL maps to null instead of 0 or
        // an empty string.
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
        // Offer payloads go through OfferConverter, not the SortOrderConverter used for
        // negotiation rows.
        _tmpPayload = __offerConverter.deserialize(_tmpJson);
        _item = new OfferEntity(_tmpId,_tmpNegotiationId,_tmpStatus,_tmpLastActivityDate,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An instance field initializer, so it is set before the constructor body runs even though it is
   * declared after the methods.
   */
  public final OfferConverter __offerConverter = new OfferConverter();

  /**
   * Lists no converter classes; the converters used here are created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
