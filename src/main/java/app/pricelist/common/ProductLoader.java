/*
 * Keeps the price-type rows in memory, reading them from the database DAO through AsyncTasks and
 * sharing them through the static instance. Construction starts a load. Each finished load stores
 * the rows in priceTypes; if there are fewer than seven, a seeding task deletes every row and
 * inserts seven defaults, and the insert task then reloads. The save and insert tasks both end
 * with reload(), so priceTypes is read again after each write. The stored callback fires with null
 * once a load finds at least seven rows.
 */
package app.pricelist.common;

import android.content.Context;
import android.os.AsyncTask;

import app.model.PriceType;
import app.data.dao.PriceTypeDao;
import app.data.dao.PriceTypeDaoImpl;

import com.soltevan.pricelist.Database;

import java.util.ArrayList;
import java.util.List;

public class ProductLoader {
    public final Context context;
    public List<PriceType> priceTypes;
    public PriceTypeDao dao;
    /**
     * Shared by every caller of getOrCreate(); it is replaced only when missing or when recreate
     * is true.
     */
    public static ProductLoader instance;
    /**
     * Read on every completed load, so it can fire more than once, for example again after each
     * save.
     */
    public Callback callback;

    public ProductLoader(Context context) {
        this.context = context;
        dao = Database.getInstance(context).priceTypeDao();
        // Loading is asynchronous, so priceTypes stays null until the first LoadProductsTask
        // finishes.
        reload();
    }

    public static ProductLoader getInstance(Context context) {
        // Passes a null callback, which clears any callback that an earlier getOrCreate() stored.
        return getOrCreate(context, null, false);
    }

    public void reload() {
        new LoadProductsTask(dao).execute();
    }

    public static ProductLoader getOrCreate(Context context, Callback callback, boolean recreate) {
        // isNullOrText also counts the instance as missing if its toString() returns "null".
        if (UiHelper.isNullOrText(instance) || recreate) {
            instance = new ProductLoader(context);
        } else {
            // No load is started for an existing instance, so the callback is answered at once; a
            // new instance answers only after its load.
            if (callback != null) {
                callback.onResult(null);
            }
        }

        // Set after the constructor has started the load. onPostExecute is posted to the UI
        // thread, so when this runs on that thread the callback is in place before the load
        // completes.
        instance.callback = callback;

        return instance;
    }

    public class SaveProductTask extends AsyncTask<PriceType, Void, Void> {
        public PriceTypeDao dao;

        public SaveProductTask(PriceTypeDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(PriceType... priceTypes) {
            // Each row gets its own transaction, so if one update throws, the rows before it stay
            // committed.
            for (PriceType priceType : priceTypes) {
                // Update the row inside a database transaction
                PriceTypeDaoImpl impl = (PriceTypeDaoImpl) dao;
                impl.db.assertNotSuspendingTransaction();
                impl.db.beginTransaction();
                try {
                    impl.updateAdapter.handle(priceType);
                    // Without this mark, endTransaction() rolls the update back.
                    impl.db.setTransactionSuccessful();
                } finally {
                    impl.db.endTransaction();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Calls the outer ProductLoader's reload(), so priceTypes picks up the update.
            reload();
        }
    }

    public class InsertProductTask extends AsyncTask<PriceType, Void, Void> {
        public PriceTypeDao dao;

        public InsertProductTask(PriceTypeDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(PriceType... priceTypes) {
            for (PriceType priceType : priceTypes) {
                ((PriceTypeDaoImpl) dao).insert(priceType);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            reload();
        }
    }

    public class SeedProductFieldsTask extends AsyncTask<Void, Void, Void> {
        public PriceTypeDao dao;

        public SeedProductFieldsTask(PriceTypeDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ((PriceTypeDaoImpl) dao).deleteAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Seven rows, matching the size check in LoadProductsTask; the third argument is
            // "active" only for Price A, B and C.
            List<PriceType> fields = new ArrayList<>();
            fields.add(new PriceType("sku", "SKU", "inactive"));
            fields.add(new PriceType("price_a", "Price A", "active"));
            fields.add(new PriceType("price_b", "Price B", "active"));
            fields.add(new PriceType("price_c", "Price C", "active"));
            fields.add(new PriceType("price_d", "Price D", "inactive"));
            fields.add(new PriceType("price_e", "Price E", "inactive"));
            fields.add(new PriceType("date", "Date", "inactive"));

            // Runs only after deleteAll() has finished. Example: a load finds 3 rows, all are
            // deleted, 7 are inserted, the insert task reloads, 7 are found and the callback
            // fires.
            new InsertProductTask(ProductLoader.this.dao).execute(fields.toArray(new PriceType[0]));
        }
    }

    public class LoadProductsTask extends AsyncTask<Void, Void, List<PriceType>> {
        public PriceTypeDao dao;

        public LoadProductsTask(PriceTypeDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<PriceType> doInBackground(Void... voids) {
            return ((PriceTypeDaoImpl) dao).getAll();
        }

        @Override
        protected void onPostExecute(List<PriceType> result) {
            super.onPostExecute(result);
            // The getAll() result is stored as is; the size check below needs it to be non-null.
            priceTypes = result;

            // Fewer than the seven default fields: recreate them
            if (priceTypes.size() < 7) {
                // The callback is held back here; it fires on the reload that follows the seeding
                // insert.
                new SeedProductFieldsTask(ProductLoader.this.dao).execute();
            } else if (callback != null) {
                callback.onResult(null);
            }
        }
    }
}
