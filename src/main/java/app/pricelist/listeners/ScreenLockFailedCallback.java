/*
 * Shown when screen-lock authentication fails. It builds a non-cancelable error dialog whose only
 * button, "Try again", runs RetryCallback, so the user cannot close it without retrying.
 */
package app.pricelist.listeners;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;

import com.soltevan.pricelist.activities.MainActivity;

public final class ScreenLockFailedCallback implements Callback {
    public final MainActivity activity;

    public ScreenLockFailedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        UiHelper.buildDialog(activity.activity, UiHelper.MessageType.ERROR, "Authentication Failed",
                "You need to bypass Screen Lock in order to continue!",
                "Try again", new RetryCallback(activity), null, null, false).show();
    }
}
