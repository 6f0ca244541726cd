/*
 * On click, shows a warning dialog asking whether to sign out. "Yes" runs SignOutCallback; "No"
 * has a null callback, so it only dismisses the dialog.
 */
package app.pricelist.listeners;

import android.view.View;

import app.pricelist.common.UiHelper;

import com.soltevan.pricelist.activities.HomeActivity;

public final class SignOutClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public SignOutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity.AuthManager authManager = activity.authManager;
        UiHelper.showDialogWithAction(authManager.homeActivity.hostActivity, UiHelper.MessageType.WARNING,
                "Confirm Sign Out", "Are you sure that you want to sign out?", "Yes",
                new SignOutCallback(authManager), "No", null);
    }
}
