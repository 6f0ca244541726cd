/*
 * Runs once all existing products are deleted during an XLS import: it inserts the fragment's
 * parsed products through InsertProductsTask, whose completion goes to ImportCompleteCallback.
 */
package app.listeners;

import app.model.Product;
import app.data.tasks.ResultCallback;
import com.soltevan.pricelist.fragments.ImportExportFragment;

public class XlsImportStartCallback implements ResultCallback {

    public final ImportExportFragment fragment;

    public XlsImportStartCallback(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        // Calling toArray with a zero-length array returns a new Product array sized to the list.
        fragment.productRepository.new InsertProductsTask(new ImportCompleteCallback(fragment))
                .execute(fragment.importedProducts.toArray(new Product[0]));
    }
}
