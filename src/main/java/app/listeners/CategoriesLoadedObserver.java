/*
 * Observes the loaded categories: a non-empty list replaces the adapter's data, refreshes it and
 * shows the list, while an empty list shows the empty box.
 */
package app.listeners;

import com.soltevan.pricelist.fragments.CategoriesFragment;

import java.util.List;

import app.pricelist.common.UiHelper;
import app.list.adapters.CategoryListAdapter;
import app.model.Category;

public final class CategoriesLoadedObserver implements androidx.lifecycle.Observer {
    
    public final CategoriesFragment fragment;
    
    public CategoriesLoadedObserver(CategoriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object obj) {
        List<Category> categories = (List<Category>) obj;
        
        if (categories.size() > 0) {
            CategoryListAdapter adapter = fragment.categoriesAdapter;
            adapter.categories = categories;
            adapter.notifyDataSetChanged();
            // Index 0 picks categoriesList among the two views passed.
            UiHelper.showOnly(0, fragment.categoriesList, fragment.emptyBox);
            return;
        }
        // An empty list leaves the adapter's previous data in place and only switches visibility
        // to emptyBox.
        UiHelper.showOnly(1, fragment.categoriesList, fragment.emptyBox);
    }
}
