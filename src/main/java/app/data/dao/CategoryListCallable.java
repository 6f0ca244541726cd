/*
 * Runs a categories query on the DAO's database and turns every row into a Category;
 * CategoryViewModel hands it to Room's invalidation tracker, which calls it again whenever the
 * categories table changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CategoryListCallable implements Callable {

    public final CategoryDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CategoryListCallable(CategoryDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is released here and not after each call, because the same query object is run
     * again on every rerun.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Object call() {
        List<Category> _result = null;
        Cursor _cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);

        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int descIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // An empty result gives an empty list, not null.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String name = _cursor.getString(nameIndex);
                String desc = _cursor.getString(descIndex);
                Category category = new Category(name, desc);
                // The two-argument constructor takes no id, so the id is copied from the cursor
                // afterwards.
                category.id = _cursor.getInt(idIndex);
                _result.add(category);
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }
}
