/*
 * Click listener that calls toggleHeader on its MultiShrinkScroller; its behavior is identical to
 * CollapseClickListener.
 */
package app.scroller;

import android.view.View;

import com.klinker.android.sliding.MultiShrinkScroller;

public class ExpandClickListener implements View.OnClickListener {
    public final MultiShrinkScroller scroller;

    public ExpandClickListener(MultiShrinkScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onClick(View v) {
        this.scroller.toggleHeader();
    }
}
