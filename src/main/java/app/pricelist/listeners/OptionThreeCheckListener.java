/*
 * Shows child 3 of the product activity's pricesGrid while the button is checked and hides it when
 * unchecked.
 */
package app.pricelist.listeners;

import android.widget.CompoundButton;

import com.soltevan.pricelist.activities.ProductActivity;

public final class OptionThreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ProductActivity activity;

    public OptionThreeCheckListener(final ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Index 3 is fixed; the other option listeners use 0 and 1.
        if (isChecked) activity.pricesGrid.showChild(3);
        else activity.pricesGrid.hideChild(3);
    }
}
