package app.scroller;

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
        // When T is false, z is x times c, truncated; for example x 200 and c 0.5 give 100.
        if (!this.scroller.T) {
            this.scroller.x = this.scroller.getResources().getDimensionPixelSize(R.dimen.sliding_header_max_height);
            this.scroller.z = (int) ((float) this.scroller.x * this.scroller.c);
        }
        this.scroller.setHeaderHeight(MultiShrinkScroller.b(this.scroller));
        this.scroller.B = this.scroller.q.getHeight();
        // When T is true, x, y and z all take the scroller's own height.
        if (this.scroller.T) {
            this.scroller.x = this.scroller.getHeight();
            this.scroller.z = this.scroller.y = this.scroller.x;
            ViewGroup.LayoutParams parentLp = this.scroller.n.getLayoutParams();
            parentLp.height = this.scroller.x;
            // For example, a height of 600 with U 0.75 gives a width of 450.
            parentLp.width = (int) ((float) parentLp.height * this.scroller.U);
            this.scroller.n.setLayoutParams(parentLp);
            FrameLayout.LayoutParams childLp = (FrameLayout.LayoutParams) this.scroller.q.getLayoutParams();
            // For example, 450 minus margins of 16 and 16 gives 418.
            childLp.width = (parentLp.width - childLp.leftMargin) - childLp.rightMargin;
            childLp.gravity = 8388611 | 80;
            this.scroller.q.setLayoutParams(childLp);
        } else {
            // For example, a width of 400 with R 24 gives 352.
            this.scroller.q.setWidth(this.scroller.n.getWidth() - (this.scroller.R * 2));
        }
        // Integer division; for example y 100 and a measured height of 41 give 29.
        this.scroller.C = (this.scroller.y - this.scroller.q.getMeasuredHeight()) / 2;
        this.scroller.j();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.scroller.u.getLayoutParams();
        lp.height = this.scroller.V;
        this.scroller.u.setLayoutParams(lp);
        FrameLayout.LayoutParams titleLp = (FrameLayout.LayoutParams) this.scroller.t.getLayoutParams();
        FrameLayout.LayoutParams contentLp = (FrameLayout.LayoutParams) this.scroller.q.getLayoutParams();
        // getHeight still reflects the last layout, not the params set above. For example, (40 +
        // 8) × 1.25 gives 60.
        titleLp.height = (int) (((float) (this.scroller.q.getHeight() + contentLp.bottomMargin)) * 1.25f);
        this.scroller.t.setLayoutParams(titleLp);
    }
}
