/*
 * The answer to a meeting-session call: its result, or the session error that stopped it.
 */
package com.belrazo.meetsdk;

public interface ApiCallback<T> {

    void onCompleted(T result);

    void onFailed(SessionError error);
}
