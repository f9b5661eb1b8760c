/*
 * Stands in for the chat engine's text helper (com.belrazo.isdk.util.TextUtils), which the tree
 * lacks: the emptiness test its callers use.
 */
package com.belrazo.isdk.util;

public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
