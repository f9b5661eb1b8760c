/*
 * Links the logout to the join on the anonymous path. Both branches build a SessionConfig holding
 * only the session id and call joinSession, so a failed logout does not stop the join. They differ
 * only in the result callback they pass, and those two classes behave the same.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

class AnonymousLogoutCallback implements ApiCallback<Boolean> {

    public final AnonymousUserConnector connector;

    public AnonymousLogoutCallback(AnonymousUserConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onCompleted(Boolean aBoolean) {
        MxSessionProvider.SessionConfig sessionConfig = new MxSessionProvider.SessionConfig();
        sessionConfig.sessionId = connector.sessionId;
        connector.sessionManager.joinSession(sessionConfig, connector.sessionManager, new AnonymousJoinCallback(this));
    }

    @Override
    public void onFailed(SessionError sessionError) {
        MxSessionProvider.SessionConfig sessionConfig = new MxSessionProvider.SessionConfig();
        sessionConfig.sessionId = connector.sessionId;
        connector.sessionManager.joinSession(sessionConfig, connector.sessionManager, new AnonymousJoinFailCallback(this));
    }
}
