package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.UiHelper;

public final class BackupSuccessListener implements OnSuccessListener {
    
    public final BackupRestoreFragment fragment;
    
    public BackupSuccessListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * The result, the new backup's id, is not read. Progress is dismissed before the message, then
     * fetchBackups runs and the event is logged.
     */
    @Override
    public final void onSuccess(Object result) {
        
        UiHelper.dismissProgress();
        UiHelper.showMessage(fragment.homeActivity, UiHelper.MessageType.SUCCESS, "Backup Complete",
                "Your data is backed up to Google Drive successfully!", "Great");
        fragment.fetchBackups();
        UiHelper.logEvent("backup_created");
    }
}
