/*
 * Runs a caller-supplied query and turns each row into a ProductCategoryItem, a product plus its
 * category's name and description. Every column is looked up leniently, so a query that selects
 * only some of them still maps. Missing product fields fall back to 0 or null, and missing
 * category or id fields are left untouched. The instance is a Callable that can run on any
 * executor; the dao only supplies the database.
 */
package app.data.dao;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.item.ProductCategoryItem;

/**
 * Holds the dao and the query so the read can run later, on whatever thread calls call().
 */
public class ProductsWithCategoryQuery implements Callable {
    public final ProductDaoImpl dao;
    /**
     * Any query whose result columns use the names read in call(). Its bind arguments are already
     * set by the caller.
     */
    public final SupportSQLiteQuery query;

    public ProductsWithCategoryQuery(ProductDaoImpl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @SuppressLint("Recycle")
    @Override
    @SuppressWarnings("unchecked")
    public List<ProductCategoryItem> call() {
        // Runs the query on the dao's database with no cancellation signal. The cursor is closed
        // in the finally block whatever happens.
        final Cursor _cursor = DBUtil.query(dao.database, query, false,
                null);
        try {
            // Columns may be missing from the joined result, so -1 is allowed here
            final int cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor,
                    "categoryName");
            final int cursorIndexOfCategoryDescription = CursorUtil.getColumnIndex(_cursor,
                    "categoryDescription");
            final int cursorIndexOfId = CursorUtil.getColumnIndex(_cursor,
                    "id");
            final int cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor,
                    "category_id");
            final int cursorIndexOfName = CursorUtil.getColumnIndex(_cursor,
                    "name");
            final int cursorIndexOfSku = CursorUtil.getColumnIndex(_cursor,
                    "sku");
            final int cursorIndexOfPriceA = CursorUtil.getColumnIndex(_cursor,
                    "price_a");
            final int cursorIndexOfPriceB = CursorUtil.getColumnIndex(_cursor,
                    "price_b");
            final int cursorIndexOfPriceC = CursorUtil.getColumnIndex(_cursor,
                    "price_c");
            final int cursorIndexOfPriceD = CursorUtil.getColumnIndex(_cursor,
                    "price_d");
            final int cursorIndexOfPriceE = CursorUtil.getColumnIndex(_cursor,
                    "price_e");
            final int cursorIndexOfPhotoUri = CursorUtil.getColumnIndex(_cursor,
                    "photo_uri");
            final int cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor,
                    "date");
            // Capacity comes from the row count. An empty result gives an empty list, not null.
            final List<ProductCategoryItem> _result = new ArrayList<ProductCategoryItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductCategoryItem _item;
                final int _tmpCategoryId;
                // A missing category_id column yields 0, and a missing text column yields null.
                // For example, a query selecting only id and name gives items with category id 0,
                // the row's name, null for sku through date, and the row's id.
                _tmpCategoryId = cursorIndexOfCategoryId == -1 ? 0 : _cursor.getInt(cursorIndexOfCategoryId);
                final String _tmpName;
                _tmpName = cursorIndexOfName == -1 ? null : _cursor.getString(cursorIndexOfName);
                final String _tmpSku;
                _tmpSku = cursorIndexOfSku == -1 ? null : _cursor.getString(cursorIndexOfSku);
                final String _tmpPriceA;
                _tmpPriceA = cursorIndexOfPriceA == -1 ? null : _cursor.getString(cursorIndexOfPriceA);
                final String _tmpPriceB;
                _tmpPriceB = cursorIndexOfPriceB == -1 ? null : _cursor.getString(cursorIndexOfPriceB);
                final String _tmpPriceC;
                _tmpPriceC = cursorIndexOfPriceC == -1 ? null : _cursor.getString(cursorIndexOfPriceC);
                final String _tmpPriceD;
                _tmpPriceD = cursorIndexOfPriceD == -1 ? null : _cursor.getString(cursorIndexOfPriceD);
                final String _tmpPriceE;
                _tmpPriceE = cursorIndexOfPriceE == -1 ? null : _cursor.getString(cursorIndexOfPriceE);
                final String _tmpPhotoUri;
                _tmpPhotoUri = cursorIndexOfPhotoUri == -1 ? null : _cursor.getString(cursorIndexOfPhotoUri);
                final String _tmpDate;
                _tmpDate = cursorIndexOfDate == -1 ? null : _cursor.getString(cursorIndexOfDate);
                _item = new ProductCategoryItem(_tmpCategoryId, _tmpName, _tmpSku, _tmpPriceA, _tmpPriceB, _tmpPriceC, _tmpPriceD, _tmpPriceE, _tmpPhotoUri, _tmpDate);
                // These fields are assigned only when their column exists. Without categoryName or
                // categoryDescription, the item keeps whatever values it already had.
                if (cursorIndexOfCategoryName != -1) {
                    _item.categoryName = _cursor.getString(cursorIndexOfCategoryName);
                }
                if (cursorIndexOfCategoryDescription != -1) {
                    final String _tmpCategoryDescription;
                    _tmpCategoryDescription = _cursor.getString(cursorIndexOfCategoryDescription);
                    _item.categoryDescription = _tmpCategoryDescription;
                }
                // id is not a constructor argument, so it is filled in afterwards, and only when
                // the query returns an id column.
                if (cursorIndexOfId != -1) {
                    _item.id = _cursor.getInt(cursorIndexOfId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
