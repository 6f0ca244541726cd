package app.scroller;

import com.klinker.android.sliding.MultiShrinkScroller;

public class PendingCallbackRunner implements Runnable {
    public final MultiShrinkScroller scroller;

    public PendingCallbackRunner(MultiShrinkScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        // listener must be a ScrollHostCallback, or the cast throws. Clearing it afterwards makes a repeat
        // run do nothing.
        if (scroller.listener != null) {
            ScrollHostActivity.ScrollHostCallback callback = (ScrollHostActivity.ScrollHostCallback) scroller.listener;
            // closing is set before finish(), so it is already true during finishing.
            callback.activity.closing = true;
            callback.activity.finish();
            scroller.listener = null;
        }
    }
}
