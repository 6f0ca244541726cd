/*
 * Runs after the product insert task finishes and moves the restore chain on to price types; the
 * result value is ignored.
 */
package app.backup;

import app.data.tasks.ResultCallback;

public class FinishLoadCallback implements ResultCallback {

    public final ContentLoader loader;

    public FinishLoadCallback(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(Object object) {
        this.loader.loadPriceTypes();
    }
}
