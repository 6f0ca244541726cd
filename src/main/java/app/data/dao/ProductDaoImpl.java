/*
 * Stores and reads Product rows in the products table through Room. The constructor builds four
 * reusable statement helpers over one RoomDatabase: an insert adapter, a delete-by-id adapter, an
 * update adapter and a shared delete-everything statement. insert() and getAll() use these helpers
 * or raw queries. The task classes reach into the public fields to run deletes themselves. Every
 * write binds Product fields by position in one column order, id first and date last, so a column
 * change must be made in each SQL string and bind method together.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Unchecked-cast warnings are suppressed for the whole class. The fields are public so code in
 * other packages, such as the task classes, can drive the adapters and the database directly.
 */
@SuppressWarnings("unchecked")
public final class ProductDaoImpl implements ProductDao {
    /**
     * Every adapter and query here runs against this database. Callers also use it to open and end
     * transactions around adapter calls.
     */
    public final RoomDatabase database;

    /**
     * Writes one Product per call with the INSERT OR IGNORE statement below. insert() wraps each
     * call in its own transaction.
     */
    public final EntityInsertionAdapter<Product> insertAdapter;

    /**
     * Deletes the row whose id matches the given Product. Only the id is bound, so the other
     * fields may hold any value.
     */
    public final EntityDeletionOrUpdateAdapter<Product> deleteAdapter;

    /**
     * Rewrites every column of the row matched by the Product's id, including id itself, which is
     * set to the same value it is matched on.
     */
    public final EntityDeletionOrUpdateAdapter<Product> updateAdapter;

    /**
     * This statement is compiled once and shared. Callers must acquire() it, run it and then
     * release() it so that the next caller can reuse it.
     */
    public final SharedSQLiteStatement deleteAllQuery;

    public ProductDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Product>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a Product with no id yet is inserted
                // without one, while any other id is written as given. OR IGNORE means a row that
                // breaks a constraint, for example a duplicate id, is skipped without an
                // exception.
                return "INSERT OR IGNORE INTO `products` (`id`,`category_id`,`name`,`sku`,`price_a`,`price_b`,`price_c`,`price_d`,`price_e`,`photo_uri`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Product entity) {
                // Placeholders are 1-based and follow the column list above: 1 is id, 2 is
                // category_id, 3 is name, and so on through 11 for date.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.categoryId);
                // bindString does not accept null, so each nullable text field is checked and
                // bound as NULL instead. The same pattern repeats for every string column below.
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                if (entity.getSku() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSku());
                }
                // The five price values are stored and bound as text, not as numbers, so no
                // parsing or rounding happens here.
                if (entity.getPriceA() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPriceA());
                }
                if (entity.getPriceB() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPriceB());
                }
                if (entity.getPriceC() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPriceC());
                }
                if (entity.getPriceD() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPriceD());
                }
                if (entity.getPriceE() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPriceE());
                }
                if (entity.getPhotoUri() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPhotoUri());
                }
                if (entity.date == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.date);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Product>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `products` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Product entity) {
                // Only the key is bound. A Product whose id matches no row deletes nothing and
                // raises no error.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Product>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation fails the statement and throws instead of
                // being skipped. The WHERE placeholder is number 12, after the eleven SET values.
                return "UPDATE OR ABORT `products` SET `id` = ?,`category_id` = ?,`name` = ?,`sku` = ?,`price_a` = ?,`price_b` = ?,`price_c` = ?,`price_d` = ?,`price_e` = ?,`photo_uri` = ?,`date` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Product entity) {
                // This binds the same id that the WHERE clause gets at position 12, so the key
                // never changes through this adapter. An update for an id with no row changes
                // nothing.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.categoryId);
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                if (entity.getSku() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSku());
                }
                if (entity.getPriceA() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPriceA());
                }
                if (entity.getPriceB() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPriceB());
                }
                if (entity.getPriceC() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPriceC());
                }
                if (entity.getPriceD() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPriceD());
                }
                if (entity.getPriceE() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPriceE());
                }
                if (entity.getPhotoUri() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPhotoUri());
                }
                if (entity.date == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.date);
                }
                // WHERE `id` = ?
                statement.bindLong(12, entity.id);
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The statement has no WHERE clause and no placeholders, so it needs no binding
                // before executeUpdateDelete().
                final String _query = "DELETE FROM products";
                return _query;
            }
        };
    }

    /**
     * The insert runs between beginTransaction() and setTransactionSuccessful(). endTransaction()
     * in finally runs whether or not the insert throws, and setTransactionSuccessful() is skipped
     * when it does.
     */
    public void insert(Product product) {
        // Fails fast if called from inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A product skipped by OR IGNORE still reaches setTransactionSuccessful, so insert()
            // gives no sign that nothing was written.
            insertAdapter.insert(product);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns every product row, or an empty list (never null) when the table is empty. There is
     * no ORDER BY, so row order is whatever SQLite yields.
     */
    public List<Product> getAll() {
        final String _sql = "SELECT * FROM products";
        // Takes a pooled query object with zero bind arguments. It must be released afterwards,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Runs the query without a cancellation signal. The returned cursor is closed in the
        // finally block.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Each lookup throws if the column is absent from SELECT *. A renamed column therefore
            // fails here before any row is read, unlike the lenient lookups in
            // ProductsWithCategoryQuery.
            final int cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int cursorIndexOfSku = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int cursorIndexOfPriceA = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_a");
            final int cursorIndexOfPriceB = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_b");
            final int cursorIndexOfPriceC = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_c");
            final int cursorIndexOfPriceD = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_d");
            final int cursorIndexOfPriceE = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_e");
            final int cursorIndexOfPhotoUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
            final int cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // The list is sized from the row count, so it does not grow while rows are added.
            final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(cursorIndexOfCategoryId);
                final String _tmpName;
                _tmpName = _cursor.getString(cursorIndexOfName);
                final String _tmpSku;
                _tmpSku = _cursor.getString(cursorIndexOfSku);
                final String _tmpPriceA;
                _tmpPriceA = _cursor.getString(cursorIndexOfPriceA);
                final String _tmpPriceB;
                _tmpPriceB = _cursor.getString(cursorIndexOfPriceB);
                final String _tmpPriceC;
                _tmpPriceC = _cursor.getString(cursorIndexOfPriceC);
                final String _tmpPriceD;
                _tmpPriceD = _cursor.getString(cursorIndexOfPriceD);
                final String _tmpPriceE;
                _tmpPriceE = _cursor.getString(cursorIndexOfPriceE);
                final String _tmpPhotoUri;
                _tmpPhotoUri = _cursor.getString(cursorIndexOfPhotoUri);
                final String _tmpDate;
                _tmpDate = _cursor.getString(cursorIndexOfDate);
                // The constructor takes no id, so id is copied onto the object afterwards from the
                // id column.
                final Product _item = new Product(_tmpCategoryId, _tmpName, _tmpSku, _tmpPriceA, _tmpPriceB, _tmpPriceC, _tmpPriceD, _tmpPriceE, _tmpPhotoUri, _tmpDate);
                _item.id = _cursor.getInt(cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool. This happens on success
            // and on failure alike.
            _cursor.close();
            _statement.release();
        }
    }
}
