/*
 * Runs once the user confirms a delete: it starts the category repository's DeleteCategoryTask for
 * the one category captured at construction, with a CategoryDeleteCallback that reports the
 * outcome through a toast.
 */
package app.listeners;

import app.pricelist.common.Callback;
import app.model.Category;
import com.soltevan.pricelist.fragments.CategoriesFragment;

public final class CategoryDeleteConfirmListener implements Callback {

    public final CategoriesFragment fragment;
    public final Category category;

    public CategoryDeleteConfirmListener(CategoriesFragment fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onResult(Object result) {
        // The result argument is ignored; the category to delete comes from the field set in the
        // constructor.
        fragment.categoryRepo.new DeleteCategoryTask(new CategoryDeleteCallback(fragment))
                .execute(new Category[]{category});
    }
}
