package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.soltevan.pricelist.fragments.SaveProductFragment;

public class ProductImageLoadTarget implements e.j.a.c0 {

    public final SaveProductFragment fragment;

    public ProductImageLoadTarget(SaveProductFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a delivered bitmap updates both photoView and photo. The other overrides are empty and
     * change nothing.
     */
    @Override
    public void c(Bitmap bmp, e.j.a.t.d_2 from) {
        fragment.photoView.setImageBitmap(bmp);
        fragment.photo = bmp;
    }

    @Override
    public void b(Exception e, Drawable d) {
    }

    @Override
    public void a(Drawable d) {
    }
}
