/*
 * An error of a meeting session: its code and its message (SessionErrorImp gives both).
 */
package com.belrazo.meetsdk;

public interface SessionError {

    int getErrorCode();

    String getErrorMessage();
}
