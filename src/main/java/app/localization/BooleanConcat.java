/*
 * Joins str, the text true or false, and str2; a null string becomes "null".
 */
package app.localization;

public final class BooleanConcat {
    public static String concat(String str, boolean value, String str2) {
        return str + value + str2;
    }
}
