/*
 * Spinner selection listener that turns the chosen entry into a category filter on the product
 * list view model and reloads the products; categoryId is set before loadProducts in both branches
 * so the reload uses the new filter.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.viewmodel.ProductListViewModel;
import com.soltevan.pricelist.fragments.ViewProductsFragment;

public class CategoryFilterSelectionListener implements AdapterView.OnItemSelectedListener {

    public final ViewProductsFragment fragment;

    public CategoryFilterSelectionListener(ViewProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the placeholder, so position n maps to categoryList index n - 1. The
        // placeholder or any out-of-range position clears the filter to 0.
        if (position > 0 && position <= this.fragment.categoryList.size()) {
            ProductListViewModel viewModel = fragment.productViewModel;
            // Example: with three categories, positions 1 to 3 map to indices 0 to 2 and use those
            // ids, while position 0 or 4 sets the filter to 0.
            viewModel.categoryId = fragment.categoryList.get(position - 1).id;
            viewModel.loadProducts();
        } else {
            ProductListViewModel viewModel = this.fragment.productViewModel;
            viewModel.categoryId = 0;
            viewModel.loadProducts();
        }
    }

    /**
     * Losing the selection leaves the current filter and the loaded list unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
