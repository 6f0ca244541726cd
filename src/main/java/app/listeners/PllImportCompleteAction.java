/*
 * Ends the PLL import started by ImportConfirmClickListener: as ContentLoader's callback it logs a
 * pll_imported event, dismisses the progress opened at confirm time, shows the success message and
 * resets the fragment's import state.
 */
package app.listeners;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import com.soltevan.pricelist.fragments.ImportExportFragment;

public final class PllImportCompleteAction implements Callback {

    public final ImportExportFragment fragment;

    public PllImportCompleteAction(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        UiHelper.logEvent("pll_imported");
        UiHelper.dismissProgress();
        UiHelper.showMessage(fragment.activity, UiHelper.MessageType.SUCCESS, "Import Complete",
                "All the valid data from the selected file has been imported into the app!", "Great");
        fragment.resetImportState();
    }
}
