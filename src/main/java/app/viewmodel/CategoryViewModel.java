/*
 * Sets up the category list from the shared Database. Only when the billing manager reports a
 * pending purchase does it build a Room LiveData over all categories and feed it into categories
 * through CategoriesObserver; otherwise categories gets no source and never emits.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomSQLiteQuery;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.Database;

import app.backup.BillingManager;
import app.model.Category;
import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.CategoryListCallable;

import java.util.List;

public class CategoryViewModel extends AndroidViewModel {

    public final Database db;
    public final CategoryDao categoryDao;

    public final MediatorLiveData<List<Category>> categories = new MediatorLiveData<>();
    public LiveData<List<Category>> categoriesLiveData;

    public CategoryViewModel(Application application) {
        super(application);
        db = Database.getInstance(application);
        categoryDao = db.categoryDao();

        BillingManager billingManager = BillingManager.getInstance(application);
        final FirebaseAnalytics analytics = App.analytics;
        if (billingManager.purchasePending) {
            // The cast needs categoryDao() to return CategoryDaoImpl, whose public database field
            // the tracker call uses.
            CategoryDaoImpl impl = (CategoryDaoImpl) categoryDao;
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM categories", 0);
            // The LiveData reruns the callable each time the categories table is invalidated;
            // false means the query does not run inside a transaction.
            categoriesLiveData = impl.database.getInvalidationTracker().createLiveData(new String[]{"categories"}, false, new CategoryListCallable(impl, statement));
            categories.addSource(categoriesLiveData, new CategoriesObserver(this));
        }
    }
}
