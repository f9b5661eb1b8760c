/*
 * ShareResourceCallback, told when sharing a file or page fails (chat, files, pages, flows).
 * Declared nowhere in the tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface ShareResourceCallback {

    void shareResourceFailed(int errorCode, String errorMessage);
}
