package app.scroller;

import android.animation.ObjectAnimator;
import android.view.View;

import com.klinker.android.sliding.MultiShrinkScroller;

public class HeaderResetClickListener implements View.OnClickListener {
    public final MultiShrinkScroller scroller;

    public HeaderResetClickListener(MultiShrinkScroller scroller){
        this.scroller = scroller;
    }

    @Override
    public void onClick(View v) {
        // Nothing starts when getHeaderHeight already equals maximumHeaderHeight, so a repeated
        // click does nothing.
        if (this.scroller.getHeaderHeight() != this.scroller.maximumHeaderHeight) {
            ObjectAnimator anim = ObjectAnimator.ofInt(this.scroller, "headerHeight", this.scroller.maximumHeaderHeight);
            // The header animation takes 300 ms.
            anim.setDuration(300);
            anim.start();

            // The scroll of scrollView is animated only when it is not already at 0.
            if (this.scroller.scrollView.getScrollY() != 0) {
                ObjectAnimator.ofInt(this.scroller.scrollView, "scrollY", -this.scroller.scrollView.getScrollY()).start();
            }
        }
    }
}
