/*
 * Scroll listener that passes each new vertical offset to
 * MultiShrinkScroller.updateHeaderOnScroll, so the header tracks the scroll.
 */
package app.scroller;

import android.view.View;

import com.klinker.android.sliding.MultiShrinkScroller;

public class ScrollChangeListener implements View.OnScrollChangeListener {
    public final MultiShrinkScroller scroller;

    public ScrollChangeListener(MultiShrinkScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only scrollY is used; horizontal and old offsets are ignored.
        MultiShrinkScroller.updateHeaderOnScroll(this.scroller, scrollY);
    }
}
