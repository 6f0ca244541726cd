/*
 * Toggles labels A to E together, using labelA's current visibility as the state for all five, and
 * swaps the button icon to match. For example, when labelA is VISIBLE, all five become GONE and
 * the button shows ic_show.
 */
package app.pricelist.listeners;

import android.view.View;

import com.soltevan.pricelist.R;
import com.soltevan.pricelist.activities.ProductActivity;

public final class ToggleDetailsClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ToggleDetailsClickListener(final ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // New visibility: hide the labels when shown, show them when hidden
        final int visibility = activity.labelA.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;

        // All five follow labelA, so a label that differs from it is brought back in line on the
        // next click.
        activity.labelA.setVisibility(visibility);
        activity.labelB.setVisibility(visibility);
        activity.labelC.setVisibility(visibility);
        activity.labelD.setVisibility(visibility);
        activity.labelE.setVisibility(visibility);

        activity.labelsButton.setImageResource(visibility == View.VISIBLE ? R.drawable.ic_hide : R.drawable.ic_show);
    }
}
