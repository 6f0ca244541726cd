/*
 * Wraps a Callback as a Runnable that calls it with a null result, so a Handler can post it for
 * later.
 */
package app.pricelist.common;

public final class CallbackRunner implements Runnable {
    public final Callback callback;

    public CallbackRunner(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(null);
    }
}
