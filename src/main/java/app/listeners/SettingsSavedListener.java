/*
 * Callback for saved settings: it dismisses the progress indicator, shows a success dialog on the
 * settings fragment's activity, then logs a settings_updated event; the result object is never
 * read.
 */
package app.listeners;

import com.soltevan.pricelist.fragments.SettingsFragment;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;

public final class SettingsSavedListener implements Callback {
    
    public final SettingsFragment fragment;
    
    public SettingsSavedListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(Object result) {
        // Hide progress
        UiHelper.dismissProgress();
        
        // Notify changes
        UiHelper.showMessage(
                this.fragment.activity,
                UiHelper.MessageType.SUCCESS,
                "Settings Updated",
                "Your changes are now live!",
                "Great"
        );
        
        // Log save settings
        UiHelper.logEvent("settings_updated");
    }
}
