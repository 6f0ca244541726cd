/*
 * Draws a horizontal rule with a title between two line views, either of which can be hidden. The
 * constructor inflates one child and applies the title and position from XML attributes. The
 * setters can change both afterwards.
 */
package com.soltevan.pricelist.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltevan.pricelist.R;


public class HorizontalDivider extends RelativeLayout {
    public View container, leftLine, rightLine;
    public TextView titleView;

    public HorizontalDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        int[] attrArray = R.styleable.HorizontalDivider;
        // Attributes are read by index in R.styleable.HorizontalDivider order: index 1 is the title,
        // index 0 the position, defaulting to 2 (centre).
        TypedArray attr = theme.obtainStyledAttributes(attrs, attrArray, 0, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout_ attributes are not applied. The addView
        // call below gives it this RelativeLayout's default parameters.
        container = layoutInflater.inflate(R.layout.horizontal_divider, null, false);
        leftLine = container.findViewById(R.id.vLeft);
        rightLine = container.findViewById(R.id.vRight);
        titleView = container.findViewById(R.id.tvTitle);

        // The finally block recycles the TypedArray even if a setter throws.
        try {
            String title = attr.getString(R.styleable.HorizontalDivider_title);
            setTitle(title);
            int pos = attr.getInt(R.styleable.HorizontalDivider_position, 2);
            setPosition(pos);
        } finally {
            attr.recycle();
        }
        addView(container);
    }

    /**
     * Maps the XML position code: 1 is LEFT and 3 is RIGHT. 2, or any other value such as 0 or 7,
     * falls back to CENTER.
     */
    public void setPosition(int pos) {
        Position position;
        switch (pos) {
            case 1: position = Position.LEFT; break;
            case 3: position = Position.RIGHT; break;
            case 2:
            default: position = Position.CENTER;
        }
        setPosition(position);
    }

    /**
     * Only visibility changes. LEFT drops the left line, RIGHT drops the right one, and CENTER
     * shows both. GONE removes a line from the layout instead of leaving blank space.
     */
    public void setPosition(Position position) {
        switch (position) {
            case LEFT:
                leftLine.setVisibility(GONE);
                rightLine.setVisibility(VISIBLE);
                break;
            case CENTER:
                leftLine.setVisibility(VISIBLE);
                rightLine.setVisibility(VISIBLE);
                break;
            case RIGHT:
                leftLine.setVisibility(VISIBLE);
                rightLine.setVisibility(GONE);
                break;
        }
    }

    public void setTitle(String title) {
        // A null title, as when the attribute is missing, shows empty text.
        titleView.setText(title);
    }

    public enum Position {
        LEFT, CENTER, RIGHT
    }
}
