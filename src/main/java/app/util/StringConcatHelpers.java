/*
 * Static helper that joins prefix, decimal index and suffix, so ("a", 3, "b") gives a3b.
 */
package app.util;

public final class StringConcatHelpers {

    public static String concatWithIndex(String prefix, int index, String suffix) {
        return prefix + index + suffix;
    }
}
