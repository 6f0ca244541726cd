/*
 * Registers a one-shot OnPreDrawOnce on a view's tree observer, so the action runs before the next
 * frame.
 */
package app.scroller;

import android.view.View;

public final class PreDrawUtil {
    public static void onNextPreDraw(View view, boolean keepDrawing, Runnable action) {
        OnPreDrawOnce observer = new OnPreDrawOnce(view, action, keepDrawing);
        view.getViewTreeObserver().addOnPreDrawListener(observer);
    }
}
