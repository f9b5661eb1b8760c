/*
 * Display names of chat users: first and last name (last name first when it is Chinese), else the
 * stored name, else the email.
 */
package com.belrazo.binder.model.util;

import util.StringUtils2;

public final class CoreStringUtil {

    private CoreStringUtil() {
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    public static String getFullName(String firstName, String lastName, String email, String name) {
        String first = firstName == null ? "" : firstName;
        String last = lastName == null ? "" : lastName;
        if (StringUtils2.isEmpty(first) && StringUtils2.isEmpty(last)) {
            return StringUtils2.isNotEmpty(name) ? name : (email == null ? "" : email);
        }
        if (!last.isEmpty() && isChinese(last.charAt(0))) {
            return last + first;
        }
        return (first + " " + last).trim();
    }
}
