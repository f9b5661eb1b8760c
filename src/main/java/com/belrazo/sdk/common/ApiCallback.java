/*
 * The answer to a chat-client call: its result, or an error code with its message.
 */
package com.belrazo.sdk.common;

public interface ApiCallback<T> {

    void onCompleted(T result);

    void onError(int errorCode, String errorMsg);
}
