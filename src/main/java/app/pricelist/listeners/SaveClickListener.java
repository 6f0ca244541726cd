/*
 * On click, shows the product activity's photo dialog, but only when hasPhoto() is true; otherwise
 * the click does nothing.
 */
package app.pricelist.listeners;

import android.view.View;

import com.soltevan.pricelist.activities.ProductActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public SaveClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.hasPhoto()) {
            activity.photoDialog.show();
        }
    }
}
