package app.pricelist.listeners;

import android.view.View;

import com.soltevan.pricelist.activities.ProductActivity;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ShowDialogClickListener(final ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The photo dialog opens only when hasPhoto holds, the same condition under which the
        // photo is loaded.
        if (activity.hasPhoto()) activity.photoDialog.show();
    }
}
