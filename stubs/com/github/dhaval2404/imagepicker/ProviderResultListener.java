// Stand-in for dhaval2404's ImagePicker (not served here): starts the pick of an image from the
// gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) and hands the picked image's Uri
// back to the fragment's onActivityResult. It does no cropping or resizing of its own.
package com.github.dhaval2404.imagepicker;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

/** Starts the pick from the chosen source; a null source is a cancelled choice. */
public class ProviderResultListener implements ResultListener<ImageProvider> {
    private final ImagePicker.Builder builder;
    private final int requestCode;

    public ProviderResultListener(ImagePicker.Builder builder, int requestCode) {
        this.builder = builder;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(ImageProvider provider) {
        if (provider == null) return;
        builder.imageProvider = provider;
        builder.start(requestCode);
    }
}
