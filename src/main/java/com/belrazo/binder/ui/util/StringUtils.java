/*
 * String tests of the chat screens: null-safe emptiness and equality, null as empty text, and
 * whether a text is a web link (http or https with a host).
 */
package com.belrazo.binder.ui.util;

import android.net.Uri;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String avoidNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean isWeblink(String s) {
        if (isEmpty(s)) {
            return false;
        }
        Uri uri = Uri.parse(s.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !isEmpty(uri.getHost());
    }
}
