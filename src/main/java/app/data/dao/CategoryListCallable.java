package app.data.dao;

import android.database.Cursor;

import c.w.j_2;

import app.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CategoryListCallable implements Callable {

    public final CategoryDaoImpl db;
    public final j_2 query;

    public CategoryListCallable(CategoryDaoImpl db, j_2 query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.m0();
    }

    /**
     * The cursor is closed in finally even when reading throws, and the list is sized from the row
     * count.
     */
    @Override
    public Object call() {
        List<Category> _result = null;
        Cursor _cursor = c.w.p.b_2.a(db.db, query, false, null);

        try {
            int idIndex = c.u.v.f_2.g(_cursor, "id");
            int nameIndex = c.u.v.f_2.g(_cursor, "name");
            int descIndex = c.u.v.f_2.g(_cursor, "description");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String name = _cursor.getString(nameIndex);
                String desc = _cursor.getString(descIndex);
                Category category = new Category(name, desc);
                // The two-argument constructor leaves id at 0, so it is set from the row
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
