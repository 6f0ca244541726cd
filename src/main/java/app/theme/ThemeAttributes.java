/*
 * Holds one constant array of styleable attribute resource ids and has no other state or
 * behaviour.
 */
package app.theme;

// Styleable attribute resource ids.
public final class ThemeAttributes {
    /**
     * Eighteen ids, listed in ascending numeric order.
     */
    public static final int[] attributeIds = {
            2130968624,
            2130968659,
            2130968660,
            2130968846,
            2130968847,
            2130968848,
            2130968849,
            2130968850,
            2130968851,
            2130968959,
            2130968970,
            2130968976,
            2130969006,
            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969352
    };
}
