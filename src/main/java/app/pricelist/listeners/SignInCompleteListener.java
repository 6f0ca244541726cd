package app.pricelist.listeners;

import android.os.Bundle;

import app.pricelist.common.UiHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.activities.HomeActivity;

import e.d.a.b.l.d_2;
import e.d.a.b.l.i_2;

public final class SignInCompleteListener implements d_2 {
    public final HomeActivity.AuthManager section;

    public SignInCompleteListener(HomeActivity.AuthManager section) {
        this.section = section;
    }

    @Override
    public final void a(i_2 task) {
        HomeActivity.AuthManager section = this.section;
        if (task.m()) {
            section.loadCurrentUser();
            Bundle loginBundle = new Bundle();
            loginBundle.putString(FirebaseAnalytics.Param.METHOD, "Google Auth");
            App.analytics.a_4.e(null, FirebaseAnalytics.Event.LOGIN, loginBundle,
                    false, true, null);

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
