/*
 * Callback that ignores its result and makes the backup fragment run initDriveService; it only
 * holds the fragment reference passed in at construction.
 */
package app.listeners;

import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.Callback;

public final class BackupRestoreRefreshListener implements Callback {
    
    public final BackupRestoreFragment fragment;
    
    public BackupRestoreRefreshListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(Object result) {
        this.fragment.initDriveService();
    }
}
