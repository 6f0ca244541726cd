package app.data.tasks;

import android.database.Cursor;
import android.os.AsyncTask;

import c.w.j_2;
import c.w.m_2;
import c.y.a.f.f_2;

import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * AsyncTasks around CategoryDao. Each doInBackground casts dao to CategoryDaoImpl, so any other
 * CategoryDao implementation fails with ClassCastException. onPostExecute runs on the main thread
 * and skips a null callback.
 */
public class CategoryTasks {

    public final CategoryDao dao;

    public CategoryTasks(CategoryDao dao) {
        this.dao = dao;
    }

    public class InsertCategoryTask extends AsyncTask<Category, Void, Category> {
        public final ResultCallback callback;

        public InsertCategoryTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Category doInBackground(Category... categories) {
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) dao;
            categoryDao.database.b();
            categoryDao.database.c();
            try {
                categoryDao.deleteAdapter.f(categories[0]);
                categoryDao.database.j();
            } finally {
                categoryDao.database.f();
            }
            // Returns the argument as passed, not a value read back from the table.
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
            categoryDao.database.b();
            categoryDao.database.c();
            try {
                // Only the first argument is used. Calling execute() with no arguments throws
                // ArrayIndexOutOfBoundsException.
                categoryDao.updateAdapter.f(categories[0]);
                categoryDao.database.j();
            } finally {
                categoryDao.database.f();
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
            categoryDao.database.b();
            // Taken before the try so both the failure path and the success path can hand it back.
            f_2 statement = categoryDao.deleteAllQuery.a();
            categoryDao.database.c();
            try {
                statement.n();
                categoryDao.database.j();
            } catch (Throwable throwable) {
                categoryDao.database.f();
                categoryDao.deleteAllQuery.d(statement);
                throw throwable;
            }
            categoryDao.database.f();
            // Hand the shared statement back so it can be reused
            m_2 deleteAllQuery = categoryDao.deleteAllQuery;
            // Only the shared instance is handed back this way.
            if (statement == deleteAllQuery.c) {
                deleteAllQuery.a.set(false);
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

    public class InsertCategoriesTask extends AsyncTask<Category, Void, Void> {
        public final ResultCallback callback;

        public InsertCategoriesTask(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Category... categories) {
            // Each category gets its own b()/c()/j()/f() round, so an exception stops the loop
            // after earlier categories have gone through. An empty array does nothing and still
            // reports null.
            for (Category category : categories) {
                CategoryDaoImpl categoryDao = (CategoryDaoImpl) dao;
                categoryDao.database.b();
                categoryDao.database.c();
                try {
                    categoryDao.insertAdapter.f(category);
                    categoryDao.database.j();
                } finally {
                    categoryDao.database.f();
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
            j_2 query = j_2.k0("SELECT * FROM categories", 0);
            categoryDao.database.b();
            Cursor cursor = c.w.p.b_2.a(categoryDao.database, query, false, null);
            List<Category> categories;
            try {
                // Indexes are found by name. Category takes no id in its constructor, so id is set
                // afterwards.
                int idIndex = c.u.v.f_2.g(cursor, "id");
                int nameIndex = c.u.v.f_2.g(cursor, "name");
                int descriptionIndex = c.u.v.f_2.g(cursor, "description");
                categories = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    String description = cursor.getString(descriptionIndex);
                    Category category = new Category(name, description);
                    category.id = cursor.getInt(idIndex);
                    categories.add(category);
                }
            } finally {
                cursor.close();
                query.m0();
            }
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
