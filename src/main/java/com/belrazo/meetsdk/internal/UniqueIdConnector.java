/*
 * Starts the unique-id join once the SDK is connected. It holds the credentials, target session id
 * and the manager's timeout task, and asks the manager's login module to log in with them.
 * UniqueIdLoginCallback continues the chain by reading these fields back from this object.
 */
package com.belrazo.meetsdk.internal;

class UniqueIdConnector implements MxSessionManager.ConnectedAction {

    public final MxSessionManager sessionManager;
    public final String clientId;
    public final String clientSecret;
    public final String sessionId;
    public final String orgId;
    public final String uniqueId;
    public final Runnable timeoutTask;

    public UniqueIdConnector(MxSessionManager sessionManager, String clientId, String clientSecret,
                             String orgId, String uniqueId,
                             String sessionId, Runnable timeoutTask) {
        this.sessionManager = sessionManager;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.orgId = orgId;
        this.uniqueId = uniqueId;
        this.sessionId = sessionId;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onConnected() {
        sessionManager.getLoginModule().connectWithUniqueId(clientId, clientSecret, orgId, uniqueId, new UniqueIdLoginCallback(this));
    }
}
