/*
 * Gives product screens the shared Database and its product DAO, and offers an AsyncTask that
 * deletes one product in a background transaction.
 */
package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.soltevan.pricelist.Database;

import app.model.Product;
import app.data.dao.ProductDao;
import app.data.dao.ProductDaoImpl;

public class ProductViewModel extends AndroidViewModel {

    public final Database db;
    public final ProductDao dao;

    public LiveData<Product> productLiveData;

    public ProductViewModel(Application application) {
        super(application);
        db = Database.getInstance(application);
        dao = db.productDao();
    }

    /**
     * Inner task that deletes the first Product passed to execute; it uses the DAO handed to its
     * constructor, not the view model's.
     */
    public class DeleteProductTask extends AsyncTask<Product, Void, Void> {
        public ProductDao dao;

        public DeleteProductTask(ProductDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Product... products) {
            // A null first product skips the delete; any further products passed in are ignored.
            if (products[0] != null) {
                // The cast needs the DAO to be ProductDaoImpl, whose database and delete adapter
                // are used directly.
                ProductDaoImpl impl = (ProductDaoImpl) dao;
                Product product = products[0];
                impl.database.assertNotSuspendingTransaction();
                impl.database.beginTransaction();
                // endTransaction() sits in finally so it runs even when the delete throws, while
                // setTransactionSuccessful() is reached only after a successful delete.
                try {
                    impl.deleteAdapter.handle(product);
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                }
            }
            return null;
        }
    }
}
