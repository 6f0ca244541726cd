package app.scroller;

import com.klinker.android.sliding.MultiShrinkScroller;

public class PendingCallbackRunner implements Runnable {
    public final MultiShrinkScroller scroller;

    public PendingCallbackRunner(MultiShrinkScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        // p must be a ScrollHostCallback, or the cast throws. Clearing p afterwards makes a repeat
        // run do nothing.
        if (scroller.p != null) {
            ScrollHostActivity.ScrollHostCallback callback = (ScrollHostActivity.ScrollHostCallback) scroller.p;
            // closing is set before finish(), so it is already true during finishing.
            callback.activity.closing = true;
            callback.activity.finish();
            scroller.p = null;
        }
    }
}
