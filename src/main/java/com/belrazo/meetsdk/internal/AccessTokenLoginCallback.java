/*
 * Continues the access-token join after login. Success builds a SessionConfig that carries only
 * the connector's session id and calls the manager's joinSession with AccessTokenJoinCallback.
 * Failure cancels the timeout, runs cleanup to disconnect and drop the SDK, then reports the login
 * error through the pending callback and clears it.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

class AccessTokenLoginCallback implements ApiCallback<Void> {

    public final AccessTokenConnector connector;

    public AccessTokenLoginCallback(AccessTokenConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onCompleted(Void aVoid) {
        MxSessionProvider.SessionConfig sessionConfig = new MxSessionProvider.SessionConfig();
        sessionConfig.sessionId = connector.sessionId;
        connector.sessionManager.joinSession(sessionConfig, connector.sessionManager, new AccessTokenJoinCallback(this));
    }

    @Override
    public void onFailed(SessionError sessionError) {
        MxSessionManager sessionManager = connector.sessionManager;
        sessionManager.getHandler().removeCallbacks(connector.timeoutTask);
        sessionManager.cleanup();
        if (sessionManager.getCallback() != null) {
            sessionManager.getCallback().onFailed(sessionError);
            sessionManager.setCallback(null);
        }
    }
}
