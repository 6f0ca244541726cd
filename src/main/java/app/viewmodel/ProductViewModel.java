package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.soltevan.pricelist.Database;

import app.model.Product;
import app.data.dao.ProductDao;
import app.data.dao.ProductDaoImpl;

public class ProductViewModel extends c.q.a {

    public final Database db;
    public final ProductDao dao;

    public LiveData<Product> productLiveData;

    public ProductViewModel(Application application) {
        super(application);
        db = Database.getInstance(application);
        dao = db.productDao();
    }

    /**
     * Uses only the first argument. A null first product is skipped, and calling with no arguments
     * throws ArrayIndexOutOfBoundsException.
     */
    public class InsertTask extends AsyncTask<Product, Void, Void> {
        public ProductDao dao;

        public InsertTask(ProductDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Product... products) {
            if (products[0] != null) {
                ProductDaoImpl impl = (ProductDaoImpl) dao;
                Product product = products[0];
                impl.db.b();
                impl.db.c();
                // impl.db.f() sits in finally so it runs even when the insert throws, while
                // impl.db.j() is reached only after a successful insert.
                try {
                    impl.productAdapter.f(product);
                    impl.db.j();
                } finally {
                    impl.db.f();
                }
            }
            return null;
        }
    }
}
