/*
 * Restores the database from a JSON backup as a chain of asynchronous delete-then-insert steps.
 * load parses the text into a Backup and runs the stages in order: categories, then products, then
 * price types. Each stage's callback (ListLoadCallback, then RestartLoadCallback,
 * FinishLoadCallback and AdGateCallback) starts the next stage. A stage whose array is empty is
 * skipped and control passes straight to the next one. The content field is shared by every stage
 * and its callbacks, so load must run first.
 */
package app.backup;

import android.content.Context;
import android.os.AsyncTask;

import com.soltevan.pricelist.Database;

import app.export.Backup;
import app.model.PriceType;
import app.model.Product;
import app.data.tasks.CategoryTasks;
import app.data.tasks.ProductTasks;
import app.data.tasks.ResultCallback;
import app.data.tasks.SaleTasks;
import app.pricelist.common.Callback;

import java.util.ArrayList;

import org.json.JSONException;

public class ContentLoader {

    public final Context context;
    public final ProductTasks productTasks;
    public final CategoryTasks categoryTasks;
    public final SaleTasks priceTypeTasks;
    public final Callback callback;
    /**
     * This is set only by load. loadProducts and loadPriceTypes dereference it, so calling them
     * before load throws a NullPointerException.
     */
    public Backup content;

    public ContentLoader(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.categoryTasks = new CategoryTasks(Database.getInstance(context).categoryDao());
        this.productTasks = new ProductTasks(Database.getInstance(context).productDao());
        this.priceTypeTasks = new SaleTasks(Database.getInstance(context).priceTypeDao());
    }

    public void load(String jsonString) {

        this.content = new Backup(context, jsonString);
        // Only a non-empty section wipes its table. If the backup has no categories, the existing
        // categories stay as they are.
        if (content.categories.length() > 0) {

            categoryTasks.new DeleteAllCategoriesTask(new ListLoadCallback(this)).execute();
        }
        else {
            loadProducts();
        }
    }

    /**
     * This is the last stage. The loader's own callback runs only when the backup has no price
     * types; otherwise AdGateCallback continues the chain after the insert.
     */
    public final void loadPriceTypes() {

        if (content.columns.length() > 0) {

            priceTypeTasks.new DeleteAllSalesTask(new ResultCallback() {

                @Override
                public void onResult(Object result) {
                    AsyncTask task = priceTypeTasks.new InsertSalesTask(new AdGateCallback(ContentLoader.this));
                    ArrayList<PriceType> priceTypes = new ArrayList<>();
                    // Entries that fail to parse are dropped silently. For example, five columns
                    // with one bad entry insert four rows, after all the old rows were already
                    // deleted.
                    for (int i = 0; i < content.columns.length(); i++) {
                        try {
                            priceTypes.add(new PriceType(content.columns.getJSONObject(i)));
                        } catch (JSONException exception) {
                        }
                    }
                    task.execute(priceTypes.toArray(new PriceType[0]));
                }
            }).execute();
        }
        else {
            // The callback may be null, in which case the chain simply ends here.
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    public final void loadProducts() {
        if (content.products.length() > 0) {

            // Existing products are deleted before the insert, so the table ends up holding only
            // the backup's products that parsed.
            productTasks.new DeleteAllProductsTask(new ResultCallback() {

                @Override
                public void onResult(Object result) {
                    AsyncTask task = productTasks.new InsertProductsTask(new FinishLoadCallback(ContentLoader.this));
                    ArrayList<Product> products = new ArrayList<>();
                    // As with price types, a JSONException skips that entry, and the insert may
                    // receive an empty array.
                    for (int i = 0; i < content.products.length(); i++) {
                        try {
                            products.add(new Product(content.products.getJSONObject(i)));
                        } catch (JSONException exception) {
                        }
                    }
                    task.execute(products.toArray(new Product[0]));
                }
            }).execute();
        }
        else {
            // With no products in the backup, the existing products are kept and the chain goes on
            // to price types.
            loadPriceTypes();
        }

    }
}
