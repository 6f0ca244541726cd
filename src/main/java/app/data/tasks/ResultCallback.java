/*
 * Single hook for task results; callers cast the Object themselves.
 */
package app.data.tasks;

public interface ResultCallback {
    void onResult(Object result);
}
