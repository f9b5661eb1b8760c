/*
 * The manager of the chat's phone-system (PBX) calls, declared nowhere in the tree; written from
 * its caller ApplicationDelegate, which starts it once the chat SDK is up and cleans it up on
 * sign-out; it keeps the PBX call in progress, which the call screens set when a call connects
 * and read back.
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
    }

    public CallSession getCallSession() {
        return callSession;
    }

    public void setCallSession(CallSession callSession) {
        this.callSession = callSession;
    }

    /**
     * Whether a number of the given user is called over the PBX rather than the device's dialer:
     * when the signed-in user has SIP configured, as the member profile decides for a phone call.
     */
    public boolean isSIPCallEnabled(com.belrazo.binder.model.entity.UserObject user) {
        return com.belrazo.binder.model.interactor.MyProfileInteractorImpl.getInstance().isSIPConfigured();
    }
}
