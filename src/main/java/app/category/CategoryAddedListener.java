/*
 * Handles the callback after a category insert: it logs a category_added event, then dismisses the
 * CategoryEditFragment that started the insert, without reading the result.
 */
package app.category;

import app.pricelist.common.UiHelper;
import app.data.tasks.ResultCallback;

public class CategoryAddedListener implements ResultCallback {
    
    public final CategoryEditFragment fragment;
    
    public CategoryAddedListener(CategoryEditFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(Object result) {
        // Log add category
        UiHelper.logEvent("category_added");
        
        // Close add fragment
        this.fragment.dismiss();
    }
}
