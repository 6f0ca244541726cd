package app.listeners;

import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.backup.BackupContext;
import app.backup.ProductListCollector;

public final class BackupStartListener implements Callback {
    
    public final BackupRestoreFragment fragment;
    
    public BackupStartListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Ignores the result. Progress shows on the context's activity first, then LoadCategoriesTask
     * starts with no input and reports to a ProductListCollector bound to the same context.
     */
    @Override
    public final void onResult(Object result) {
        BackupContext backupContext = this.fragment.backupContext;
        
        // Show progress and collect the data to back up
        UiHelper.showProgress(backupContext.appContext);
        backupContext.categoryTasks.new LoadCategoriesTask(new ProductListCollector(backupContext)).execute();
    }
}
