package app.data.dao;

import android.database.Cursor;

import c.w.b_2;
import c.w.c_2;
import c.w.h_2;
import c.w.j_2;
import c.w.m_2;
import c.y.a.f.f_2;

import app.model.PriceType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceTypeDaoImpl implements PriceTypeDao {
  public final h_2 db;

  public final c_2<PriceType> insertAdapter;

  public final b_2<PriceType> updateAdapter;

  public final m_2 deleteAllStatement;

  public PriceTypeDaoImpl(h_2 database) {
    this.db = database;
    this.insertAdapter = new c_2<PriceType>(database) {
      @Override
      public String c() {
        // OR ABORT makes a constraint conflict fail the statement, unlike the category insert,
        // which skips it. An id of 0 goes in as NULL.
        return "INSERT OR ABORT INTO `price_types` (`id`,`name`,`label`,`status`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void e(f_2 stmt, PriceType value) {
        stmt.c.bindLong(1, value.id);
        if (value.name == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.name);
        }
        if (value.label == null) {
          stmt.c.bindNull(3);
        } else {
          stmt.c.bindString(3, value.label);
        }
        if (value.status == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.status);
        }
      }
    };
    this.updateAdapter = new b_2<PriceType>(database) {
      @Override
      public String c() {
        // Binding 5 repeats binding 1, so WHERE matches the row's current id and the id stays the
        // same.
        return "UPDATE OR ABORT `price_types` SET `id` = ?,`name` = ?,`label` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void e(f_2 stmt, PriceType value) {
        stmt.c.bindLong(1, value.id);
        if (value.name == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.name);
        }
        if (value.label == null) {
          stmt.c.bindNull(3);
        } else {
          stmt.c.bindString(3, value.label);
        }
        if (value.status == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.status);
        }
        stmt.c.bindLong(5, value.id);
      }
    };
    this.deleteAllStatement = new m_2(database) {
      @Override
      public String c() {
        String query = "DELETE FROM price_types";
        return query;
      }
    };
  }

  // db.f() sits in finally so it runs whether or not the insert throws, while db.j() is reached
  // only after a successful insert.
  public void insert(PriceType priceType) {
    db.b();
    db.c();
    try {
      insertAdapter.f(priceType);
      db.j();
    } finally {
      db.f();
    }
  }

  // The statement is taken before the try and handed back in finally, after db.f(), on every path.
  public void deleteAll() {
    db.b();
    f_2 stmt = deleteAllStatement.a();
    db.c();
    try {
      stmt.n();
      db.j();
    } finally {
      db.f();
      deleteAllStatement.d(stmt);
    }
  }

  // Returns at most seven rows. The cursor is closed and then the statement is released, even when
  // reading throws.
  public List<PriceType> getAll() {
    final String _sql = "SELECT * FROM price_types LIMIT 7";
    final j_2 _statement = j_2.k0(_sql, 0);
    db.b();
    Cursor _cursor = c.w.p.b_2.a(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = c.u.v.f_2.g(_cursor, "id");
      final int _cursorIndexOfName = c.u.v.f_2.g(_cursor, "name");
      final int _cursorIndexOfLabel = c.u.v.f_2.g(_cursor, "label");
      final int _cursorIndexOfStatus = c.u.v.f_2.g(_cursor, "status");
      final List<PriceType> _result = new ArrayList<PriceType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final PriceType _item;
        // This constructor takes no id, so the id is set from the row afterwards.
        _item = new PriceType(_tmpName,_tmpLabel,_tmpStatus);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.m0();
    }
  }
}
