package app.listeners;

import com.soltevan.pricelist.fragments.SaveProductFragment;

import jrizani.jrspinner.JRSpinner;

/**
 * Holds the fragment only; it declares no methods of its own.
 */
public final class ProductSpinnerListener implements JRSpinner.a {
    
    public final SaveProductFragment fragment;
    
    public ProductSpinnerListener(SaveProductFragment fragment) {
        this.fragment = fragment;
    }
}
