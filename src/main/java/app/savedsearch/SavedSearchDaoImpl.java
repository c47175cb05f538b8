/*
 * Room-backed storage for saved searches in the saved_search table, keeping each one's date and
 * its search request as a serialized string. insert writes through an insertion adapter inside a
 * transaction. getSavedSearches reads a page newest first and rebuilds each payload with the same
 * serializer, so the write and read formats must stay matched.
 */
package app.savedsearch;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import entity.SavedSearch;

import savedsearch.SearchRequestSerializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedSearchDaoImpl implements SavedSearchDao {
  public final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, binding date to index 1 and payload
  // to index 2.
  public final EntityInsertionAdapter<SavedSearch> __insertionAdapterOfSavedSearch;

  // Converts DiamondSearch payloads to and from the stored string. Both the insert and read paths
  // use this one instance.
  public final SearchRequestSerializer converter = new SearchRequestSerializer();

  public SavedSearchDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedSearch = new EntityInsertionAdapter<SavedSearch>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is overwritten rather than causing
        // a failure.
        return "INSERT OR REPLACE INTO `saved_search` (`date`,`payload`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SavedSearch entity) {
        statement.bindLong(1, entity.getDate());
        // A payload that serializes to null is stored as SQL NULL, and the read path turns that
        // back into a null string before deserializing.
        final String _tmp = converter.serializeRequest(entity.getPayload());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(final SavedSearch search) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached. The finally block ends the
    // transaction either way, so an exception rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedSearch.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SavedSearch> getSavedSearches(final int offset, final int limit) {
    // Newest first by date. For example, offset 20 with limit 10 returns the 21st to 30th most
    // recent searches.
    final String _sql = "select * from saved_search order by date desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL lists limit before offset, so limit binds to index 1 and offset to index 2, the
    // reverse of the method's parameter order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so a missing column throws instead of reading the wrong
      // data.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      // Sized from the cursor's row count to avoid regrowth while the rows are copied.
      final List<SavedSearch> _result = new ArrayList<SavedSearch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final DiamondSearch _tmpPayload;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPayload);
        }
        _tmpPayload = converter.deserializeRequest(_tmp);
        final SavedSearch _item;
        _item = new SavedSearch(_tmpDate,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so an exception during
      // mapping does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the serializer is created directly in this class rather than
  // supplied as a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
