/*
 * Result callback for a category delete: it casts the returned object to a Category and shows a
 * toast naming that category as deleted, using the fragment's home activity as context.
 */
package app.listeners;

import app.pricelist.common.UiHelper;
import app.model.Category;
import app.data.tasks.ResultCallback;
import com.soltevan.pricelist.fragments.CategoriesFragment;

public class CategoryDeleteCallback implements ResultCallback {

    public final CategoriesFragment fragment;

    public CategoryDeleteCallback(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        // The cast throws ClassCastException if the task hands back anything other than a
        // Category.
        Category category = (Category) data;

        UiHelper.showToast(fragment.homeActivity, category.name + " deleted successfully!");
    }
}
