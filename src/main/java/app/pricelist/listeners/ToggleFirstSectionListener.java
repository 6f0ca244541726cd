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
        ProductActivity action = activity;
        if (isChecked) {
            action.pricesGrid.showChild(4);
        } else {
            action.pricesGrid.hideChild(4);
        }
    }
}
