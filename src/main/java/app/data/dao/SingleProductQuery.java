/*
 * Reads one Product from a RoomSQLiteQuery. It returns null when the query yields no rows and
 * ignores any rows after the first. The query object is kept for the life of the instance so that
 * call() can run again. A missing expected column makes call() throw.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.model.Product;

import java.util.concurrent.Callable;

/**
 * Reads at most one Product for a prepared query. The query is released only in finalize, never
 * in call(), so call() can run more than once on the same instance.
 */
public class SingleProductQuery implements Callable {
    /**
     * Bind arguments stay as the caller set them, and each call() reruns the query with them.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only the dao's database is used here.
     */
    public final ProductDaoImpl dao;

    public SingleProductQuery(ProductDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Product call() {
        // Unlike the query, the cursor is closed in the finally block after every call.
        final Cursor _cursor = DBUtil.query(dao.database, query, false,
                null);
        try {
            // Every column is required. If the query's projection lacks one of these names,
            // getColumnIndexOrThrow throws before any row is read.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "id");
            final int cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "category_id");
            final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "name");
            final int cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "sku");
            final int cursorIndexOfPriceA = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "price_a");
            final int cursorIndexOfPriceB = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "price_b");
            final int cursorIndexOfPriceC = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "price_c");
            final int cursorIndexOfPriceD = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "price_d");
            final int cursorIndexOfPriceE = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "price_e");
            final int cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "photo_uri");
            final int cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "date");
            final Product _result;
            // When moveToFirst returns false, no row matched and the result is null. When several
            // rows match, only the first becomes the Product.
            if (_cursor.moveToFirst()) {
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
                _result = new Product(_tmpCategoryId, _tmpName, _tmpSku, _tmpPriceA, _tmpPriceB, _tmpPriceC, _tmpPriceD, _tmpPriceE, _tmpPhotoUri, _tmpDate);
                // id is set after construction because the Product constructor does not take it.
                _result.id = _cursor.getInt(cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
