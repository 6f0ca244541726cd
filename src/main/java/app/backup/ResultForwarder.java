/*
 * Turns any callback result into a request for the owner to show its ad, handing on the stored
 * callback and ignoring the value received.
 */
package app.backup;

import app.pricelist.common.Callback;

public final class ResultForwarder implements Callback {
    public final InterstitialAdManager owner;
    public final Callback callback;

    public ResultForwarder(InterstitialAdManager interstitialAd, Callback callback) {
        this.owner = interstitialAd;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        this.owner.showAd(this.callback);
    }
}
