package dornerex.db;

import a5.a0_2;
import a5.g0_2;
import a5.w_2;

import android.database.Cursor;

import app.filters.Offer;

import com.zenvozo.core.utils.DateMillisConverter;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferDaoImpl implements OfferDao {
  public final w_2 __db;

  public final a5.k_2<OfferEntity> __insertionAdapterOfOfferEntity;

  public final g0_2 __preparedStmtOfDeleteAllOffers;

  public final DateMillisConverter __dateMillisConverter;

  // Builds the insert adapter and delete statement once; they are reused for every call.
  public OfferDaoImpl(w_2 __db) {
    this.__dateMillisConverter = new DateMillisConverter();
    this.__db = __db;
    this.__insertionAdapterOfOfferEntity = new a5.k_2<OfferEntity>(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE keyed on id, so writing an edited entity back replaces the stored
        // offer row.
        return "INSERT OR REPLACE INTO `offer` (`id`,`negotiation_id`,`status`,`last_activity_date`,`payload`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(final h5.m_2 statement, final OfferEntity entity) {
        statement.O0(1, entity.getOfferId());
        // negotiation_id and status may be null and are bound as SQL NULL.
        if (entity.getNegotiationId() == null) {
          statement.c1(2);
        } else {
          statement.O0(2, entity.getNegotiationId());
        }
        if (entity.getStatus() == null) {
          statement.c1(3);
        } else {
          statement.G0(3, entity.getStatus());
        }
        // The date is stored as epoch milliseconds so that offer queries can sort on it.
        statement.O0(4, __dateMillisConverter.toMillis(entity.getLastActivityDate()));
        final String _tmp = __offerConverter.serialize(entity.getPayload());
        if (_tmp == null) {
          statement.c1(5);
        } else {
          statement.G0(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllOffers = new g0_2(__db) {
      @Override
      public String e() {
        return "delete from offer";
      }
    };
  }

  @Override
  public void insertOffer(final OfferEntity offer) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfOfferEntity.k(offer);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public OfferEntity findOffer(final long offerId) {
    final String _sql = "select * from offer where id = ?";
    final a0_2 _statement = a0_2.e(_sql, 1);
    _statement.O0(1, offerId);
    __db.d();
    final Cursor _cursor = e5.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = e5.a_2.d(_cursor, "id");
      final int _cursorIndexOfNegotiationId = e5.a_2.d(_cursor, "negotiation_id");
      final int _cursorIndexOfStatus = e5.a_2.d(_cursor, "status");
      final int _cursorIndexOfLastActivityDate = e5.a_2.d(_cursor, "last_activity_date");
      final int _cursorIndexOfPayload = e5.a_2.d(_cursor, "payload");
      final OfferEntity _result;
      if (_cursor.moveToFirst()) {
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
        _tmpPayload = __offerConverter.deserialize(_tmpJson);
        _result = new OfferEntity(_tmpId,_tmpNegotiationId,_tmpStatus,_tmpLastActivityDate,_tmpPayload);
      } else {
        _result = null;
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
