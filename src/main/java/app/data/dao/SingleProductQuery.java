package app.data.dao;

import android.database.Cursor;

import c.u.v.f_2;
import c.w.j_2;
import c.w.p.b_2;

import app.model.Product;

import java.util.concurrent.Callable;

/**
 * Reads at most one Product for a prepared query. The query is passed to m0() only in finalize,
 * never in call(), so call() can run more than once on the same instance.
 */
public class SingleProductQuery implements Callable {
    public final j_2 query;

    public final ProductDaoImpl dao;

    public SingleProductQuery(ProductDaoImpl dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.m0();
    }

    @Override
    public Product call() {
        // Each call closes its own cursor but leaves the query as is.
        final Cursor _cursor = b_2.a(dao.database, query, false,
                null);
        try {
            final int cursorIndexOfId = f_2.g(_cursor,
                    "id");
            final int cursorIndexOfCategoryId = f_2.g(_cursor,
                    "category_id");
            final int cursorIndexOfName = f_2.g(_cursor,
                    "name");
            final int cursorIndexOfSku = f_2.g(_cursor,
                    "sku");
            final int cursorIndexOfPriceA = f_2.g(_cursor,
                    "price_a");
            final int cursorIndexOfPriceB = f_2.g(_cursor,
                    "price_b");
            final int cursorIndexOfPriceC = f_2.g(_cursor,
                    "price_c");
            final int cursorIndexOfPriceD = f_2.g(_cursor,
                    "price_d");
            final int cursorIndexOfPriceE = f_2.g(_cursor,
                    "price_e");
            final int cursorIndexOfPhotoUri = f_2.g(_cursor,
                    "photo_uri");
            final int cursorIndexOfDate = f_2.g(_cursor,
                    "date");
            final Product _result;
            // Only the first row is read, and any later rows are ignored. No row gives null.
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
                // id is not a constructor argument, so it is set after construction.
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
