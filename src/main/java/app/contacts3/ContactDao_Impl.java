/*
 * Stores contacts in the "contacts" table and reads them back. Every write runs in its own
 * transaction after Room checks that no suspending transaction is open on this thread. Inserts go
 * through one INSERT OR REPLACE adapter, so a contact whose id is already stored replaces the
 * whole row. Deletes match on id alone, and clear empties the table. getAll returns LiveData that
 * re-runs its query whenever the table changes, so writes made here reach observers without
 * further calls.
 */
package app.contacts3;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import java.util.concurrent.Callable;

import app.contact.Contact;

/**
 * Room's implementation of ContactDao (what its annotation processor generates) over the
 * "contacts" table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  // The database that every statement runs on; its invalidation tracker drives the LiveData from
  // getAll.
  private final RoomDatabase __db;

  // Shared by insert, insertAll and upsertAll, so all three replace a row with a matching id
  // rather than failing on the duplicate.
  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  // Binds only the id, so the other fields of the passed contact play no part in which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  // A single compiled DELETE, borrowed with acquire and handed back with release on each clear.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 13 used below; adding a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `contacts` (`id`,`firstName`,`lastName`,`email`,`phoneNumber`,`whatsapp`,`fax`,`jobTitle`,`company`,`address`,`myContactAccountId`,`profileImageId`,`myContactContactId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Contact entity) {
        // The id is the non-null primary key, so it is bound directly without a null check.
        statement.bindString(1, entity.getId());
        bindNullable(statement, 2, entity.getFirstName());
        bindNullable(statement, 3, entity.getLastName());
        bindNullable(statement, 4, entity.getEmail());
        bindNullable(statement, 5, entity.getPhoneNumber());
        bindNullable(statement, 6, entity.getWhatsapp());
        bindNullable(statement, 7, entity.getFax());
        bindNullable(statement, 8, entity.getJobTitle());
        bindNullable(statement, 9, entity.getCompany());
        bindNullable(statement, 10, entity.getAddress());
        // A missing account id is stored as SQL NULL, so after a reload the contact still reads as
        // not a member.
        if (entity.getMyContactAccountId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMyContactAccountId());
        }
        bindNullable(statement, 12, entity.getProfileImageId());
        if (entity.getMyContactContactId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getMyContactContactId());
        }
      }
    };
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `contacts` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Contact entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM contacts";
      }
    };
  }

  // Binds a String column, turning null into SQL NULL because bindString does not accept null.
  private static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insertAll(final List<Contact> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row of the list.
      __insertionAdapterOfContact.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<Contact> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same INSERT OR REPLACE as insertAll, so the two methods store the same result.
      __insertionAdapterOfContact.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id that is not stored deletes zero rows without an error.
      __deletionAdapterOfContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so it is handed back even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; observers of getAll then receive an empty list.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Contact>> getAll() {
    final String _sql = "SELECT * FROM contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the "contacts" table; the callable runs again on each invalidation while the
    // LiveData is observed, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"contacts"}, false, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the code does not depend on the order of SELECT *, and a
          // missing column throws at once.
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _firstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _lastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _email = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _phoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _whatsapp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
          final int _fax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _jobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _company = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _myContactAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "myContactAccountId");
          final int _profileImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageId");
          final int _myContactContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "myContactContactId");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Every nullable column is checked with isNull, so NULL reads back as null and the
            // numeric ids do not read as 0.
            final Contact _item = new Contact(
                _cursor.getString(_id),
                _cursor.isNull(_firstName) ? null : _cursor.getString(_firstName),
                _cursor.isNull(_lastName) ? null : _cursor.getString(_lastName),
                _cursor.isNull(_email) ? null : _cursor.getString(_email),
                _cursor.isNull(_phoneNumber) ? null : _cursor.getString(_phoneNumber),
                _cursor.isNull(_whatsapp) ? null : _cursor.getString(_whatsapp),
                _cursor.isNull(_fax) ? null : _cursor.getString(_fax),
                _cursor.isNull(_jobTitle) ? null : _cursor.getString(_jobTitle),
                _cursor.isNull(_company) ? null : _cursor.getString(_company),
                _cursor.isNull(_address) ? null : _cursor.getString(_address),
                _cursor.isNull(_myContactAccountId) ? null : _cursor.getLong(_myContactAccountId),
                _cursor.isNull(_profileImageId) ? null : _cursor.getString(_profileImageId),
                _cursor.isNull(_myContactContactId) ? null : _cursor.getLong(_myContactContactId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after every run, including runs that throw while mapping a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused on every re-run, so it is released only when the callable itself is
        // finalized.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity uses no type converters; every column maps to a String or Long.
    return Collections.emptyList();
  }
}
