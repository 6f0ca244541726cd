/*
 * Starts a restore of one Drive backup file: with no file it shows a toast, otherwise it shows
 * progress, downloads the file on the Drive holder's executor and sends the outcome to
 * FileDownloadListener or RestoreFailureListener.
 */
package app.listeners;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.File;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import java.util.concurrent.Executor;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.backup.DriveFileDownloader;
import app.backup.DriveHolder;

public final class RestoreFileTask implements Callback {
    
    public final File driveFile;
    public final BackupRestoreFragment fragment;
    
    public RestoreFileTask(BackupRestoreFragment fragment, File driveFile) {
        this.fragment = fragment;
        this.driveFile = driveFile;
    }
    
    @Override
    public final void onResult(Object result) {
        // A null file means none was chosen, so neither progress nor a download starts.
        File file = this.driveFile;
        
        // Check if any backup file was selected for restore
        if (file == null) {
            // Display error
            UiHelper.showToast(fragment.homeActivity, "No file selected to restore!");
        } else {
            // Show progress
            UiHelper.showProgress(fragment.homeActivity);
            
            // Download the backup file in the background
            DriveHolder driveService = fragment.driveService;
            // Tasks.call runs the downloader on driveService.executor, off the main thread, and
            // yields a Task whose result FileDownloadListener reads as the file content.
            Task task = Tasks.call(driveService.executor, new DriveFileDownloader(driveService, file));
            
            // Restore backup
            FileDownloadListener listener = new FileDownloadListener(fragment);
            
            // Both listeners run on the main thread so they can update views and dialogs.
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, listener);
            
            task.addOnFailureListener(executor, new RestoreFailureListener(fragment));
        }
    }
}
