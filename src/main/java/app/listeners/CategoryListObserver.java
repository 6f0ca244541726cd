package app.listeners;

import com.soltevan.pricelist.fragments.SaveProductFragment;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;

/**
 * names[i] always matches categories.get(i), so a spinner position maps straight back to its
 * Category.
 */
public final class CategoryListObserver implements androidx.lifecycle.Observer {
    
    public final SaveProductFragment fragment;
    
    public CategoryListObserver(SaveProductFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object obj) {
        // selectedCategoryIndex is set only in update mode, on an id match. If several match, the
        // last one wins; if none match, the index is left unchanged.
        
        // Update category list
        fragment.categories = (List<Category>) obj;

        // Populate category names
        if (fragment.categories.size() > 0) {
            // Refresh categories
            List<String> names = new ArrayList();

            // Collect all category names
            for (int i = 0; i < fragment.categories.size(); i++) {
                // Add category name
                names.add(fragment.categories.get(i).name);

                // Check if current category is the saved category
                if (fragment.updateMode && fragment.categories.get(i).id == fragment.product.categoryId) {
                    // Select saved category
                    fragment.selectedCategoryIndex = i;
                }
            }

            // Save all category names
            fragment.categoryNames = names.toArray(new String[0]);
        } else {
            // Clear all categories
            fragment.categories = new ArrayList();

            // Clear category names
            fragment.categoryNames = new String[]{};
        }

        // Update category spinner
        fragment.refreshCategorySpinner();
    }
}
