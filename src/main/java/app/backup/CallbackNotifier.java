/*
 * Relays a result to the owner's loader callback, if one is set, always passing null instead of
 * the value it received.
 */
package app.backup;

import app.pricelist.common.Callback;

public final class CallbackNotifier implements Callback {
    public final AdGateCallback owner;

    public CallbackNotifier(AdGateCallback adGateCallback) {
        this.owner = adGateCallback;
    }

    @Override
    public final void onResult(Object obj) {
        Callback callback = this.owner.loader.callback;
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
