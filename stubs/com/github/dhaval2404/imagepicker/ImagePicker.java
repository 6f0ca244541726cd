// Stand-in for dhaval2404's ImagePicker (not served here): starts the pick of an image from the
// gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) and hands the picked image's Uri
// back to the fragment's onActivityResult. It does no cropping or resizing of its own.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

public class ImagePicker {
    public static class Builder {
        public final Fragment fragment;
        public final Activity activity;
        public ImageProvider imageProvider = ImageProvider.BOTH;
        public boolean crop;
        public long maxSize;
        public int maxWidth;
        public int maxHeight;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
            this.activity = fragment.requireActivity();
        }

        public void start(int requestCode) {
            // BOTH opens the gallery directly, and the crop and size fields go unused; the real
            // picker first asks camera or gallery.
            Intent intent = imageProvider == ImageProvider.CAMERA
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
