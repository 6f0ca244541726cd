/*
 * Builds Room write statements for the categories table against one database: an insert, a delete
 * by id, an update by id and a delete-all. Each adapter gives its SQL through createQuery and
 * copies a Category's fields into the numbered placeholders through bind. The fields are public so
 * CategoryListCallable and CategoryViewModel can reach the database directly.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Category;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements CategoryDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Category> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<Category> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<Category> updateAdapter;

  public final SharedSQLiteStatement deleteAllQuery;

  public CategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Category>(database) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so id 5 inserts as 5 while id 0 leaves the
        // id to the database; a row that breaks a constraint is skipped without an error.
        return "INSERT OR IGNORE INTO `categories` (`id`,`name`,`description`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // getDescription turns a null description into an empty string, so a Category with no
        // description is stored as ''.
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Category>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Category>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `categories` SET `id` = ?,`name` = ?,`description` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // The id is bound to both the SET and the WHERE placeholders, so the row is found by its
        // current id and its id stays the same.
        stmt.bindLong(4, value.id);
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String query = "DELETE FROM categories";
        return query;
      }
    };
  }
}
