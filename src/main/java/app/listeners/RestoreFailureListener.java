/*
 * Handles a failed download of the chosen Drive backup: it dismisses the progress RestoreFileTask
 * showed and shows a restore error dialog on the home activity, without reading the exception.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.UiHelper;

public final class RestoreFailureListener implements OnFailureListener {
    
    public final BackupRestoreFragment fragment;
    
    public RestoreFailureListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onFailure(Exception e) {
        UiHelper.dismissProgress();
        UiHelper.showMessage(this.fragment.homeActivity, UiHelper.MessageType.ERROR, "Restore Failed",
                "File couldn't be downloaded!", "Okay");
    }
}
