/*
 * The manager of the chat's phone-system (PBX) calls, declared nowhere in the tree; written from
 * its callers: ApplicationDelegate starts it once the chat SDK is up and cleans it up on sign-out,
 * the call screens keep the current call session in it.
 */
package com.belrazo.binder.ui.call.uc;

import com.belrazo.call2.CallSession;

public final class PBXCallManager {

    private static final PBXCallManager INSTANCE = new PBXCallManager();

    private boolean initialized;
    private CallSession callSession;

    private PBXCallManager() {
    }

    public static PBXCallManager getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void cleanup() {
        initialized = false;
        callSession = null;
    }

    public CallSession getCallSession() {
        return callSession;
    }

    public void setCallSession(CallSession callSession) {
        this.callSession = callSession;
    }
}
