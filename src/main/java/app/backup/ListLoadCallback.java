/*
 * After the old categories are deleted, this callback builds Category objects from the loader's
 * backup content and inserts them, with RestartLoadCallback moving the restore on to products.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.data.tasks.ResultCallback;
import app.export.Backup;
import app.model.Category;

import java.util.ArrayList;

import org.json.JSONException;

public class ListLoadCallback implements ResultCallback {

    public final ContentLoader loader;

    public ListLoadCallback(ContentLoader loader) {
        this.loader = loader;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onResult(Object result) {
        AsyncTask task = loader.categoryTasks.new InsertCategoriesTask(new RestartLoadCallback(loader));
        Backup content = loader.content;
        ArrayList<Category> categories = new ArrayList<>();
        // Entries that fail to parse are dropped silently, so the insert can carry fewer rows than
        // the backup lists, down to an empty array, which still lets the chain go on.
        for (int i = 0; i < content.categories.length(); i++) {
            try {
                categories.add(new Category(content.categories.getJSONObject(i)));
            } catch (JSONException exception) {
            }
        }
        task.execute(categories.toArray(new Category[0]));
    }
}
