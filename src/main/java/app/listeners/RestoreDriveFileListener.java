package app.listeners;

import com.google.api.services.drive.model.File;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.Callback;

public final class RestoreDriveFileListener implements Callback {
    
    public final File driveFile;
    public final BackupRestoreFragment fragment;
    
    public RestoreDriveFileListener(BackupRestoreFragment fragment, File driveFile) {
        this.fragment = fragment;
        this.driveFile = driveFile;
    }
    
    /**
     * Ignores the result. The same fragment and Drive file are passed to a RestoreFileTask, which
     * adManager runs.
     */
    @Override
    public final void onResult(Object result) {
        this.fragment.adManager.requestAd(new RestoreFileTask(this.fragment, this.driveFile));
    }
}
