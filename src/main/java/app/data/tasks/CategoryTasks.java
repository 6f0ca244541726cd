/*
 * Runs category database work on AsyncTask background threads and hands the results to a
 * ResultCallback on the main thread. Each inner task is non-static, so it reads the outer dao and
 * casts it to CategoryDaoImpl. It then uses that class's public database, adapters and shared
 * statement directly, opening and closing transactions itself. The callback gets plain Objects:
 * the Category for delete and update, a List for load, and null for insert and delete-all.
 */
package app.data.tasks;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryTasks {

    /**
     * Must be a CategoryDaoImpl at run time, because every task casts it and fails with
     * ClassCastException otherwise.
     */
    public final CategoryDao dao;

    public CategoryTasks(CategoryDao dao) {
        this.dao = dao;
    }

    /**
     * Deletes one category's row in a transaction and reports the same Category object back.
     */
    public class DeleteCategoryTask extends AsyncTask<Category, Void, Category> {
        public final ResultCallback callback;

        public DeleteCategoryTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Category doInBackground(Category... categories) {
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) dao;
            categoryDao.database.assertNotSuspendingTransaction();
            categoryDao.database.beginTransaction();
            try {
                // Only the first argument is used. With no arguments, categories[0] throws inside
                // the try, so the transaction ends without being marked successful. A category
                // with no matching row deletes nothing and is still reported.
                categoryDao.deleteAdapter.handle(categories[0]);
                categoryDao.database.setTransactionSuccessful();
            } finally {
                categoryDao.database.endTransaction();
            }
            return categories[0];
        }

        @Override
        public void onPostExecute(Category category) {
            super.onPostExecute(category);
            if (callback != null) {
                callback.onResult(category);
            }
        }
    }

    public class UpdateCategoryTask extends AsyncTask<Category, Void, Category> {
        public final ResultCallback callback;

        public UpdateCategoryTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Category doInBackground(Category... categories) {
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) dao;
            categoryDao.database.assertNotSuspendingTransaction();
            categoryDao.database.beginTransaction();
            try {
                // As with delete, only the first category is written, and the update matches on
                // its id. The object reported back is the caller's own, not a fresh read from the
                // database.
                categoryDao.updateAdapter.handle(categories[0]);
                categoryDao.database.setTransactionSuccessful();
            } finally {
                categoryDao.database.endTransaction();
            }
            return categories[0];
        }

        @Override
        public void onPostExecute(Category category) {
            super.onPostExecute(category);
            if (callback != null) {
                callback.onResult(category);
            }
        }
    }

    public class DeleteAllCategoriesTask extends AsyncTask<Void, Void, Void> {
        public final ResultCallback callback;

        public DeleteAllCategoriesTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Void... voids) {
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) dao;
            categoryDao.database.assertNotSuspendingTransaction();
            // The shared statement is acquired before the transaction opens. It is released on
            // both the failure path and the success path, so it is never held after this method
            // returns.
            SupportSQLiteStatement statement = categoryDao.deleteAllQuery.acquire();
            categoryDao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                categoryDao.database.setTransactionSuccessful();
            } catch (Throwable throwable) {
                // The transaction has to be ended here because the normal end below is skipped.
                // Rethrowing keeps a failed delete from being reported as done.
                categoryDao.database.endTransaction();
                categoryDao.deleteAllQuery.release(statement);
                throw throwable;
            }
            // Ending the transaction after setTransactionSuccessful commits the delete. The
            // statement is released only after the transaction closes.
            categoryDao.database.endTransaction();
            // Hand the shared statement back so it can be reused
            categoryDao.deleteAllQuery.release(statement);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (callback != null) {
                // Delete-all has no result, so the callback receives null.
                callback.onResult(null);
            }
        }
    }

    public class InsertCategoriesTask extends AsyncTask<Category, Void, Void> {
        public final ResultCallback callback;

        public InsertCategoriesTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Category... categories) {
            // Each category gets its own transaction, so an exception stops the loop
            // after earlier categories have gone through. An empty array does nothing and still
            // reports null.
            for (Category category : categories) {
                CategoryDaoImpl categoryDao = (CategoryDaoImpl) dao;
                categoryDao.database.assertNotSuspendingTransaction();
                categoryDao.database.beginTransaction();
                try {
                    // Categories are inserted in argument order, one transaction each.
                    categoryDao.insertAdapter.insert(category);
                    categoryDao.database.setTransactionSuccessful();
                } finally {
                    categoryDao.database.endTransaction();
                }
            }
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

    public class LoadCategoriesTask extends AsyncTask<Void, Void, List<Category>> {
        public final ResultCallback callback;

        public LoadCategoriesTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public List<Category> doInBackground(Void... voids) {
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) dao;
            // Selects all categories with no bind arguments and no ORDER BY. The pooled query is
            // released in the finally block along with the cursor.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categories", 0);
            categoryDao.database.assertNotSuspendingTransaction();
            Cursor cursor = androidx.room.util.DBUtil.query(categoryDao.database, query, false, null);
            List<Category> categories;
            try {
                // Each lookup throws if the result lacks that column.
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                categories = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    String description = cursor.getString(descriptionIndex);
                    // The Category constructor takes only name and description, so id is set
                    // afterwards from the row.
                    Category category = new Category(name, description);
                    category.id = cursor.getInt(idIndex);
                    categories.add(category);
                }
            } finally {
                cursor.close();
                query.release();
            }
            // If the try completed, categories was assigned. An exception leaves the method before
            // this line, so null is never returned.
            return categories;
        }

        @Override
        public void onPostExecute(List<Category> categories) {
            super.onPostExecute(categories);
            if (callback != null) {
                callback.onResult(categories);
            }
        }
    }
}
