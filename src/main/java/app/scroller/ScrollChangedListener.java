package app.scroller;

import android.view.ViewTreeObserver;

import com.klinker.android.sliding.MultiShrinkScroller;

public class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MultiShrinkScroller scroller;

    public ScrollChangedListener(MultiShrinkScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onScrollChanged() {
        // This callback carries no offsets, so scrollY is read from scrollView when it fires.
        MultiShrinkScroller.updateHeaderOnScroll(this.scroller, this.scroller.scrollView.getScrollY());
    }
}
