/*
 * The manager of the chat's phone-system (PBX) calls, declared nowhere in the tree; written from
 * its caller ApplicationDelegate, which starts it once the chat SDK is up and cleans it up on
 * sign-out; it keeps the PBX call in progress, which the call screens set when a call connects
 * and read back. Its bus events (a call's update, a call session's failed reconnect) are the ones
 * LiveMeetPresenterImpl subscribes to; nothing in the tree posts them (the PBX engine is not in it).
 */
package com.belrazo.binder.ui.call.uc;

import com.belrazo.call2.CallSession;
import com.belrazo.sdk2.meet.model.Call;

public final class PBXCallManager {

    private static final PBXCallManager INSTANCE = new PBXCallManager();

    private boolean initialized;

    private CallSession callSession;

    private Call lastRingCall;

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

    /** The PBX call last rung in (the incoming call screen sets it, and clears it when done). */
    public void setLastRingCall(Call call) {
        this.lastRingCall = call;
    }

    /**
     * Whether a number of the given user is called over the PBX rather than the device's dialer:
     * when the signed-in user has SIP configured, as the member profile decides for a phone call.
     */
    public boolean isSIPCallEnabled(com.belrazo.binder.model.entity.UserObject user) {
        return com.belrazo.binder.model.interactor.MyProfileInteractorImpl.getInstance().isSIPConfigured();
    }

    /** A PBX call changed; the call carries its new status. */
    public static class CallEvent {
        private final Call call;
        private final CallEventType eventType;

        public CallEvent(Call call, CallEventType eventType) {
            this.call = call;
            this.eventType = eventType;
        }

        public Call getCall() {
            return call;
        }

        public CallEventType getEventType() {
            return eventType;
        }
    }

    public enum CallEventType {
        UPDATE
    }

    /** Something happened to the PBX call session. */
    public static class CallSessionEvent {
        private final CallSessionEventType eventType;

        public CallSessionEvent(CallSessionEventType eventType) {
            this.eventType = eventType;
        }

        public CallSessionEventType getEventType() {
            return eventType;
        }
    }

    public enum CallSessionEventType {
        RECONNECT_FAILED
    }
}
