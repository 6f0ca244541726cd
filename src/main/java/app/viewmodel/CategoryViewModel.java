package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.q.o_2;
import c.w.j_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.Database;

import app.backup.BillingManager;
import app.model.Category;
import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.CategoryListCallable;

import java.util.List;

public class CategoryViewModel extends c.q.a {

    public final Database db;
    public final CategoryDao categoryDao;

    public final o_2<List<Category>> categories = new o_2<>();
    public LiveData<List<Category>> categoriesLiveData;

    public CategoryViewModel(Application application) {
        super(application);
        db = Database.getInstance(application);
        categoryDao = db.categoryDao();

        BillingManager billingManager = BillingManager.getInstance(application);
        final FirebaseAnalytics analytics = App.analytics;
        // The category query is only set up while the flag is set; otherwise categoriesLiveData
        // stays null and categories gets no source.
        if (billingManager.isPurchasePending) {
            CategoryDaoImpl impl = (CategoryDaoImpl) categoryDao;
            // The query has no placeholders, so zero arguments are declared.
            j_2 statement = j_2.k0("SELECT * FROM categories", 0);
            categoriesLiveData = impl.db.e_4.b(new String[]{"categories"}, false, new CategoryListCallable(impl, statement));
            categories.k(categoriesLiveData, new CategoriesObserver(this));
        }
    }
}
