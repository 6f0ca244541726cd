/*
 * Click handler that only shows a toast on the product fragment's stored activity saying no
 * categories exist yet; the clicked view is ignored and no state changes.
 */
package app.listeners;

import android.view.View;

import com.soltevan.pricelist.fragments.SaveProductFragment;

import app.pricelist.common.UiHelper;

public final class NoCategoriesClickListener implements View.OnClickListener {
    
    public final SaveProductFragment fragment;
    
    public NoCategoriesClickListener(SaveProductFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        UiHelper.showToast(
                this.fragment.activity,
                "No categories created yet!"
        );
    }
}
