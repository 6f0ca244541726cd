/*
 * Callback that dismisses the progress indicator, shows a restore success dialog on the backup
 * fragment's home activity and logs backup_restored, in that order; the result is ignored.
 */
package app.listeners;

import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;

public final class RestoreSuccessListener implements Callback {
    
    public final BackupRestoreFragment fragment;
    
    public RestoreSuccessListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(Object result) {
        UiHelper.dismissProgress();
        UiHelper.showMessage(this.fragment.homeActivity, UiHelper.MessageType.SUCCESS, "Restore Complete",
                "Your data has been restored successfully!", "Great");
        UiHelper.logEvent("backup_restored");
    }
}
