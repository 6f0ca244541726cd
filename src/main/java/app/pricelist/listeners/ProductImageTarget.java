package app.pricelist.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.soltevan.pricelist.activities.ProductActivity;

import e.j.a.c0;

/**
 * Receives the product photo requested by ProductLoadObserver; the two empty callbacks leave the
 * image views unchanged.
 */
public class ProductImageTarget implements c0 {
    public final ProductActivity activity;

    public ProductImageTarget(final ProductActivity product) {
        this.activity = product;
    }

    @Override
    public void a(Drawable errorDrawable) {

    }

    @Override
    public void c(Bitmap bitmap, e.j.a.t.d_2 from) {
        // The same bitmap goes to all three image views, so the main photo, dialog view and
        // thumbnail always match.
        activity.mainPhoto.setImageBitmap(bitmap);
        activity.photoView.setImageBitmap(bitmap);
        activity.photoThumb.setImageBitmap(bitmap);
    }

    @Override
    public void b(Exception e, Drawable drawable) { }
}
