/*
 * Handles the callback after a category update: it logs a category_updated event, then dismisses
 * the CategoryEditFragment that edited the category; the result object is never read.
 */
package app.category;

import app.pricelist.common.UiHelper;
import app.data.tasks.ResultCallback;

public class CategoryUpdatedListener implements ResultCallback {
    
    public final CategoryEditFragment fragment;
    
    public CategoryUpdatedListener(CategoryEditFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(Object result) {
        // Log update category
        UiHelper.logEvent("category_updated");
        
        // Close edit fragment
        this.fragment.dismiss();
    }
}
