/*
 * Shows the product list in a table, with a search box, a collapsible category filter, and a sort
 * toggle in the options menu. onCreateView connects two fragment-scoped view models to observers
 * that fill the table. When the billing manager reports a pending purchase, it also fills the
 * category spinner; otherwise the spinner gets a single placeholder. Search text and sort order
 * are written into the product view model before each loadProducts call. Tapping a cell opens the
 * product screen for a result, and an OK result with extras moves on to the save-product screen.
 */
package com.soltevan.pricelist.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.activities.ProductActivity;

import app.pricelist.common.UiHelper;
import app.list.adapters.ProductSectionAdapter;
import app.backup.BillingManager;
import app.listeners.CategoryFilterObserver;
import app.listeners.CategoryFilterSelectionListener;
import app.listeners.ProductListObserver;
import app.model.Category;
import app.model.item.ProductCategoryItem;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.ProductListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ViewProductsFragment extends Fragment implements View.OnClickListener, SearchView.OnQueryTextListener {
    public HomeActivity activity;
    public View rootView;
    public Bundle args;
    public SearchView searchView;
    public ExpandableLayout filtersLayout;
    public Spinner categorySpinner;
    public ProgressBar progressBar;
    public TableView tableView;
    public LinearLayout emptyBox;
    public TextView bringProductButton;
    public CategoryViewModel categoryViewModel;
    public LiveData<List<Category>> categories;
    public ProductListViewModel productViewModel;
    public LiveData<List<ProductCategoryItem>> products;
    public ProductSectionAdapter productTableAdapter;
    public List<Category> categoryList = new ArrayList<>();
    /**
     * Set by onQueryTextChange whenever the query is non-empty; onClick reads it to decide whether
     * the empty-box button should close the search first.
     */
    public boolean searchExpanded = false;
    public ArrayAdapter<String> categoryAdapter;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment's search, filter and sort items.
        setHasOptionsMenu(true);
    }

    @SuppressWarnings("deprecation")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_products, container, false);
        activity = (HomeActivity) getActivity();

        args = getArguments();
        if (args == null) args = new Bundle();
        filtersLayout = rootView.findViewById(R.id.elFilters);
        categorySpinner = rootView.findViewById(R.id.sFilterCategory);
        progressBar = rootView.findViewById(R.id.pbMain);
        tableView = rootView.findViewById(R.id.tvProducts);
        emptyBox = rootView.findViewById(R.id.llBoxEmpty);
        bringProductButton = rootView.findViewById(R.id.tvBtnBringProduct);
        // Both view models are scoped to this fragment, so they outlive configuration changes but
        // not the fragment itself.
        categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        categories = categoryViewModel.categories;
        productViewModel = new ViewModelProvider(this).get(ProductListViewModel.class);
        products = productViewModel.products;
        productTableAdapter = new ProductSectionAdapter(getContext());
        tableView.setAdapter(productTableAdapter);
        categorySpinner.setOnItemSelectedListener(new CategoryFilterSelectionListener(this));
        tableView.setTableViewListener(new TableViewListener());
        bringProductButton.setOnClickListener(this);
        BillingManager billingManager = BillingManager.getInstance(activity);
        // Fails at once if no billing manager is returned, rather than on the purchasePending read
        // below.
        Objects.requireNonNull(billingManager);
        FirebaseAnalytics analytics = App.analytics;
        // With no pending purchase the spinner gets only the placeholder, and id -1 is out of
        // range, so setCategories selects nothing and leaves the filters collapsed. Otherwise the
        // category list is handed to a CategoryFilterObserver bound to this fragment.
        if (!billingManager.purchasePending) setCategories(new String[] {"Choose Category"}, -1);
        else categories.observe(getViewLifecycleOwner(), new CategoryFilterObserver(this));
        // Observing with the view lifecycle owner stops delivery when the view is destroyed and
        // avoids a second observer when the view is recreated.
        products.observe(getViewLifecycleOwner(), new ProductListObserver(this));
        UiHelper.logEvent("products_list_loaded");
        return rootView;
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1056 is the request code used in TableViewListener.onCellClicked. Only an OK result that
        // carries an Intent forwards its extras as the save-product destination's arguments.
        if (requestCode == 1056 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            activity.navigateTo(R.id.nav_save_product, bundle);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's inflater rather than the one passed in. The search item's action
        // view must be an appcompat SearchView, or the cast fails.
        activity.getMenuInflater().inflate(R.menu.menu_actions_fragment_view_products, menu);
        MenuItem iActionSearch = menu.findItem(R.id.iActionSearch);
        searchView = (SearchView) iActionSearch.getActionView();
        searchView.setOnQueryTextListener(this);
    }

    @Override
	public void onClick(View v) {
        // The button steps back one layer per tap. It first closes an open search, then resets a
        // chosen category to position 0. Only when neither is active does it open the save-product
        // screen with no arguments.
        switch (v.getId()) {
            case R.id.tvBtnBringProduct:
                if (searchExpanded) searchView.setIconified(true);
                else if (categorySpinner.getSelectedItemPosition() != 0)
                    categorySpinner.setSelection(0);
                else activity.navController.navigate(R.id.nav_save_product, null, null);
                break;
        }
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.iActionFilter:
                // Collapsing the panel while a category is chosen also resets the spinner to
                // position 0. The panel then toggles with animation. Returning false leaves the
                // item unconsumed.
                if (filtersLayout.isExpanded() &&
                        categorySpinner.getSelectedItemPosition() != 0) {
                    UiHelper.showToast(activity, "All Filters Cleared!");
                    categorySpinner.setSelection(0);
                }
                if (filtersLayout.isExpanded()) filtersLayout.setExpanded(false, true);
                else filtersLayout.setExpanded(true, true);
                return false;
            case R.id.iActionSort: {
                ProductListViewModel viewModel = productViewModel;
                Application application;
                String message;
                // Toggle between sorting by id and by name
                if (viewModel.sortOrder.equals("id")) {
                    viewModel.sortOrder = "name";
                    application = viewModel.getApplication();
                    message = "List sorted by product name!";
                } else {
                    viewModel.sortOrder = "id";
                    application = viewModel.getApplication();
                    message = "List sorted by product id!";
                }
                UiHelper.showToast(application, message);
                String sortBy = viewModel.sortOrder;
                // The choice is persisted under "sort_products_by" before loadProducts() reloads the
                // list in the new order; apply() writes asynchronously.
                SharedPreferences.Editor editor = App.preferences.edit();
                editor.putString("sort_products_by", sortBy);
                editor.apply();
                viewModel.loadProducts();
                return false;
            }
        }
		return false;
    }

	/**
	 * Rebuilds the spinner adapter from the given labels. The id is a position in that array. A
	 * value from 0 to length minus one is selected and opens the filter panel; any other value,
	 * such as -1, makes no selection and leaves the panel as it is.
	 */
	public final void setCategories(String[] categories, int id) {
        categoryAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, categories);
        categorySpinner.setAdapter(categoryAdapter);
        if (id >= 0 && id < categories.length) {
            categorySpinner.setSelection(id);
            filtersLayout.setExpanded(true, true);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens as the text changes.
        return false;
    }

    /**
     * Narrows the list to the names holding the text; a non-empty text counts as an open search.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change, including clearing the box, reloads the list with the new search text.
        // Returning true marks the event handled.
        searchExpanded = !newText.isEmpty();
        productViewModel.searchText = newText;
        productViewModel.loadProducts();
        return true;
    }

    /**
     * The cast in onCellClicked expects every cell holder to be a
     * ProductSectionAdapter.TextItemViewHolder. The column and row are not used.
     */
    public class TableViewListener implements ITableViewListener {
        /**
         * Opens the tapped product; its Edit result comes back to onActivityResult.
         */
        @Override
        public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
            Intent intent = new Intent(activity, ProductActivity.class);
            intent.putExtra("product_id", ((ProductSectionAdapter.TextItemViewHolder) cellView).productId);
            // Calling the fragment's startActivityForResult routes the result to this fragment's
            // onActivityResult.
            startActivityForResult(intent, 1056);
        }
    }
}
