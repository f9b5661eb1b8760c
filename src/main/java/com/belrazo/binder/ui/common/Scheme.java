/*
 * The URI scheme a local path is wrapped in before it is parsed as a cover image's URI (binder
 * settings and info screens); declared nowhere in the tree, written from its callers.
 */
package com.belrazo.binder.ui.common;

public enum Scheme {
    FILE("file");

    private final String prefix;

    Scheme(String scheme) {
        this.prefix = scheme + "://";
    }

    /** "/a/b.png" gives "file:///a/b.png". */
    public String wrap(String path) {
        return prefix + path;
    }
}
