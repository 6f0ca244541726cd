package app.pricelist.listeners;

import android.os.Bundle;

import app.pricelist.common.UiHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.activities.HomeActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInCompleteListener implements OnCompleteListener {
    public final HomeActivity.AuthManager section;

    public SignInCompleteListener(HomeActivity.AuthManager section) {
        this.section = section;
    }

    @Override
    public final void onComplete(Task task) {
        HomeActivity.AuthManager section = this.section;
        if (task.isSuccessful()) {
            section.loadCurrentUser();
            Bundle loginBundle = new Bundle();
            loginBundle.putString(FirebaseAnalytics.Param.METHOD, "Google Auth");
            App.analytics.logEvent(FirebaseAnalytics.Event.LOGIN, loginBundle);

            UiHelper.showToast(section.homeActivity.hostActivity, "Signed you in successfully!");

            // signInCallback is optional; it is null when sign-in was started from
            // SignInClickListener.
            if (section.signInCallback != null) {
                section.signInCallback.onResult(null);
            }
        } else {
            UiHelper.showToast(section.homeActivity.hostActivity, "Authentication failed!");
            section.loadCurrentUser();
        }
    }
}
