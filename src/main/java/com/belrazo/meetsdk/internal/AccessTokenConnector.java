/*
 * Starts the access-token join once the SDK is connected. It keeps the token, session id and the
 * manager's timeout task, and starts a token login whose result goes to AccessTokenLoginCallback.
 */
package com.belrazo.meetsdk.internal;

class AccessTokenConnector implements MxSessionManager.ConnectedAction {

    public final MxSessionManager sessionManager;
    public final String accessToken;
    public final String sessionId;
    public final Runnable timeoutTask;

    public AccessTokenConnector(MxSessionManager sessionManager, String accessToken,
                                String sessionId, Runnable timeoutTask) {
        this.sessionManager = sessionManager;
        this.accessToken = accessToken;
        this.sessionId = sessionId;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onConnected() {
        sessionManager.getLoginModule().connectWithAccessToken(accessToken, new AccessTokenLoginCallback(this));
    }
}
