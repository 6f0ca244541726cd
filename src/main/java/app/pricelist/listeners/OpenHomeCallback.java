/*
 * Opens HomeActivity one second after being called and then finishes the current activity. It does
 * this by posting a StartActivityCallback, wrapped in a CallbackRunner, to a Handler.
 */
package app.pricelist.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.pricelist.common.Callback;
import app.pricelist.common.CallbackRunner;
import app.pricelist.common.StartActivityCallback;
import app.backup.BillingManager;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.activities.MainActivity;

public final class OpenHomeCallback implements Callback {
    public final MainActivity activity;

    public OpenHomeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        // The return value is discarded; the call is made only to get or create the billing
        // manager before leaving.
        BillingManager.getInstance(activity.activity, null);

        Activity hostActivity = activity.activity;
        Intent intent = new Intent(hostActivity, HomeActivity.class);
        Callback callback = new StartActivityCallback(hostActivity, intent, true);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new CallbackRunner(callback), 1000);
    }
}
