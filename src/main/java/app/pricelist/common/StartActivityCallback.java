/*
 * Callback that ignores its argument, starts the stored intent from the stored activity and, when
 * finishAfter is true, finishes that activity. This removes it from the back stack, so Back does
 * not return to it.
 */
package app.pricelist.common;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityCallback implements Callback {
    public final Intent intent;
    public final boolean finishAfter;
    public final Activity activity;

    public StartActivityCallback(Activity activity, Intent intent, boolean finishAfter) {
        this.activity = activity;
        this.intent = intent;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void onResult(Object obj) {
        activity.startActivity(intent);

        if (finishAfter) {
            activity.finish();
        }
    }
}
