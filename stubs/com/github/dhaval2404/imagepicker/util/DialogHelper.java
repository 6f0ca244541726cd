// Stand-in for dhaval2404's ImagePicker (not served here): starts the pick of an image from the
// gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) and hands the picked image's Uri
// back to the fragment's onActivityResult. It does no cropping or resizing of its own.
package com.github.dhaval2404.imagepicker.util;

import android.content.DialogInterface;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

/** Listeners of the camera-or-gallery chooser: cancelling it picks no source. */
public class DialogHelper {
    public static class CancelListener implements DialogInterface.OnCancelListener {
        private final ResultListener<ImageProvider> listener;

        public CancelListener(ResultListener<ImageProvider> listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            listener.onResult(null);
        }
    }

    public static class NegativeClickListener implements DialogInterface.OnClickListener {
        private final ResultListener<ImageProvider> listener;

        public NegativeClickListener(ResultListener<ImageProvider> listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onResult(null);
        }
    }
}
