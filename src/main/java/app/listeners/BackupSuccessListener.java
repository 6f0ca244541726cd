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
     * The result is read as a String backup id. Progress is dismissed before the message, then
     * refreshBackups runs and the event is logged.
     */
    @Override
    public final void onSuccess(Object result) {
        BackupRestoreFragment fragment = this.fragment;
        String backupId = (String) result;
        
        UiHelper.dismissProgress();
        UiHelper.showMessage(fragment.homeActivity, UiHelper.MessageType.SUCCESS, "Backup Complete",
                "Your data is backed up to Google Drive successfully!", "Great");
        fragment.fetchBackups();
        UiHelper.logEvent("backup_created");
    }
}
