/*
 * Confirm handler for importing: it closes the confirmation dialog and picks an import path from
 * the fragment's state. Parsed XLS products take precedence: all existing products are deleted,
 * then XlsImportStartCallback inserts the new ones and ImportCompleteCallback finishes. Otherwise
 * the raw file content goes to ContentLoader, with PllImportCompleteAction ending the flow.
 */
package app.listeners;

import android.view.View;

import app.pricelist.common.UiHelper;
import app.backup.ContentLoader;
import com.soltevan.pricelist.fragments.ImportExportFragment;

public final class ImportConfirmClickListener implements View.OnClickListener {

    public final ImportExportFragment fragment;

    public ImportConfirmClickListener(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.importConfirmDialog.dismiss();
        // With neither parsed products nor file content, only a toast is shown and no progress is
        // opened.
        if (fragment.importedProducts == null && fragment.fileContent == null) {
            UiHelper.showToast(fragment.activity, "No file selected to import from!");
        } else {
            // Progress is opened once here and dismissed by the completion handler that ends
            // whichever path is taken.
            UiHelper.showProgress(fragment.activity);
            if (fragment.importedProducts != null) {
                fragment.productRepository.new DeleteAllProductsTask(new XlsImportStartCallback(fragment))
                        .execute();
            } else if (fragment.fileContent != null) {
                new ContentLoader(fragment.activity, new PllImportCompleteAction(fragment)).load(fragment.fileContent);
            }
        }
    }
}
