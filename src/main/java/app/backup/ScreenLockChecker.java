/*
 * Holds an activity, success and failure callbacks, and the KeyguardManager taken from that
 * activity when it is built; nothing in this class reads them or calls either callback.
 */
package app.backup;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import app.pricelist.common.Callback;

public class ScreenLockChecker {

    public final Activity activity;
    public final Callback successCallback;
    public final Callback failureCallback;

    public KeyguardManager keyguardManager;

    public ScreenLockChecker(Activity activity, Callback successCallback, Callback failureCallback) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;

        this.keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
    }

}
