/*
 * Reports the anonymous join that follows a failed logout. Its code matches AnonymousJoinCallback
 * line for line, including the log text, so the log cannot tell the two paths apart. Success
 * cancels the 30-second timeout, marks the core valid and hands it over; failure cancels it, runs
 * the full cleanup and reports the error. The manager's callback is cleared after use and skipped
 * when it is already null.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

class AnonymousJoinFailCallback implements ApiCallback<MxSessionCoreImpl> {

    public final AnonymousLogoutCallback logoutCallback;

    public AnonymousJoinFailCallback(AnonymousLogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void onCompleted(MxSessionCoreImpl mxSessionCore) {
        MxSessionManager sessionManager = logoutCallback.connector.sessionManager;
        sessionManager.getHandler().removeCallbacks(logoutCallback.connector.timeoutTask);
        mxSessionCore.setSessionValid(true);
        Log.i(MxSessionManager.getTag(), "Join session as anonymous user successfully");
        if (sessionManager.getCallback() != null) {
            sessionManager.getCallback().onCompleted(mxSessionCore);
            sessionManager.setCallback(null);
        }
    }

    @Override
    public void onFailed(SessionError sessionError) {
        Log.e(MxSessionManager.getTag(), "Join session as anonymous user failed and error code is " + sessionError.getErrorCode() +
                ", error message is " + sessionError.getErrorMessage());
        MxSessionManager sessionManager = logoutCallback.connector.sessionManager;
        sessionManager.getHandler().removeCallbacks(logoutCallback.connector.timeoutTask);
        sessionManager.cleanup();
        if (sessionManager.getCallback() != null) {
            sessionManager.getCallback().onFailed(sessionError);
            sessionManager.setCallback(null);
        }
    }
}
