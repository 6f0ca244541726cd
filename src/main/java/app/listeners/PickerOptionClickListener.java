/*
 * Handles a tap on one picker dialog option. The mode fixed at construction picks the camera or
 * gallery provider, that provider goes to the result listener, and then the dialog is dismissed.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

/**
 * Passes the chosen source (0 = camera, 1 = gallery) to the picker and closes the dialog.
 */
public final class PickerOptionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Stored as Object and cast to ResultListener only inside onClick, so an object of the wrong
     * type fails there with a ClassCastException.
     */
    public final Object picker;
    public final Object dialog;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            // The listener receives the provider before the dialog is dismissed.
            case 0:
                ((ResultListener) this.picker).onResult(ImageProvider.CAMERA);
                ((AlertDialog) this.dialog).dismiss();
                break;
            case 1:
                ((ResultListener) this.picker).onResult(ImageProvider.GALLERY);
                ((AlertDialog) this.dialog).dismiss();
                break;
            default:
                // Throwing null raises a NullPointerException for any mode other than 0 or 1.
                throw null;
        }
    }

    public PickerOptionClickListener(int mode, Object picker, Object dialog) {
        this.mode = mode;
        this.picker = picker;
        this.dialog = dialog;
    }
    
}
