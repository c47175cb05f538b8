/*
 * Stores cached group channels in the channel table and reads them back. Writes use an
 * insert-or-replace statement and two shared delete statements, each run in its own transaction.
 * Reads build a query, bind its arguments and turn rows into ChannelEntity objects through one
 * readRows pass. The channel object is kept as text: GroupChannelSerializer turns it into a string
 * on insert and back into a channel on read.
 */
package chat.cache;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channel.GroupChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Room implementation of ChannelDao (what Room's annotation processor makes from it): the
 * channel rows, the channel itself stored as its serialized text.
 */
public final class ChannelDao_Impl implements ChannelDao {
  private final RoomDatabase __db;

  /**
   * Because conflicts replace, inserting a channel whose url is already stored overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final GroupChannelSerializer __groupChannelSerializer = new GroupChannelSerializer();

  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `channel` (`url`,`timestamp`,`channel`,`chat_type`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ChannelEntity entity) {
        statement.bindString(1, entity.getUrl());
        // getTimestamp returns a nullable Long. Binding it directly when it is null would throw on
        // unboxing, so SQL NULL is bound instead.
        if (entity.getTimestamp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getTimestamp());
        }
        statement.bindString(3, __groupChannelSerializer.serialize(entity.getChannel()));
        statement.bindString(4, entity.getChatType());
      }
    };
    // A shared statement is compiled once and reused. Each acquire must be matched by a release in
    // a finally, so the next caller can reuse it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM channel where url=?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM channel";
      }
    };
  }

  @Override
  public void insert(final ChannelEntity channel) {
    // This is Room's check that the blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntity.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String channelUrl) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, channelUrl);
    try {
      __db.beginTransaction();
      try {
        // Deleting a url that is not stored changes no rows and is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ChannelEntity getChannel(final String channelUrl) {
    // With one bound value, IN (?) matches exactly like url = ?.
    final String _sql = "SELECT * FROM channel where url IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, channelUrl);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChannelEntity> _rows = readRows(_cursor);
      // url is the primary key, so at most one row matches. If no row matches, or the only row
      // cannot be deserialized, the result is null.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelEntity> getChannels(final int offset, final int limit, final List<String> customTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM channel WHERE chat_type IN (");
    final int _inputSize = customTypes.size();
    // One placeholder is appended per custom type, so the query matches rows whose chat_type is
    // any of them.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(",");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : customTypes) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // In SQLite's LIMIT a,b the first number skips rows and the second caps them. With 3 types,
    // the offset binds at 4 and the limit at 5. Offset 20 with limit 10 returns rows 21 to 30.
    // There is no ORDER BY, so they come in whatever order SQLite returns them.
    _statement.bindLong(1 + _inputSize, offset);
    _statement.bindLong(2 + _inputSize, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<ChannelEntity> readRows(final Cursor _cursor) {
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
    final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
    final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
      final Long _tmpTimestamp = _cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp);
      final GroupChannel _tmpChannel = __groupChannelSerializer.deserialize(_cursor.getString(_cursorIndexOfChannel));
      // A stored channel that the serializer cannot read back is left out. So the list can be
      // shorter than the rows the query matched, and a page can come back short before the end.
      if (_tmpChannel == null) continue;
      final ChannelEntity _item = new ChannelEntity(_tmpUrl, _tmpTimestamp, _tmpChannel);
      // chat_type is read from its own column after construction. This replaces the value the
      // constructor took from the channel's custom type.
      _item.setChatType(_cursor.getString(_cursorIndexOfChatType));
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, because the channel column goes through the serializer field
    // directly.
    return Collections.emptyList();
  }
}
