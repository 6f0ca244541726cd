/*
 * Handles the result of a sign-in task for HomeActivity's AuthManager. On success it reloads the
 * current user, logs an analytics LOGIN event with method "Google Auth", shows a toast and calls
 * the optional sign-in callback with null. On failure it shows a toast and still reloads the
 * current user.
 */
package app.pricelist.listeners;

import android.os.Bundle;

import app.pricelist.common.UiHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.activities.HomeActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInCompleteListener implements OnCompleteListener {
    public final HomeActivity.AuthManager authManager;

    public SignInCompleteListener(HomeActivity.AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            authManager.loadCurrentUser();
            Bundle loginBundle = new Bundle();
            loginBundle.putString(FirebaseAnalytics.Param.METHOD, "Google Auth");
            App.analytics.logEvent(FirebaseAnalytics.Event.LOGIN, loginBundle);

            UiHelper.showToast(authManager.homeActivity.hostActivity, "Signed you in successfully!");

            // signInCallback may be null, so the success path works without one.
            if (authManager.signInCallback != null) {
                authManager.signInCallback.onResult(null);
            }
        } else {
            UiHelper.showToast(authManager.homeActivity.hostActivity, "Authentication failed!");
            authManager.loadCurrentUser();
        }
    }
}
