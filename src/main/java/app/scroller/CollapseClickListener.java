/*
 * Click listener that calls toggleHeader on the MultiShrinkScroller it was built with, flipping
 * the header on each tap.
 */
package app.scroller;

import android.view.View;

import com.klinker.android.sliding.MultiShrinkScroller;

public class CollapseClickListener implements View.OnClickListener {
    public final MultiShrinkScroller scroller;

    public CollapseClickListener(MultiShrinkScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onClick(View v) {
        this.scroller.toggleHeader();
    }
}
