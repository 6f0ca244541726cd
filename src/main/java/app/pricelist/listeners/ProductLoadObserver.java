/*
 * Observes a product value and fills the product screen from it: the id, date, name, photo, SKU,
 * and the five prices with the UiHelper currency symbol. When UiHelper.isNullOrText holds for the
 * received value, the activity is finished and nothing is bound.
 */
package app.pricelist.listeners;

import android.view.View;

import com.soltevan.pricelist.activities.ProductActivity;

import app.model.Product;
import app.pricelist.common.UiHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ProductLoadObserver implements androidx.lifecycle.Observer {
    public final ProductActivity activity;

    public ProductLoadObserver(final ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        // The value is cast to Product, so any other type throws ClassCastException, and it is
        // stored on the activity before the check.
        activity.product = (Product) o;
        // Nothing to show: leave the screen
        if (UiHelper.isNullOrText(activity.product)) {
            activity.finish();
            return;
        }

        // The id is shown with a "#" prefix, so id 17 appears as "#17".
        activity.productIdText.setText("#" + activity.product.id);
        activity.dateText.setText(activity.product.date);
        activity.nameText.setText(activity.product.name);

        // The photo is requested only when hasPhoto holds; otherwise the thumbnail is removed
        // from the layout.
        if (activity.hasPhoto()) {
            // Load the product photo from its local file
            final RequestCreator requestCreator = Picasso.get().load("file://" + activity.product.getPhotoUri());
            // NO_STORE keeps the decoded bitmap out of Picasso's memory cache, so each load reads
            // the file again.
            requestCreator.memoryPolicy(MemoryPolicy.NO_STORE);
            // The target is also kept in activity.photoTarget, since Picasso holds targets only
            // weakly and a target with no other reference could be collected before the bitmap
            // arrives.
            requestCreator.into(activity.photoTarget = new ProductImageTarget(activity));
        } else {
            activity.photoThumb.setVisibility(View.GONE);
        }

        // An empty SKU removes the field from the layout instead of showing a blank line.
        if (!activity.product.getSku().isEmpty()) activity.skuText.setText(activity.product.getSku());
        else activity.skuText.setVisibility(View.GONE);

        activity.priceA.setSymbol(UiHelper.currencySymbol);
        activity.priceB.setSymbol(UiHelper.currencySymbol);
        activity.priceC.setSymbol(UiHelper.currencySymbol);
        activity.priceD.setSymbol(UiHelper.currencySymbol);
        activity.priceE.setSymbol(UiHelper.currencySymbol);

        // Each price goes through UiHelper.toFloat before it reaches its amount view.
        activity.priceA.setAmount(UiHelper.toFloat(activity.product.getPriceA()));
        activity.priceB.setAmount(UiHelper.toFloat(activity.product.getPriceB()));
        activity.priceC.setAmount(UiHelper.toFloat(activity.product.getPriceC()));
        activity.priceD.setAmount(UiHelper.toFloat(activity.product.getPriceD()));
        activity.priceE.setAmount(UiHelper.toFloat(activity.product.getPriceE()));
    }
}
