/*
 * OnRequestMeetRecordingUrlCallback, gets the address of a meeting's recording. Declared nowhere
 * in the tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnRequestMeetRecordingUrlCallback {

    void onRequestUrlSuccess(String url);
}
