/*
 * Builds a string in two calls: newBuilder starts it, and concat appends two more parts and
 * returns the result.
 */
package app.util.text.format;

/**
 * String building helpers for dialog texts.
 */
public final class TextFormatter {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
