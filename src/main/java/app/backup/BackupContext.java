/*
 * Holds the state shared by one backup run: three JSON arrays that the chain of result callbacks
 * fills in turn, and one task helper per table, each built over a DAO from the app's database
 * instance. The context and fragment are kept so the last step can build the backup and report
 * back to the screen.
 */
package app.backup;

import android.content.Context;

import com.soltevan.pricelist.Database;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.data.tasks.CategoryTasks;
import app.data.tasks.ProductTasks;
import app.data.tasks.SaleTasks;

import org.json.JSONArray;

public class BackupContext {
    public final JSONArray categories = new JSONArray();
    public final JSONArray products = new JSONArray();
    public final JSONArray priceTypes = new JSONArray();
    public final Context appContext;
    public final BackupRestoreFragment fragment;
    public final CategoryTasks categoryTasks;
    public final ProductTasks productTasks;
    public final SaleTasks priceTypeTasks;

    public BackupContext(Context appContext, BackupRestoreFragment fragment) {
        this.appContext = appContext;
        this.fragment = fragment;
        // The categories are collected first, then the products, then the price types.
        categoryTasks = new CategoryTasks(Database.getInstance(appContext).categoryDao());
        productTasks = new ProductTasks(Database.getInstance(appContext).productDao());
        priceTypeTasks = new SaleTasks(Database.getInstance(appContext).priceTypeDao());
    }
}
