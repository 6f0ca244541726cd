package app.scroller;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.klinker.android.sliding.MultiShrinkScroller;

/**
 * Animator update listener that copies each animated int into the scroller's layout height, so a
 * ValueAnimator of ints grows or shrinks the scroller frame by frame.
 */
public class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MultiShrinkScroller scroller;

    public HeightAnimationListener(MultiShrinkScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an int animator, such as one from ValueAnimator.ofInt; a float animator
        // throws ClassCastException here.
        int val = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.scroller.getLayoutParams();
        layoutParams.height = val;
        this.scroller.setLayoutParams(layoutParams);
    }
}
