/*
 * Single-method hook that dialogs, loaders and listeners invoke with an optional result object.
 */
package app.pricelist.common;

public interface Callback {
    void onResult(Object obj);
}
