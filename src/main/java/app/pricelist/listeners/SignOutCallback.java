/*
 * Confirmed sign-out action: it signs out of Firebase Auth, reloads the AuthManager's current user
 * so it reflects the signed-out state, and shows a confirmation toast.
 */
package app.pricelist.listeners;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.soltevan.pricelist.activities.HomeActivity;

public final class SignOutCallback implements Callback {
    public final HomeActivity.AuthManager authManager;

    public SignOutCallback(HomeActivity.AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public final void onResult(Object obj) {
        FirebaseAuth.getInstance().signOut();
        authManager.loadCurrentUser();
        UiHelper.showToast(authManager.homeActivity.hostActivity, "Signed you out successfully!");
    }
}
