/*
 * Handles a finished Drive download: non-empty String content goes to the fragment's restore
 * helper, while null or empty content dismisses progress and shows a restore error dialog.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.UiHelper;

public final class FileDownloadListener implements OnSuccessListener {
    
    public final BackupRestoreFragment fragment;
    
    public FileDownloadListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(Object result) {
        String content = (String) result;
        
        // Restore only when the downloaded file has content
        if (content != null && !content.isEmpty()) {
            fragment.restoreHelper.load(content);
        } else {
            // This branch starts no restore, so the progress shown before the download is closed
            // here.
            UiHelper.dismissProgress();
            UiHelper.showMessage(fragment.homeActivity, UiHelper.MessageType.ERROR, "Restore Failed",
                    "File doesn't have any data!", "Okay");
        }
    }
}
