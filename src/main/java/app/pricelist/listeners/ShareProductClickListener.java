/*
 * Shares a picture of the product screen. It draws bodyLayout into an ARGB bitmap at its measured
 * size, stores that bitmap in MediaStore's image collection and opens a chooser for an ACTION_SEND
 * image intent carrying the stored URI. A progress dialog covers the work and is dismissed whether
 * or not sharing starts.
 */
package app.pricelist.listeners;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.pricelist.common.UiHelper;

import com.soltevan.pricelist.activities.ProductActivity;

import java.io.ByteArrayOutputStream;

public final class ShareProductClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ShareProductClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UiHelper.showProgress(activity.activity);
        View view = activity.bodyLayout;

        // Uses the last measured size. An unmeasured view has width or height 0, and createBitmap
        // throws for that here, outside the try block.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Lays the view out at the origin so draw() paints it from the bitmap's top-left corner.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);

        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            ContentResolver cr = activity.activity.getContentResolver();

            // insertImage returns the new content URI as a string, or null if storing fails; any
            // exception inside this block ends in the toast below.
            String file = MediaStore.Images.Media.insertImage(cr, bitmap, "Product", null);
            Uri uri = Uri.parse(file);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (Exception e) {
            Toast.makeText(activity.activity, "No supported app installed!", Toast.LENGTH_SHORT).show();
        }

        // Reached after either branch, so the progress dialog never stays open once the share
        // attempt ends.
        UiHelper.dismissProgress();
    }
}
