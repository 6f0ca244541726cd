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
     * Ignores the result. Progress shows on the helper's activity first, then GetAllTask starts
     * with no input and reports to a ProductListCollector bound to the same helper.
     */
    @Override
    public final void onResult(Object result) {
        BackupContext driveHelper = this.fragment.driveHelper;
        
        // Show progress and collect the data to back up
        UiHelper.showProgress(driveHelper.appContext);
        driveHelper.productDao.new LoadCategoriesTask(new ProductListCollector(driveHelper)).execute(new Void[0]);
    }
}
