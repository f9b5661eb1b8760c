/*
 * Turns an error the meeting engine reports for one component (audio, video) into the SDK's
 * SessionError. Declared nowhere in the tree; written from its callers AudioProviderImpl and
 * MxVideoProviderImp. Which engine code stands for which SDK error is named nowhere, so the
 * engine's code is passed on as the error code (as ErrorCodeUtils does for the chat), with the
 * SDK's message for that code.
 */
package com.belrazo.meetsdk.util;

import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class ErrorConverter {

    private ErrorConverter() {
    }

    public static SessionError convert(MxSession.ComponentType componentType, int codeType, int code) {
        return SessionErrorImp.getError(code);
    }
}
