/*
 * On click, asks HomeActivity's AuthManager to start sign-in, with a null argument.
 */
package app.pricelist.listeners;

import android.view.View;

import com.soltevan.pricelist.activities.HomeActivity;

public final class SignInClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public SignInClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.authManager.startSignIn(null);
    }
}
