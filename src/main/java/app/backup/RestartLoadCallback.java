/*
 * Runs after the categories are inserted and starts the product stage of the restore; the result
 * value is ignored.
 */
package app.backup;

import app.data.tasks.ResultCallback;

public class RestartLoadCallback implements ResultCallback {

    public final ContentLoader loader;

    public RestartLoadCallback(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(Object result) {
        loader.loadProducts();
    }
}
