/*
 * Stores chat messages in the message table and pages them back per channel. An insert replaces
 * any row with the same id. Both deletes share one helper that binds an optional id and runs the
 * statement in a transaction. A read returns one channel's messages older than a given timestamp,
 * newest first and capped in count, so a caller can page backwards by passing the oldest timestamp
 * it already holds.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Room implementation of MessageDao (what Room's annotation processor makes from it): the
 * message rows, the message itself stored as its serialized text.
 */
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final BaseMessageSerializer __baseMessageSerializer = new BaseMessageSerializer();

  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A second insert with the same id replaces the stored row, so a message saved twice keeps
        // one copy.
        return "INSERT OR REPLACE INTO `message` (`id`,`channelId`,`timestamp`,`message`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MessageEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getChannelId());
        statement.bindLong(3, entity.getTimestamp());
        // The message itself is stored as the serializer's text in the message column.
        statement.bindString(4, __baseMessageSerializer.serialize(entity.getMessage()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM message";
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM message WHERE id IN (?)";
      }
    };
  }

  @Override
  public void insert(final MessageEntity message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    execute(__preparedStmtOfDeleteAll, null);
  }

  @Override
  public void deleteMessage(final long id) {
    execute(__preparedStmtOfDeleteMessage, id);
  }

  /**
   * id is a boxed Long so deleteAll can pass null and skip binding. Its statement has no
   * placeholder, while the single-message delete has one.
   */
  private void execute(final SharedSQLiteStatement statement, final Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    if (id != null) {
      _stmt.bindLong(1, id);
    }
    // The statement is released in the outer finally, so it goes back for reuse even if the delete
    // or the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  @Override
  public List<MessageEntity> getMessages(final long timestamp, final int limit, final String channelUrl) {
    // The comparison timestamp < ? is strict, so the message at the passed timestamp is not
    // returned again. For example, with stored times 10, 20, 30 and 40, timestamp 35 and limit 2
    // return 30 then 20. The next page passes 20 and gets 10.
    final String _sql = "SELECT * FROM message WHERE channelId IN (?) AND timestamp < ? ORDER BY timestamp DESC LIMIT 0,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, channelUrl);
    _statement.bindLong(2, timestamp);
    _statement.bindLong(3, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row becomes one entity in the query's newest-first order. The message column is
        // turned back into a message by the same serializer that wrote it.
        _result.add(new MessageEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfChannelId),
            _cursor.getLong(_cursorIndexOfTimestamp), __baseMessageSerializer.deserialize(_cursor.getString(_cursorIndexOfMessage))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, because the message column goes through the serializer field
    // directly.
    return Collections.emptyList();
  }
}
