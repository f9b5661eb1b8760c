/*
 * Joins prefix, the text true or false, and suffix; a null string becomes "null".
 */
package app.localization;

public final class BooleanConcat {
    public static String concat(String prefix, boolean value, String suffix) {
        return prefix + value + suffix;
    }
}
