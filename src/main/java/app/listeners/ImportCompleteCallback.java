/*
 * Final step of the XLS import, called once the imported products are inserted: it logs an
 * xls_imported event, closes the progress indicator, shows a success message and resets the
 * fragment's import state.
 */
package app.listeners;

import app.pricelist.common.UiHelper;
import app.data.tasks.ResultCallback;
import com.soltevan.pricelist.fragments.ImportExportFragment;

public class ImportCompleteCallback implements ResultCallback {

    public final ImportExportFragment fragment;

    public ImportCompleteCallback(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {

        UiHelper.logEvent("xls_imported");
        // Closes the progress that ImportConfirmClickListener opened before the delete-then-insert
        // chain.
        UiHelper.dismissProgress();
        UiHelper.showMessage(fragment.activity, UiHelper.MessageType.SUCCESS, "Import Complete",
                "All the valid data from the selected file has been imported into the app!", "Great");
        fragment.resetImportState();
    }
}
