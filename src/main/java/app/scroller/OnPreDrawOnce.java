/*
 * Pre-draw listener that runs an action once on the next pre-draw of a view and then tells the
 * view whether to go on drawing that frame.
 */
package app.scroller;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawOnce implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final Runnable action;
    public final boolean keepDrawing;

    public OnPreDrawOnce(View view, Runnable action, boolean keepDrawing) {
        this.view = view;
        this.action = action;
        this.keepDrawing = keepDrawing;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first ensures the action runs at most once, even if it triggers another
        // layout pass.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.action.run();
        // Returning false cancels the current frame, so a relayout from the action can be drawn
        // first.
        return this.keepDrawing;
    }
}
