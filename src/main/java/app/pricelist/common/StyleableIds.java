/*
 * Holds two constant integer arrays, shared as public static fields.
 */
package app.pricelist.common;

public final class StyleableIds {
    public static final int[] attrsPair = new int[] {2130969249, 2130969424};
    public static final int[] attrsGroup = new int[] {2130968889, 2130968986, 2130969009,
            2130969042, 2130969266};
}
