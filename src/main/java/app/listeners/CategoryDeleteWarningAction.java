/*
 * Middle step of the category delete flow: given a Category as its result, it shows a warning
 * dialog whose Yes button hands that category to CategoryDeleteConfirmListener, so nothing is
 * deleted until the user confirms.
 */
package app.listeners;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.model.Category;
import com.soltevan.pricelist.fragments.CategoriesFragment;

public final class CategoryDeleteWarningAction implements Callback {

    public final CategoriesFragment fragment;

    public CategoryDeleteWarningAction(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        Category category = (Category) result;
        // No is given a null callback, so no follow-up action is attached to declining.
        UiHelper.showDialogWithAction(fragment.homeActivity, UiHelper.MessageType.WARNING, "Delete Category",
                "Are your sure you want to delete " + category.name + "? This action cannot be undone!",
                "Yes", new CategoryDeleteConfirmListener(fragment, category), "No", null);
    }
}
