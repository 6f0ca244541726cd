/*
 * Wraps product writes and reads in AsyncTasks that report through a ResultCallback on the main
 * thread. All three tasks cast the outer dao to ProductDaoImpl. Insert and load go through its
 * insert() and getAll(), while delete-all drives its shared statement and transaction directly.
 */
package app.data.tasks;

import android.os.AsyncTask;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.ProductDao;
import app.data.dao.ProductDaoImpl;
import app.model.Product;

import java.util.List;

public class ProductTasks {
    /**
     * Must be a ProductDaoImpl at run time, because each task casts it.
     */
    public final ProductDao dao;

    public ProductTasks(ProductDao dao) {
        this.dao = dao;
    }


    public class InsertProductsTask extends AsyncTask<Product, Void, Void> {
        public final ResultCallback callback;

        public InsertProductsTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Product... products) {
            // Each insert() has its own transaction, so a failure stops the loop after
            // earlier products are stored. Rows that break a constraint are skipped by INSERT OR
            // IGNORE instead of throwing.
            for (Product product : products) ((ProductDaoImpl) dao).insert(product);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (callback != null) {
                // Insert reports null rather than a count, so the caller cannot tell how many rows
                // OR IGNORE skipped.
                callback.onResult(null);
            }
        }
    }

    public class DeleteAllProductsTask extends AsyncTask<Void, Void, Void> {
        public final ResultCallback callback;

        public DeleteAllProductsTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Void... voids) {
            ProductDaoImpl productDao = (ProductDaoImpl) dao;
            productDao.database.assertNotSuspendingTransaction();
            // Acquired before the transaction and released on every path below, because the
            // statement is shared with other users of deleteAllQuery.
            SupportSQLiteStatement statement = productDao.deleteAllQuery.acquire();
            productDao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                productDao.database.setTransactionSuccessful();
            } catch (Throwable throwable) {
                // The transaction is ended before the statement is released, the same order as on
                // the success path. The exception is then rethrown, so a failed delete is not
                // reported as done.
                productDao.database.endTransaction();
                productDao.deleteAllQuery.release(statement);
                throw throwable;
            }
            productDao.database.endTransaction();
            // Hand the shared statement back so it can be reused
            productDao.deleteAllQuery.release(statement);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }


    public class LoadProductsTask extends AsyncTask<Void, Void, List<Product>> {
        public final ResultCallback callback;

        public LoadProductsTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public List<Product> doInBackground(Void... voids) {
            // Returns every product, or an empty list when there are none. The callback receives
            // it as a plain Object.
            return ((ProductDaoImpl) dao).getAll();
        }

        @Override
        public void onPostExecute(List<Product> products) {
            super.onPostExecute(products);
            if (callback != null) {
                callback.onResult(products);
            }
        }
    }
}
