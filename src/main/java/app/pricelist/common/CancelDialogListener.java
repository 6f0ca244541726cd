package app.pricelist.common;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Forwards a dialog button press to an optional Callback and then dismisses the dialog it
 * was built with.
 */
public final class CancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final SweetAlertDialog dialog;
    public final Callback callback;

    public CancelDialogListener(Callback callback, SweetAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * The callback receives the argument passed to onClick(), not the stored dialog. The dismiss runs
     * whether or not a callback is set.
     */
    @Override
    public final void onClick(SweetAlertDialog dialog) {
        if (!UiHelper.isNullOrText(callback)) {
            callback.onResult(dialog);
        }
        this.dialog.dismissWithAnimation();
    }
}
