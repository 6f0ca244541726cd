/*
 * Ends a backup run once the price types have loaded: it reads the arrays filled by the earlier
 * steps from the shared BackupContext and hands the serialized backup to a Drive upload.
 */
package app.backup;

import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.UiHelper;
import app.model.PriceType;
import app.data.tasks.ResultCallback;
import app.export.Backup;
import app.listeners.BackupFailureListener;
import app.listeners.BackupSuccessListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;

/**
 * Last step of the chain: adds each PriceType's JSON to priceTypes, then builds the Backup and
 * uploads it.
 */
public class BackupStarter implements ResultCallback {
    public final BackupContext context;

    public BackupStarter(BackupContext context) {
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;
        for (int i = 0; i < list.size(); i++) {
            try {
                // A price type whose toJson throws JSONException is dropped, and the loop goes on
                // with the next one.
                context.priceTypes.put(((PriceType) list.get(i)).toJson());
            } catch (JSONException e) {
            }
        }
        Backup backup = new Backup(context.appContext, context.categories, context.products, context.priceTypes);
        // Only the product count decides: with zero products nothing is uploaded, even if
        // categories or price types were collected, and the progress dialog is closed after the
        // toast.
        if(backup.products.length() > 0) {
            String content = backup.toString();
            BackupRestoreFragment fragment = context.fragment;
            DriveHolder driveHolder = fragment.driveService;
            // Upload on the drive executor, report back on the fragment's listeners
            Task task = Tasks.call(driveHolder.executor, new DriveBackupUploader(driveHolder, content));
            BackupSuccessListener successListener = new BackupSuccessListener(fragment);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // The upload's outcome, either the new file id or an IOException, reaches exactly one
            // of the two listeners, and both run on the main thread.
            task.addOnSuccessListener(executor, successListener);
            task.addOnFailureListener(executor, new BackupFailureListener(fragment));
        } else {
            UiHelper.showToast(context.appContext, "No products in the list to backup!");
            UiHelper.dismissProgress();
        }
    }
}
