/*
 * Reads and writes the price_types table through Room on the calling thread. The constructor
 * prepares an insert adapter, an update adapter and a reusable delete-all statement. insert and
 * deleteAll wrap these in a transaction, and getAll maps up to seven rows into PriceType objects.
 * Each public method first asserts it is not inside a suspending transaction, since each one
 * blocks.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PriceType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceTypeDaoImpl implements PriceTypeDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<PriceType> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<PriceType> updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public PriceTypeDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertAdapter = new EntityInsertionAdapter<PriceType>(database) {
      @Override
      public String createQuery() {
        // Unlike the categories insert, a conflicting row makes the statement fail with an
        // exception instead of being skipped; an id of 0 is bound as NULL through nullif, while id
        // 3 inserts as 3.
        return "INSERT OR ABORT INTO `price_types` (`id`,`name`,`label`,`status`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceType value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.label == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.label);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PriceType>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `price_types` SET `id` = ?,`name` = ?,`label` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceType value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.label == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.label);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.status);
        }
        // The fifth placeholder repeats the id for the WHERE clause, so the row is matched by its
        // current id.
        stmt.bindLong(5, value.id);
      }
    };
    // SharedSQLiteStatement compiles the delete-all once and hands the same statement out through
    // acquire and release.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String query = "DELETE FROM price_types";
        return query;
      }
    };
  }

  // db.endTransaction() sits in finally so it runs whether or not the insert throws, while db.setTransactionSuccessful() is reached
  // only after a successful insert.
  public void insert(PriceType priceType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If the insert throws, for example on a conflict under OR ABORT, the transaction ends
      // without being marked successful and is rolled back.
      insertAdapter.insert(priceType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // The statement is taken before the try and handed back in finally, after db.endTransaction(), on every path.
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows that executeUpdateDelete returns is
      // discarded.
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  public List<PriceType> getAll() {
    // LIMIT 7 caps the list at seven rows; with no ORDER BY, SQLite decides which seven come back
    // when the table holds more.
    final String _sql = "SELECT * FROM price_types LIMIT 7";
    // A pooled query with no bound arguments; it is handed back in finally along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, so a table without these four columns
      // fails here before any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<PriceType> _result = new ArrayList<PriceType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final PriceType _item;
        _item = new PriceType(_tmpName,_tmpLabel,_tmpStatus);
        final int _tmpId;
        // The id is set after construction because the three-argument constructor takes no id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
