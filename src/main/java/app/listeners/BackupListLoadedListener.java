/*
 * Receives the list of Drive backup files once loading succeeds, gives it to the fragment's backup
 * adapter, shows the first file's name as the last backup time, and then shows the list in place
 * of the progress bar.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import java.util.List;

import app.pricelist.common.UiHelper;
import app.list.adapters.BackupListAdapter;

public final class BackupListLoadedListener implements OnSuccessListener {
    
    public final BackupRestoreFragment fragment;
    
    public BackupListLoadedListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(Object result) {
        List backups = (List) result;
        
        BackupListAdapter adapter = fragment.backupAdapter;
        if (backups != null) {
            adapter.backups = backups;
        }
        
        // Show the date of the latest backup
        if (backups != null && backups.size() > 0) {
            // The first entry is taken as the latest, and its file name is passed to
            // formatTimestamp as the timestamp text.
            File file = (File) backups.get(0);
            String text = "Last backup: " + UiHelper.formatTimestamp(file.getName());
            fragment.lastBackupText.setText(text);
        }
        
        UiHelper.showOnly(1, fragment.progressBar, fragment.backupsList);
    }
}
