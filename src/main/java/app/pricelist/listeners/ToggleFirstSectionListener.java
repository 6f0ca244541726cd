/*
 * Checkbox listener for the product screen: checking calls pricesGrid.showChild(4) and unchecking
 * calls hideChild(4). It mirrors ToggleSecondSectionListener, which uses child index 2.
 */
package app.pricelist.listeners;

import android.widget.CompoundButton;

import com.soltevan.pricelist.activities.ProductActivity;

public final class ToggleFirstSectionListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductActivity activity;

    public ToggleFirstSectionListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.pricesGrid.showChild(4);
        } else {
            activity.pricesGrid.hideChild(4);
        }
    }
}
