/*
 * Reports the anonymous join that follows a successful logout. Success cancels the timeout, marks
 * the core valid and delivers it through the manager's pending callback. Failure logs the code and
 * message and cancels the timeout. It then runs cleanup, which disconnects and releases the login
 * module and SDK, before delivering the error. Both branches clear the callback after use and skip
 * it if the timeout already cleared it.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

class AnonymousJoinCallback implements ApiCallback<MxSessionCoreImpl> {

    public final AnonymousLogoutCallback logoutCallback;

    public AnonymousJoinCallback(AnonymousLogoutCallback logoutCallback) {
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
