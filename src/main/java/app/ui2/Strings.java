/*
 * Joins a prefix, any value's string form and a suffix.
 */
package app.ui2;

public final class Strings {
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
