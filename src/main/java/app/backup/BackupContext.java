package app.backup;

import android.content.Context;

import com.soltevan.pricelist.Database;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.data.tasks.CategoryTasks;
import app.data.tasks.ProductTasks;
import app.data.tasks.SaleTasks;

import org.json.JSONArray;

/**
 * Shared state for one backup run. The arrays only grow, so each run needs a new instance.
 */
public class BackupContext {
    public final JSONArray products = new JSONArray();
    public final JSONArray subscriptions = new JSONArray();
    public final JSONArray purchases = new JSONArray();
    public final Context appContext;
    public final BackupRestoreFragment fragment;
    public final CategoryTasks productDao;
    public final ProductTasks subscriptionDao;
    public final SaleTasks purchaseDao;

    public BackupContext(Context appContext, BackupRestoreFragment fragment) {
        this.appContext = appContext;
        this.fragment = fragment;
        // productDao loads the Category list collected first, subscriptionDao loads the Product
        // list, and purchaseDao loads the PriceType list.
        productDao = new CategoryTasks(Database.getInstance(appContext).categoryDao());
        subscriptionDao = new ProductTasks(Database.getInstance(appContext).productDao());
        purchaseDao = new SaleTasks(Database.getInstance(appContext).priceTypeDao());
    }
}
