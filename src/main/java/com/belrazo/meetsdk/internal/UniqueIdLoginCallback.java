/*
 * Handles the result of the unique-id login. On success it joins the connector's session through
 * the manager's standalone joinSession, with the manager as event listener and
 * UniqueIdJoinCallback for the result. On failure it cancels the timeout, tears everything down
 * with cleanup and reports the error once through the pending callback.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

class UniqueIdLoginCallback implements ApiCallback<Void> {

    public final UniqueIdConnector connector;

    public UniqueIdLoginCallback(UniqueIdConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onCompleted(Void aVoid) {
        MxSessionProvider.SessionConfig sessionConfig = new MxSessionProvider.SessionConfig();
        sessionConfig.sessionId = connector.sessionId;
        connector.sessionManager.joinSession(sessionConfig, connector.sessionManager, new UniqueIdJoinCallback(this));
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
