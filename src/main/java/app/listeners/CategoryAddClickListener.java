/*
 * Click handler that asks the categories fragment to show its add dialog, passing null as the
 * argument; it holds only the fragment it was built with.
 */
package app.listeners;

import android.view.View;

import com.soltevan.pricelist.fragments.CategoriesFragment;

public final class CategoryAddClickListener implements View.OnClickListener {

    public final CategoriesFragment fragment;

    public CategoryAddClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showAddDialog(null);
    }
}
