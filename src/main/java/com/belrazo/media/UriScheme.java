/*
 * Lists URI schemes by name. Each constant builds its prefix at construction from its scheme and
 * "://" through AccountTextFormatter.format, and addSchemePrefix prepends that prefix to strings
 * that lack it.
 */
package com.belrazo.media;

import binderSdk.StringConcatHelper;
import text.AccountTextFormatter;

public enum UriScheme {
    HTTP("http"),
    HTTPS("https"),
    FILE("file"),
    CONTENT("content"),
    ASSETS("assets"),
    DRAWABLE("drawable"),
    ANDROID_RESOURCE("android.resource"),
    UNKNOWN("");

    private String scheme;
    private String prefix;

    UriScheme(String scheme) {
        this.scheme = scheme;
        this.prefix = AccountTextFormatter.format(scheme, "://");
    }

    /**
     * A string that already starts with the prefix is returned as is. Anything else goes through
     * StringConcatHelper.concat with the prefix first.
     */
    public String addSchemePrefix(String string) {
        if (string != null && string.startsWith(prefix)) {
            return string;
        }
        return StringConcatHelper.concat(new StringBuilder(), prefix, string);
    }
}
