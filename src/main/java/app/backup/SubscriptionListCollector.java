package app.backup;

import app.model.Product;
import app.data.tasks.ResultCallback;

import java.util.List;

import org.json.JSONException;

/**
 * Second step of the chain: adds each Product's JSON to products, then loads the price type
 * list.
 */
public class SubscriptionListCollector implements ResultCallback {
    public final BackupContext context;

    public SubscriptionListCollector(BackupContext context) {
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;
        for (int i = 0; i < list.size(); i++) {
            // An item that fails to serialize is skipped, and the loop continues.
            try {
                Product product = (Product) list.get(i);
                context.products.put(product.toJson());
            } catch (JSONException e) {
            }
        }
        context.priceTypeTasks.new LoadSalesTask(new BackupStarter(context)).execute();
    }
}
