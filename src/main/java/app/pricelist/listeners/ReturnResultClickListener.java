/*
 * Returns the displayed product to the activity that started ProductActivity. It copies the
 * product's id, category, name, SKU, five prices, photo URI and date into a result intent, sets
 * RESULT_OK and finishes.
 */
package app.pricelist.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soltevan.pricelist.activities.ProductActivity;

public final class ReturnResultClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ReturnResultClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent resultIntent = new Intent();
        // The receiver reads these extras by their exact keys, so renaming any key here needs the
        // matching change where the result is handled.
        resultIntent.putExtra("update_mode", true);
        resultIntent.putExtra("product_id", activity.product.id);
        resultIntent.putExtra("product_category_id", activity.product.categoryId);
        resultIntent.putExtra("product_name", activity.product.name);
        resultIntent.putExtra("product_sku", activity.product.getSku());
        resultIntent.putExtra("product_price_a", activity.product.getPriceA());
        resultIntent.putExtra("product_price_b", activity.product.getPriceB());
        resultIntent.putExtra("product_price_c", activity.product.getPriceC());
        resultIntent.putExtra("product_price_d", activity.product.getPriceD());
        resultIntent.putExtra("product_price_e", activity.product.getPriceE());
        resultIntent.putExtra("product_photo_uri", activity.product.getPhotoUri());
        resultIntent.putExtra("product_date", activity.product.date);
        // setResult must come before finish(); the result reaches the caller only if this activity
        // was started for a result.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
