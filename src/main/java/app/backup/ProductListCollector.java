package app.backup;

import app.model.Category;
import app.data.tasks.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of the backup chain: serializes each Category into categories, then starts the next
 * load.
 */
public class ProductListCollector implements ResultCallback {
    public final BackupContext context;

    public ProductListCollector(BackupContext context) {
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;
        for (int i = 0; i < list.size(); i++) {
            // A category that fails to serialize is skipped, and the rest are still added.
            try {
                Category category = (Category) list.get(i);
                JSONObject object = new JSONObject();
                object.put("id", category.id);
                object.put("name", category.name);
                object.put("description", category.getDescription());
                context.categories.put(object);
            } catch (JSONException e) {
            }
        }
        // The next load starts only after this list is done, so the arrays fill in order:
        // categories, products, price types.
        context.productTasks.new LoadProductsTask(new SubscriptionListCollector(context)).execute();
    }
}
