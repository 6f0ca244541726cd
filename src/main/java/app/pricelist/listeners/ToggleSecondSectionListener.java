/*
 * Checkbox listener for the product screen: checking calls pricesGrid.showChild(2) and unchecking
 * calls hideChild(2). It mirrors ToggleFirstSectionListener, which uses child index 4.
 */
package app.pricelist.listeners;

import android.widget.CompoundButton;

import com.soltevan.pricelist.activities.ProductActivity;

public final class ToggleSecondSectionListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductActivity activity;

    public ToggleSecondSectionListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.pricesGrid.showChild(2);
        } else {
            activity.pricesGrid.hideChild(2);
        }
    }
}
