package app.data.dao;

import android.database.Cursor;

import c.w.b_2;
import c.w.c_2;
import c.w.h_2;
import c.w.j_2;
import c.w.m_2;
import c.y.a.f.f_2;

import app.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Product rows in `products` to and from SQL. Each adapter's bind slots must follow the
 * column list in its SQL string, so adding a column means changing the string, both bind methods,
 * getAll and both query classes.
 */
@SuppressWarnings("unchecked")
public final class ProductDaoImpl implements ProductDao {
    public final h_2 database;

    public final c_2<Product> insertAdapter;

    public final b_2<Product> deleteAdapter;

    public final b_2<Product> updateAdapter;

    public final m_2 deleteAllQuery;

    public ProductDaoImpl(final h_2 database) {
        this.database = database;
        this.insertAdapter = new c_2<Product>(database) {
            @Override
            public String c() {
                // OR IGNORE makes a row that breaks a constraint get skipped without an exception.
                // nullif turns an id of 0 into NULL, so a Product whose id is still 0 is never
                // written with the literal id 0.
                return "INSERT OR IGNORE INTO `products` (`id`,`category_id`,`name`,`sku`,`price_a`,`price_b`,`price_c`,`price_d`,`price_e`,`photo_uri`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, Product entity) {
                statement.c.bindLong(1, entity.id);
                statement.c.bindLong(2, entity.categoryId);
                // Text fields bind NULL explicitly when null. The price fields are strings, so
                // their text is stored as given.
                if (entity.name == null) {
                    statement.c.bindNull(3);
                } else {
                    statement.c.bindString(3, entity.name);
                }
                if (entity.getSku() == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindString(4, entity.getSku());
                }
                if (entity.getPriceA() == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, entity.getPriceA());
                }
                if (entity.getPriceB() == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, entity.getPriceB());
                }
                if (entity.getPriceC() == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, entity.getPriceC());
                }
                if (entity.getPriceD() == null) {
                    statement.c.bindNull(8);
                } else {
                    statement.c.bindString(8, entity.getPriceD());
                }
                if (entity.getPriceE() == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, entity.getPriceE());
                }
                if (entity.getPhotoUri() == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, entity.getPhotoUri());
                }
                if (entity.date == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, entity.date);
                }
            }
        };
        this.deleteAdapter = new b_2<Product>(database) {
            @Override
            public String c() {
                // Matches on id only, and the other fields of the passed Product are ignored.
                return "DELETE FROM `products` WHERE `id` = ?";
            }

            @Override
            public void e(f_2 statement, Product entity) {
                statement.c.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new b_2<Product>(database) {
            @Override
            public String c() {
                // OR ABORT makes a constraint violation fail this statement with an exception
                // instead of skipping it. The id appears twice, once in SET and once in WHERE.
                return "UPDATE OR ABORT `products` SET `id` = ?,`category_id` = ?,`name` = ?,`sku` = ?,`price_a` = ?,`price_b` = ?,`price_c` = ?,`price_d` = ?,`price_e` = ?,`photo_uri` = ?,`date` = ? WHERE `id` = ?";
            }

            @Override
            public void e(f_2 statement, Product entity) {
                // Slots 1 and 12 both bind entity.id, so the row keeps its id. This adapter cannot
                // move an existing row to a new id.
                statement.c.bindLong(1, entity.id);
                statement.c.bindLong(2, entity.categoryId);
                if (entity.name == null) {
                    statement.c.bindNull(3);
                } else {
                    statement.c.bindString(3, entity.name);
                }
                if (entity.getSku() == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindString(4, entity.getSku());
                }
                if (entity.getPriceA() == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, entity.getPriceA());
                }
                if (entity.getPriceB() == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, entity.getPriceB());
                }
                if (entity.getPriceC() == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, entity.getPriceC());
                }
                if (entity.getPriceD() == null) {
                    statement.c.bindNull(8);
                } else {
                    statement.c.bindString(8, entity.getPriceD());
                }
                if (entity.getPriceE() == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, entity.getPriceE());
                }
                if (entity.getPhotoUri() == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, entity.getPhotoUri());
                }
                if (entity.date == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, entity.date);
                }
                // WHERE `id` = ?
                statement.c.bindLong(12, entity.id);
            }
        };
        this.deleteAllQuery = new m_2(database) {
            @Override
            public String c() {
                // No WHERE clause, so every product row is removed.
                final String _query = "DELETE FROM products";
                return _query;
            }
        };
    }

    /**
     * The insert runs between c() and j(). f() in finally runs whether or not the insert throws,
     * and j() is skipped when it does.
     */
    public void insert(Product product) {
        database.b();
        database.c();
        try {
            insertAdapter.f(product);
            database.j();
        } finally {
            database.f();
        }
    }

    /**
     * Returns every product. An empty table gives an empty list, never null.
     */
    public List<Product> getAll() {
        final String _sql = "SELECT * FROM products";
        final j_2 _statement = j_2.k0(_sql, 0);
        database.b();
        final Cursor _cursor = c.w.p.b_2.a(database, _statement, false, null);
        try {
            // Columns are found by name once, so their order in the table does not matter.
            final int cursorIndexOfId = c.u.v.f_2.g(_cursor, "id");
            final int cursorIndexOfCategoryId = c.u.v.f_2.g(_cursor, "category_id");
            final int cursorIndexOfName = c.u.v.f_2.g(_cursor, "name");
            final int cursorIndexOfSku = c.u.v.f_2.g(_cursor, "sku");
            final int cursorIndexOfPriceA = c.u.v.f_2.g(_cursor, "price_a");
            final int cursorIndexOfPriceB = c.u.v.f_2.g(_cursor, "price_b");
            final int cursorIndexOfPriceC = c.u.v.f_2.g(_cursor, "price_c");
            final int cursorIndexOfPriceD = c.u.v.f_2.g(_cursor, "price_d");
            final int cursorIndexOfPriceE = c.u.v.f_2.g(_cursor, "price_e");
            final int cursorIndexOfPhotoUri = c.u.v.f_2.g(_cursor, "photo_uri");
            final int cursorIndexOfDate = c.u.v.f_2.g(_cursor, "date");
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
                // The constructor takes no id, so id is set afterwards from the row.
                final Product _item = new Product(_tmpCategoryId, _tmpName, _tmpSku, _tmpPriceA, _tmpPriceB, _tmpPriceC, _tmpPriceD, _tmpPriceE, _tmpPhotoUri, _tmpDate);
                _item.id = _cursor.getInt(cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when reading a row throws.
            _cursor.close();
            _statement.m0();
        }
    }
}
