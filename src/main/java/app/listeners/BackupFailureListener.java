package app.listeners;

import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.UiHelper;

public final class BackupFailureListener implements e.d.a.b.l.e_2 {
    
    public final BackupRestoreFragment fragment;
    
    public BackupFailureListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Handles an upload failure and ignores the exception. Progress is dismissed before the fixed
     * error message is shown.
     */
    @Override
    public final void e(Exception e) {
        UiHelper.dismissProgress();
        UiHelper.showMessage(this.fragment.homeActivity, UiHelper.MessageType.ERROR, "Backup Failed",
                "Backup file couldn't be uploaded!", "Okay");
    }
}
