/*
 * Tapping a category row navigates the home activity to the product list destination, passing the
 * clicked row's id as an int under the filter_category key in a bundle.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soltevan.pricelist.R;
import com.soltevan.pricelist.fragments.CategoriesFragment;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    public final CategoriesFragment fragment;

    public CategoryItemClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The adapter's long row id is cast to int, which keeps only its low 32 bits.
        bundle.putInt("filter_category", (int) id);
        fragment.homeActivity.navigateTo(R.id.nav_view_items, bundle);
    }
}
