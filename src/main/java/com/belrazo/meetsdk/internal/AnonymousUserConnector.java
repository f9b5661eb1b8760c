/*
 * Starts the anonymous join once the SDK is connected. It logs out through the login module, and
 * AnonymousLogoutCallback then joins the stored session id whatever the logout result.
 */
package com.belrazo.meetsdk.internal;

class AnonymousUserConnector implements MxSessionManager.ConnectedAction {

    public final MxSessionManager sessionManager;
    public final String sessionId;
    public final Runnable timeoutTask;

    public AnonymousUserConnector(MxSessionManager sessionManager, String sessionId,
                                  Runnable timeoutTask) {
        this.sessionManager = sessionManager;
        this.sessionId = sessionId;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onConnected() {
        // Logs out before joining as an anonymous user
        sessionManager.getLoginModule().logout(new AnonymousLogoutCallback(this));
    }
}
