package app.data.dao;

import c.w.b_2;
import c.w.c_2;
import c.w.h_2;
import c.w.m_2;
import c.y.a.f.f_2;

import app.model.Category;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements CategoryDao {
  public final h_2 db;

  public final c_2<Category> insertAdapter;

  public final b_2<Category> deleteAdapter;

  public final b_2<Category> updateAdapter;

  public final m_2 deleteAllStatement;

  public CategoryDaoImpl(h_2 database) {
    this.db = database;
    this.insertAdapter = new c_2<Category>(database) {
      @Override
      public String c() {
        // nullif stores an id of 0 as NULL, so a Category built without an id does not insert 0.
        // OR IGNORE skips a row that breaks a constraint instead of raising an error.
        return "INSERT OR IGNORE INTO `categories` (`id`,`name`,`description`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void e(f_2 stmt, Category value) {
        stmt.c.bindLong(1, value.id);
        if (value.name == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.name);
        }
        if (value.getDescription() == null) {
          stmt.c.bindNull(3);
        } else {
          stmt.c.bindString(3, value.getDescription());
        }
      }
    };
    this.deleteAdapter = new b_2<Category>(database) {
      @Override
      public String c() {
        return "DELETE FROM `categories` WHERE `id` = ?";
      }

      @Override
      public void e(f_2 stmt, Category value) {
        stmt.c.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new b_2<Category>(database) {
      @Override
      public String c() {
        // The id is bound both as the new value and in WHERE, so the matched row keeps its id.
        return "UPDATE OR ABORT `categories` SET `id` = ?,`name` = ?,`description` = ? WHERE `id` = ?";
      }

      @Override
      public void e(f_2 stmt, Category value) {
        stmt.c.bindLong(1, value.id);
        if (value.name == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.name);
        }
        if (value.getDescription() == null) {
          stmt.c.bindNull(3);
        } else {
          stmt.c.bindString(3, value.getDescription());
        }
        stmt.c.bindLong(4, value.id);
      }
    };
    this.deleteAllStatement = new m_2(database) {
      @Override
      public String c() {
        String query = "DELETE FROM categories";
        return query;
      }
    };
  }
}
