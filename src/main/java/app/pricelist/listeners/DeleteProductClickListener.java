/*
 * Shows a warning dialog that names the product and asks for confirmation. "Delete" runs
 * DeleteProductCallback; "Cancel" has a null callback, so it only dismisses the dialog. The dialog
 * stays cancelable, so Back also closes it without deleting.
 */
package app.pricelist.listeners;

import android.view.View;

import app.pricelist.common.UiHelper;
import app.util.text.format.TextFormatter;

import com.soltevan.pricelist.activities.ProductActivity;

public final class DeleteProductClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public DeleteProductClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UiHelper.showDialogWithAction(activity.activity, UiHelper.MessageType.WARNING, "Delete Product",
                TextFormatter.concat(TextFormatter.newBuilder("Are you sure you want to delete "), activity.product.name,
                " permanently? This action cannot be undone!"), "Delete", new DeleteProductCallback(activity),
                "Cancel", null);
    }
}
