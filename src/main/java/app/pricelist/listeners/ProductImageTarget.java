/*
 * A Picasso target that puts one loaded bitmap into three image views of the product activity: the
 * main photo, the dialog photo view and the thumbnail. Load start and load failure do nothing, so
 * on failure the views keep whatever they showed before.
 */
package app.pricelist.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.soltevan.pricelist.activities.ProductActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ProductImageTarget implements Target {
    public final ProductActivity activity;

    public ProductImageTarget(final ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepareLoad(Drawable errorDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.mainPhoto.setImageBitmap(bitmap);
        activity.photoView.setImageBitmap(bitmap);
        activity.photoThumb.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) { }
}
