package app.pricelist.common;

import d.a.a.e_2;

/**
 * Same flow as CancelDialogListener, but buildDialog attaches it to the positive button.
 */
public final class ConfirmDialogListener implements e_2.c_2 {
    public final e_2 dialog;
    public final Callback callback;

    public ConfirmDialogListener(Callback callback, e_2 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void a(e_2 dialog) {
        Callback cb = callback;
        e_2 d = this.dialog;
        // A callback whose String.valueOf is "null" is skipped just like a null one.
        if (!UiHelper.isNullOrText(cb)) {
            cb.onResult(dialog);
        }
        d.c(false);
    }
}
