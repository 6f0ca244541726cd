/*
 * Once the price-type insert task finishes, this callback ends the restore chain by calling
 * ProductLoader.getOrCreate with the loader's context and a CallbackNotifier built on this object,
 * ignoring the result value.
 */
package app.backup;

import app.data.tasks.ResultCallback;
import app.pricelist.common.ProductLoader;

public class AdGateCallback implements ResultCallback {

    public final ContentLoader loader;

    public AdGateCallback(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(Object object) {
        ProductLoader.getOrCreate(loader.context, new CallbackNotifier(this), true);
    }

}
