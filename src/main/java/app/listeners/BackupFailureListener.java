/*
 * Reacts to a failed backup upload by dismissing the shared progress indicator, then showing an
 * error dialog on the backup fragment's home activity; the exception itself is never inspected.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.UiHelper;

public final class BackupFailureListener implements OnFailureListener {
    
    public final BackupRestoreFragment fragment;
    
    public BackupFailureListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onFailure(Exception e) {
        UiHelper.dismissProgress();
        UiHelper.showMessage(this.fragment.homeActivity, UiHelper.MessageType.ERROR, "Backup Failed",
                "Backup file couldn't be uploaded!", "Okay");
    }
}
