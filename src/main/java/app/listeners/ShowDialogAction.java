/*
 * Callback that ignores its result and shows the fragment's importXlsDialog, the dialog that
 * XlsFilePickClickListener dismisses before opening the file picker.
 */
package app.listeners;

import app.pricelist.common.Callback;
import com.soltevan.pricelist.fragments.ImportExportFragment;

public final class ShowDialogAction implements Callback {

    public final ImportExportFragment fragment;

    public ShowDialogAction(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        fragment.importXlsDialog.show();
    }
}
