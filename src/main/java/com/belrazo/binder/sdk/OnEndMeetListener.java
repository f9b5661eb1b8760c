/*
 * OnEndMeetListener, told how ending a meeting went. Declared nowhere in the tree; written from
 * MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnEndMeetListener {

    void onMeetEnded(String meetId);

    void onMeetEndFailed(int errorCode, String errorMessage);
}
