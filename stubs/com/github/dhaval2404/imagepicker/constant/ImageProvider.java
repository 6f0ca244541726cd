// Stand-in for dhaval2404's ImagePicker (not served here): starts the pick of an image from the
// gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) and hands the picked image's Uri
// back to the fragment's onActivityResult. It does no cropping or resizing of its own.
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    BOTH, CAMERA, GALLERY
}
