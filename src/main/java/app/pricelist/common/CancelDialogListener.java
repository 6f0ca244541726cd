package app.pricelist.common;

import d.a.a.e_2;

/**
 * Forwards a dialog button press to an optional Callback and then calls c(false) on the dialog it
 * was built with.
 */
public final class CancelDialogListener implements e_2.c_2 {
    public final e_2 dialog;
    public final Callback callback;

    public CancelDialogListener(Callback callback, e_2 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * The callback receives the argument passed to a(), not the stored dialog. c(false) runs
     * whether or not a callback is set.
     */
    @Override
    public final void a(e_2 action) {
        Callback cb = callback;
        e_2 d = dialog;
        if (!UiHelper.isNullOrText(cb)) {
            cb.onResult(action);
        }
        d.c(false);
    }
}
