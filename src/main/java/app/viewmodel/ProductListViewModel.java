package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MediatorLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.Database;

import app.pricelist.common.UiHelper;
import app.backup.BillingManager;
import app.data.dao.ProductDao;
import app.data.dao.ProductDaoImpl;
import app.data.dao.ProductsWithCategoryQuery;
import app.model.item.ProductCategoryItem;

import java.util.List;

public class ProductListViewModel extends AndroidViewModel {

    public final Database db;
    public final ProductDao dao;

    public final MediatorLiveData<List<ProductCategoryItem>> products = new MediatorLiveData<>();
    public LiveData<List<ProductCategoryItem>> productsLiveData;

    /** Category id used to filter the product list query, 0 for none */
    public int categoryId = 0;

    /** Search text used on product list query */
    public String searchText = "";

    /** Column the products in the list are sorted by */
    public String sortOrder;

    public ProductListViewModel(Application application) {
        super(application);
        db = Database.getInstance(application);
        dao = db.productDao();

        // "id" is the fallback column passed in when no sort preference is read.
        sortOrder = UiHelper.getString("sort_products_by", "id");

        loadProducts();
    }

    /**
     * Builds the query from the current categoryId, searchText and sortOrder, so change those
     * fields first and then call this again.
     */
    public final void loadProducts() {
        final FirebaseAnalytics analytics = App.analytics;
        final boolean isPurchasePending = BillingManager.getInstance(getApplication()).purchasePending;
        // Without the flag only category 0 is listed
        final String onlyKeyZeroWhereClause = isPurchasePending ? "" : "AND c.id='0' ";
        // 0 adds no filter; for example, categoryId 5 gives "AND c.id='5' ".
        final String subCategoryWhereClause = categoryId != 0 ? "AND c.id='" + categoryId + "' " : "";
        // Single quotes are doubled so the search text stays inside the SQL string literal
        final String escapedSearchText = String.valueOf(searchText).replace("'", "''");
        // LEFT JOIN keeps products with no matching category row, whose category columns are then
        // NULL. The escaped text is matched against both names, e.g. O'Brien becomes O''Brien, and
        // an empty search gives LIKE '%%'.
        final String queryStr = "SELECT p.*, c.name `categoryName`, c.description `categoryDescription` FROM products p "
            + "LEFT JOIN categories c ON c.id=p.category_id "
            + onlyKeyZeroWhereClause
            + "WHERE (p.name LIKE '%" + escapedSearchText + "%' OR c.name LIKE '%" + escapedSearchText + "%') "
            + subCategoryWhereClause
            + "ORDER BY p." + sortOrder + " ASC";

        ProductDaoImpl impl = ((ProductDaoImpl) dao);
        SimpleSQLiteQuery statement = new SimpleSQLiteQuery(queryStr);
        // The previous query stops feeding the list, so an older result cannot come back.
        if (productsLiveData != null) products.removeSource(productsLiveData);
        productsLiveData = impl.database.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new ProductsWithCategoryQuery(impl, statement));
        products.addSource(productsLiveData, new ProductsObserver(this));
    }

}
