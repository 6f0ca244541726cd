/*
 * Dialog callback that ignores its argument and starts MainActivity's device-credential
 * authentication again.
 */
package app.pricelist.listeners;

import app.pricelist.common.Callback;

import com.soltevan.pricelist.activities.MainActivity;

public final class RetryCallback implements Callback {
    public final MainActivity activity;

    public RetryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        activity.authenticateWithDeviceCredential();
    }
}
