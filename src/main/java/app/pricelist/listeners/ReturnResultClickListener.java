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
        ProductActivity a = activity;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("update_mode", true);
        resultIntent.putExtra("product_id", a.product.id);
        resultIntent.putExtra("product_category_id", a.product.categoryId);
        resultIntent.putExtra("product_name", a.product.name);
        resultIntent.putExtra("product_sku", a.product.getSku());
        resultIntent.putExtra("product_price_a", a.product.getPriceA());
        resultIntent.putExtra("product_price_b", a.product.getPriceB());
        resultIntent.putExtra("product_price_c", a.product.getPriceC());
        resultIntent.putExtra("product_price_d", a.product.getPriceD());
        resultIntent.putExtra("product_price_e", a.product.getPriceE());
        resultIntent.putExtra("product_photo_uri", a.product.getPhotoUri());
        resultIntent.putExtra("product_date", a.product.date);
        // The result is set before finish() so it is delivered with this activity's exit.
        a.setResult(Activity.RESULT_OK, resultIntent);
        a.finish();
    }
}
