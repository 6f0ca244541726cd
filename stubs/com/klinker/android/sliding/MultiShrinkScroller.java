// Stand-in for the sliding activity's MultiShrinkScroller (klinker's sliding-activity; its only
// served build predates AndroidX): a header with a title above a scrolling body. Scrolling the body
// shrinks the header down to its minimum height, and the header can be toggled between its
// intermediate and maximum heights. The app's own app.scroller pieces size and drive it.
package com.klinker.android.sliding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MultiShrinkScroller extends FrameLayout {
    public static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    public final ScrollView scrollView;
    public final FrameLayout headerContainer;
    public final TextView largeTextView;
    public final View titleGradientView;
    public final View transparentView;
    /** Told when the scroller is done, to close its host. */
    public Object listener;
    public boolean isTwoPanel = false;
    public float intermediateHeaderHeightRatio = 0.3f;
    public float landscapePhotoRatio = 0.5f;
    public int maximumHeaderHeight, intermediateHeaderHeight, minimumHeaderHeight;
    public int largeTextHeight, titleSideMargin, collapsedTitleOffset, transparentHeight;
    private int headerHeight;

    /**
     * Builds its header, title and scroll body in code; the library's scroller is inflated from
     * layout XML and finds these children by id once inflation finishes.
     */
    public MultiShrinkScroller(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        minimumHeaderHeight = (int) (48 * density);
        titleSideMargin = (int) (16 * density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout top = new FrameLayout(context);
        transparentView = new View(context);
        top.addView(transparentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, transparentHeight));
        column.addView(top);
        headerContainer = new FrameLayout(context);
        titleGradientView = new View(context);
        headerContainer.addView(titleGradientView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        largeTextView = new TextView(context);
        largeTextView.setTextSize(20);
        largeTextView.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = titleParams.rightMargin = titleSideMargin;
        headerContainer.addView(largeTextView, titleParams);
        column.addView(headerContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, minimumHeaderHeight));
        scrollView = new ScrollView(context);
        column.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = height;
        headerContainer.setLayoutParams(params);
    }

    /** The height the header starts at. */
    public static int initialHeaderHeight(MultiShrinkScroller scroller) {
        return scroller.intermediateHeaderHeight;
    }

    /** Shrinks the header as the body scrolls up, down to its minimum height. */
    public static void updateHeaderOnScroll(MultiShrinkScroller scroller, int scrollY) {
        scroller.setHeaderHeight(Math.max(scroller.minimumHeaderHeight, scroller.intermediateHeaderHeight - scrollY));
    }

    /** Centres the title in the collapsed header. */
    public void updateTitlePosition() {
        largeTextView.setTranslationY(Math.max(0, collapsedTitleOffset));
    }

    /** Animates the header from its current height to the maximum, or back to the intermediate. */
    public void toggleHeader() {
        int target = headerHeight < maximumHeaderHeight ? maximumHeaderHeight : intermediateHeaderHeight;
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "headerHeight", target);
        animator.setInterpolator(INTERPOLATOR);
        animator.setDuration(300);
        animator.start();
    }
}
