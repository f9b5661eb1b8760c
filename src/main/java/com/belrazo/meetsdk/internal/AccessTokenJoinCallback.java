/*
 * Reports the outcome of the access-token join. Both branches cancel the timeout first, or it
 * could fire later, run cleanup and report error 4 after a result was given. Success marks the
 * core valid and passes it on; failure calls cleanup before passing on the error. The pending
 * callback is checked for null because the timeout may already have used it.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

class AccessTokenJoinCallback implements ApiCallback<MxSessionCoreImpl> {

    public final AccessTokenLoginCallback loginCallback;

    public AccessTokenJoinCallback(AccessTokenLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(MxSessionCoreImpl mxSessionCore) {
        MxSessionManager sessionManager = loginCallback.connector.sessionManager;
        sessionManager.getHandler().removeCallbacks(loginCallback.connector.timeoutTask);
        mxSessionCore.setSessionValid(true);
        Log.i(MxSessionManager.getTag(), "Join session with access token successfully");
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
