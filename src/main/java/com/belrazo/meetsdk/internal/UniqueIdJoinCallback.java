/*
 * Final step of the unique-id join. Both branches cancel the timeout task first, so it cannot
 * report a second outcome later. Success marks the core valid and hands it to the pending
 * callback; failure runs the full cleanup before reporting the error. Both then clear the
 * callback. If the timeout already cleared it, nothing is reported.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

class UniqueIdJoinCallback implements ApiCallback<MxSessionCoreImpl> {

    public final UniqueIdLoginCallback loginCallback;

    public UniqueIdJoinCallback(UniqueIdLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(MxSessionCoreImpl mxSessionCore) {
        MxSessionManager sessionManager = loginCallback.connector.sessionManager;
        sessionManager.getHandler().removeCallbacks(loginCallback.connector.timeoutTask);
        mxSessionCore.setSessionValid(true);
        Log.i(MxSessionManager.getTag(), "Join session with unique id successfully");
        if (sessionManager.getCallback() != null) {
            sessionManager.getCallback().onCompleted(mxSessionCore);
            sessionManager.setCallback(null);
        }
    }

    @Override
    public void onFailed(SessionError sessionError) {
        MxSessionManager sessionManager = loginCallback.connector.sessionManager;
        sessionManager.getHandler().removeCallbacks(loginCallback.connector.timeoutTask);
        sessionManager.cleanup();
        if (sessionManager.getCallback() != null) {
            sessionManager.getCallback().onFailed(sessionError);
            sessionManager.setCallback(null);
        }
    }
}
