/*
 * Handles cancel on the import confirmation dialog: it closes that dialog and then has the
 * fragment reset its import state, the same reset the import-complete handlers run at their end.
 */
package app.listeners;

import android.view.View;

import com.soltevan.pricelist.fragments.ImportExportFragment;

public final class ImportCancelClickListener implements View.OnClickListener {

    public final ImportExportFragment fragment;

    public ImportCancelClickListener(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.importConfirmDialog.dismiss();
        fragment.resetImportState();
    }
}
