/*
 * UserActionExceededCallback, told when the user's plan limits an action (history, file size,
 * storage, members). Declared nowhere in the tree; written from MXUICustomizer, which holds it,
 * and its callers.
 */
package com.belrazo.binder.sdk;

public interface UserActionExceededCallback {

    void onChatHistoryExceeded(long historyLimit);

    void onSizeOfFileExceeded(String fileName, long sizeLimit);

    void onStorageExceeded();

    void onNumberOfMeetMemberExceeded(long limit);

    void onNumberOfChatMemberExceeded();
}
