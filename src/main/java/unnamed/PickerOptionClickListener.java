package unnamed;

import android.view.View;

import c.b.c.h_2;

/**
 * Passes the chosen source (0 = camera, 1 = gallery) to the picker and closes the dialog.
 */
public final class PickerOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object picker;
    public final Object dialog;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ((e.c.a.a.d.a) this.picker).a(e.c.a.a.c.a.CAMERA);
                ((h_2) this.dialog).dismiss();
                break;
            case 1:
                ((e.c.a.a.d.a) this.picker).a(e.c.a.a.c.a.GALLERY);
                ((h_2) this.dialog).dismiss();
                break;
            default:
                // Any mode besides 0 or 1 throws NullPointerException.
                throw null;
        }
    }

    /**
     * Arguments are cast only on click, so a picker or dialog of the wrong type fails with
     * ClassCastException then, not here.
     */
    public PickerOptionClickListener(int mode, Object picker, Object dialog) {
        this.mode = mode;
        this.picker = picker;
        this.dialog = dialog;
    }
    
}
