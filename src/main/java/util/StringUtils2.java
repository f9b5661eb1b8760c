/*
 * Null-safe string tests of the chat screens: emptiness, equality (under the several names its
 * callers use) and joining.
 */
package util;

import android.text.TextUtils;

public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String join(Iterable<?> parts, String separator) {
        return parts == null ? "" : TextUtils.join(separator, parts);
    }

    // Names the telravan shell's callers use: its flags and tag values compare without case
    // ("y" against a server's "Y"); a role name compares exactly.
    public static boolean textEquals(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    public static boolean valueEquals(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    public static boolean nameMatches(String a, String b) {
        return equalsIgnoreCase(a, b);
    }

    public static boolean isSame(String a, String b) {
        return equals(a, b);
    }

    public static boolean isTrue(String s) {
        return Boolean.parseBoolean(s);
    }
}
