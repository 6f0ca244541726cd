package app.scroller;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltevan.pricelist.R;
import com.klinker.android.sliding.MultiShrinkScroller;

/**
 * Reads measured sizes, so it must run after layout; before that getHeight returns 0.
 */
public class LayoutInitRunnable implements Runnable {
    public final MultiShrinkScroller scroller;

    public LayoutInitRunnable(MultiShrinkScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        // When not two-panel, the intermediate height is the maximum times the ratio, truncated;
        // for example 200 and 0.5 give 100.
        if (!this.scroller.isTwoPanel) {
            this.scroller.maximumHeaderHeight = this.scroller.getResources().getDimensionPixelSize(R.dimen.sliding_header_max_height);
            this.scroller.intermediateHeaderHeight = (int) ((float) this.scroller.maximumHeaderHeight * this.scroller.intermediateHeaderHeightRatio);
        }
        this.scroller.setHeaderHeight(MultiShrinkScroller.initialHeaderHeight(this.scroller));
        this.scroller.largeTextHeight = this.scroller.largeTextView.getHeight();
        // When two-panel, the maximum, minimum and intermediate heights all take the scroller's own height.
        if (this.scroller.isTwoPanel) {
            this.scroller.maximumHeaderHeight = this.scroller.getHeight();
            this.scroller.intermediateHeaderHeight = this.scroller.minimumHeaderHeight = this.scroller.maximumHeaderHeight;
            ViewGroup.LayoutParams parentLp = this.scroller.headerContainer.getLayoutParams();
            parentLp.height = this.scroller.maximumHeaderHeight;
            // For example, a height of 600 with a landscapePhotoRatio of 0.75 gives a width of 450.
            parentLp.width = (int) ((float) parentLp.height * this.scroller.landscapePhotoRatio);
            this.scroller.headerContainer.setLayoutParams(parentLp);
            FrameLayout.LayoutParams childLp = (FrameLayout.LayoutParams) this.scroller.largeTextView.getLayoutParams();
            // For example, 450 minus margins of 16 and 16 gives 418.
            childLp.width = (parentLp.width - childLp.leftMargin) - childLp.rightMargin;
            childLp.gravity = Gravity.START | Gravity.BOTTOM;
            this.scroller.largeTextView.setLayoutParams(childLp);
        } else {
            // For example, a width of 400 with a side margin of 24 gives 352.
            this.scroller.largeTextView.setWidth(this.scroller.headerContainer.getWidth() - (this.scroller.titleSideMargin * 2));
        }
        // Integer division; for example a minimumHeaderHeight of 100 and a measured height of 41
        // give 29.
        this.scroller.collapsedTitleOffset = (this.scroller.minimumHeaderHeight - this.scroller.largeTextView.getMeasuredHeight()) / 2;
        this.scroller.updateTitlePosition();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.scroller.transparentView.getLayoutParams();
        lp.height = this.scroller.transparentHeight;
        this.scroller.transparentView.setLayoutParams(lp);
        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) this.scroller.titleGradientView.getLayoutParams();
        FrameLayout.LayoutParams contentLp = (FrameLayout.LayoutParams) this.scroller.largeTextView.getLayoutParams();
        // getHeight still reflects the last layout, not the params set above. For example, (40 +
        // 8) × 1.25 gives 60.
        titleLp.height = (int) (((float) (this.scroller.largeTextView.getHeight() + contentLp.bottomMargin)) * 1.25f);
        this.scroller.titleGradientView.setLayoutParams(titleLp);
    }
}
