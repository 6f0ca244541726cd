/*
 * Spinner item callback; the position is stored unchecked in selectedCategoryIndex, the same field
 * CategoryListObserver sets when it finds a saved product's category.
 */
package app.listeners;

import com.soltevan.pricelist.fragments.SaveProductFragment;

import jrizani.jrspinner.JRSpinner;

/**
 * Keeps the chosen category's position on the fragment.
 */
public final class ProductSpinnerListener implements JRSpinner.OnItemClickListener {
    
    public final SaveProductFragment fragment;
    
    public ProductSpinnerListener(SaveProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.selectedCategoryIndex = position;
    }
}
