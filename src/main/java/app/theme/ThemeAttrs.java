/*
 * Holds one shared static array of ten consecutive int ids that other code reads.
 */
package app.theme;

public final class ThemeAttrs {
    // Attribute resource ids
    public static final int[] attrIds = {2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529,
            2130969530, 2130969531, 2130969532, 2130969533};
}
