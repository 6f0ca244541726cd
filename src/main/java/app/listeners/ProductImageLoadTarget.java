/*
 * Picasso target for a product photo in the save-product fragment: a loaded bitmap is both shown
 * in the photo view and stored in the fragment's photo field. A failed load and the prepare step
 * do nothing, so the previous image and photo stay as they were.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.soltevan.pricelist.fragments.SaveProductFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ProductImageLoadTarget implements Target {

    public final SaveProductFragment fragment;

    public ProductImageLoadTarget(SaveProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
        fragment.photoView.setImageBitmap(bmp);
        fragment.photo = bmp;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable d) {
    }

    @Override
    public void onPrepareLoad(Drawable d) {
    }
}
