/*
 * The scroller is created and made the window's content before onCreateActivity runs, so the
 * subclass can rely on it; setContent then adds the subclass's view and wires scrolling, header
 * clicks and the first-layout sizing. Back presses are posted to the scroller's queue instead of
 * being handled at once.
 */
package app.scroller;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.klinker.android.sliding.MultiShrinkScroller;

/**
 * Hosts a screen in a MultiShrinkScroller: a header above the screen's scrolling content.
 * Subclasses build their screen in onCreateActivity and hand its view to setContent.
 */
public abstract class ScrollHostActivity extends AppCompatActivity {
    public MultiShrinkScroller scroller;
    /** Set once the scroller has asked this activity to close. */
    public boolean closing = false;

    public abstract void onCreateActivity(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scroller = new MultiShrinkScroller(this);
        scroller.listener = new ScrollHostCallback(this);
        setContentView(scroller);
        onCreateActivity(savedInstanceState);
    }

    public void setContent(View content) {
        scroller.scrollView.addView(content);
        scroller.scrollView.setOnScrollChangeListener(new ScrollChangeListener(scroller));
        scroller.headerContainer.setOnClickListener(new ExpandClickListener(scroller));
        // The header is sized once the scroller has been laid out.
        PreDrawUtil.onNextPreDraw(scroller, false, new LayoutInitRunnable(scroller));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here; the posted runner runs on a later pass of the
        // main loop, after work already queued.
        scroller.post(new PendingCallbackRunner(scroller));
    }

    /**
     * What the scroller calls back into when it is done.
     */
    public static class ScrollHostCallback {
        public final ScrollHostActivity activity;

        public ScrollHostCallback(ScrollHostActivity activity) {
            this.activity = activity;
        }
    }
}
