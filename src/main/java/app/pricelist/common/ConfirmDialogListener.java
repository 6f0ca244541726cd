/*
 * Confirm-button listener for SweetAlertDialog. It passes the clicked dialog to an optional
 * Callback and then dismisses, with animation, the dialog it was built with. A callback is skipped
 * when it is null or when its toString() yields "null".
 */
package app.pricelist.common;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final SweetAlertDialog dialog;
    public final Callback callback;

    public ConfirmDialogListener(Callback callback, SweetAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        if (!UiHelper.isNullOrText(callback)) {
            callback.onResult(dialog);
        }
        this.dialog.dismissWithAnimation();
    }
}
