/*
 * Runs PriceType inserts, a delete of all rows and a full load on AsyncTask threads, each through
 * PriceTypeDaoImpl methods. The outcome goes to a ResultCallback on the main thread.
 */
package app.data.tasks;

import android.os.AsyncTask;

import app.data.dao.PriceTypeDao;
import app.data.dao.PriceTypeDaoImpl;
import app.model.PriceType;

import java.util.List;

public class SaleTasks {

    /**
     * Must be a PriceTypeDaoImpl at run time, because each task casts it before use.
     */
    public final PriceTypeDao dao;

    public SaleTasks(PriceTypeDao dao) {
        this.dao = dao;
    }

    public class InsertSalesTask extends AsyncTask<PriceType, Void, Void> {
        public final ResultCallback callback;

        public InsertSalesTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(PriceType... priceTypes) {
            // Calls insert once per price type, in argument order. An exception stops the loop
            // partway through. An empty call inserts nothing but still reports null.
            for (PriceType priceType : priceTypes) ((PriceTypeDaoImpl) dao).insert(priceType);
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

    public class DeleteAllSalesTask extends AsyncTask<Void, Void, Void> {
        public final ResultCallback callback;

        public DeleteAllSalesTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Void... voids) {
            ((PriceTypeDaoImpl) dao).deleteAll();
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

    public class LoadSalesTask extends AsyncTask<Void, Void, List<PriceType>> {
        public final ResultCallback callback;

        public LoadSalesTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public List<PriceType> doInBackground(Void... voids) {
            // The list from getAll() reaches the callback as a plain Object, which the caller must
            // cast back.
            return ((PriceTypeDaoImpl) dao).getAll();
        }

        @Override
        public void onPostExecute(List<PriceType> priceTypes) {
            super.onPostExecute(priceTypes);
            if (callback != null) {
                callback.onResult(priceTypes);
            }
        }
    }
}
