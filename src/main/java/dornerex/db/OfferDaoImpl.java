/*
 * Reads and writes rows of the `offer` table through Room: insertOffer writes one row with INSERT
 * OR REPLACE inside its own transaction, and findOffer reads at most one row by id. Dates are
 * stored as a long via DateMillisConverter and the Offer payload as a string via OfferConverter,
 * and findOffer rebuilds the entity through the same two converters, so they must read back what
 * they write.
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

import app.filters.Offer;

import com.zenvozo.core.utils.DateMillisConverter;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferDaoImpl implements OfferDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<OfferEntity> __insertionAdapterOfOfferEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllOffers;

  public final DateMillisConverter __dateMillisConverter;

  public OfferDaoImpl(RoomDatabase __db) {
    this.__dateMillisConverter = new DateMillisConverter();
    this.__db = __db;
    // Replacing on a matching id is what lets NegotiationRepositoryImpl update an offer's unread
    // flag by inserting the same entity again.
    this.__insertionAdapterOfOfferEntity = new EntityInsertionAdapter<OfferEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `offer` (`id`,`negotiation_id`,`status`,`last_activity_date`,`payload`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OfferEntity entity) {
        statement.bindLong(1, entity.getOfferId());
        // A null negotiation id is stored as SQL NULL, and such a row then matches neither
        // deleteByOwner nor getPagedItems, which compare negotiation_id to a bound value.
        if (entity.getNegotiationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNegotiationId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        statement.bindLong(4, __dateMillisConverter.toMillis(entity.getLastActivityDate()));
        // Uses __offerConverter, declared below as a field initializer; it is set before the
        // constructor body runs, and bind only runs later when insertOffer is called.
        final String _tmp = __offerConverter.serialize(entity.getPayload());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllOffers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from offer";
      }
    };
  }

  @Override
  public void insertOffer(final OfferEntity offer) {
    // The single insert commits only when setTransactionSuccessful is reached; if it throws,
    // endTransaction in finally ends the transaction without that mark.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfferEntity.insert(offer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public OfferEntity findOffer(final long offerId) {
    final String _sql = "select * from offer where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, offerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNegotiationId = CursorUtil.getColumnIndexOrThrow(_cursor, "negotiation_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final OfferEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpNegotiationId;
        // NULL negotiation_id and status come back as null rather than 0 or an empty string.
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
        // A NULL payload reaches deserialize as null, and its result goes into the entity
        // unchanged.
        _tmpPayload = __offerConverter.deserialize(_tmpJson);
        _result = new OfferEntity(_tmpId,_tmpNegotiationId,_tmpStatus,_tmpLastActivityDate,_tmpPayload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether or not a row was found or converted.
      _cursor.close();
      _statement.release();
    }
  }

  public final OfferConverter __offerConverter = new OfferConverter();

  // Lists no converter classes; the converters used here are created by this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
