/*
 * Runs when the Delete button of the delete confirmation is pressed. It starts the view model's
 * DeleteProductTask on the product currently held in its LiveData, then shows a toast, logs a
 * "product_deleted" analytics event and finishes the product screen. The task runs in the
 * background, so the toast and finish() do not wait for the delete to complete.
 */
package app.pricelist.listeners;

import android.os.AsyncTask;


import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.model.Product;
import app.viewmodel.ProductViewModel;

import com.soltevan.pricelist.activities.ProductActivity;

public final class DeleteProductCallback implements Callback {
    public final ProductActivity activity;

    public DeleteProductCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        ProductViewModel viewModel = activity.viewModel;
        AsyncTask task = viewModel.new DeleteProductTask(viewModel.dao);
        Product[] products = new Product[1];
        // Current value of the product LiveData, null while none is set
        products[0] = viewModel.productLiveData.getValue();
        task.execute(products);

        UiHelper.showToast(activity.activity, "Product deleted successfully");
        UiHelper.logEvent("product_deleted");
        activity.finish();
    }
}
