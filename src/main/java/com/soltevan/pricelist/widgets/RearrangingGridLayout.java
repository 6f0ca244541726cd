/*
 * A GridLayout that closes gaps left by hidden cells. Hiding or showing a child by its index in
 * childViews rebuilds the grid from the visible children.
 */
package com.soltevan.pricelist.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class RearrangingGridLayout extends GridLayout {
    /**
     * Callers fill this list, and it sets the order. Views not in it are dropped on the next
     * rearrange.
     */
    public final List<View> childViews = new ArrayList<>();

    public RearrangingGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void rearrangeVisibleChildren() {
        removeAllViews();
        // GONE children are left out so later ones move into their cells, while INVISIBLE ones
        // keep a cell.
        for (int i = 0; i < childViews.size(); ++i)
            if (childViews.get(i).getVisibility() != View.GONE) addView(childViews.get(i));
    }

    public void hideChild(int index) {
        // An out-of-range index is ignored.
        if (index < 0 || index >= childViews.size()) return;
        childViews.get(index).setVisibility(View.GONE);
        rearrangeVisibleChildren();
    }

    public void showChild(int index) {
        if (index < 0 || index >= childViews.size()) return;
        childViews.get(index).setVisibility(View.VISIBLE);
        rearrangeVisibleChildren();
    }
}
