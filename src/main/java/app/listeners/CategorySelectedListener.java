/*
 * Turns a tapped category into a Bundle of id, name and description, then opens the category
 * dialog with it.
 */
package app.listeners;

import android.os.Bundle;

import com.soltevan.pricelist.fragments.CategoriesFragment;

import app.pricelist.common.Callback;
import app.model.Category;

public final class CategorySelectedListener implements Callback {
    
    public final CategoriesFragment fragment;
    
    public CategorySelectedListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(Object obj) {
        Category category = (Category) obj;
        
        // In CategoryEditFragment a name key switches the dialog to edit mode, and these three
        // values rebuild the Category it edits.
        Bundle args = new Bundle();
        
        args.putInt("id", category.id);
        args.putString("name", category.name);
        args.putString("description", category.getDescription());
        
        fragment.showAddDialog(args);
    }
}
