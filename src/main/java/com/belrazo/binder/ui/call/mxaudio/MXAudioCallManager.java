/*
 * Process-wide holder of the current audio CallSession and the callback hash of the request that
 * made it. setCallSession registers the manager as the session's listener. State changes and meet
 * start are wrapped in CallSessionEvent objects and posted on EventBus (LiveMeetPresenterImpl
 * subscribes to them there). When the session ends,
 * the listener is detached and both fields are cleared.
 */
package com.belrazo.binder.ui.call.mxaudio;

import com.belrazo.call2.CallSession;
import com.belrazo.call4.CallState;
import com.belrazo.sdk.meet.model.MeetSession;

import org.greenrobot.eventbus.EventBus;

public class MXAudioCallManager implements CallSession.CallSessionListener {

    /**
     * Event object carrying the session, its type and optional data. For CALL_STATE_CHANGED, the
     * data is the new CallState.
     */
    public class CallSessionEvent {
        private CallSession callSession;
        private CallSessionEventType eventType;
        private  Object data;

        public CallSessionEvent(CallSession callSession, CallSessionEventType eventType) {
            this.callSession = callSession;
            this.eventType = eventType;
        }

        public CallSession getCallSession() {
            return callSession;
        }

        public CallSessionEventType getEventType() {
            return eventType;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

    private CallSession callSession;
    /**
     * Matches the hash that AudioCallModel.cancelCall expects. It is reset to 0 when the session
     * ends.
     */
    private int callbackHash;

    private static MXAudioCallManager instance;

    private MXAudioCallManager() {
    }

    /**
     * Created lazily; the class lock is taken only when the first check finds no instance.
     */
    public static MXAudioCallManager getInstance() {
        if (instance == null) {
            synchronized (MXAudioCallManager.class) {
                if (instance == null) {
                    instance = new MXAudioCallManager();
                }
            }
        }
        return instance;
    }

    public void setCallbackHash(int hash) {
        this.callbackHash = hash;
    }

    public int getCallbackHash() {
        return callbackHash;
    }

    public CallSession getCallSession() {
        return callSession;
    }

    /**
     * A non-null session gets this manager as its listener, so its state changes reach
     * onCallStateChanged.
     */
    public void setCallSession(CallSession callSession) {
        this.callSession = callSession;
        if (callSession != null) {
            this.callSession.setListener(this);
        }
    }

    /**
     * Detaches the listener before dropping the reference, so the ended session no longer calls
     * back into this manager.
     */
    private void resetCallSession() {
        if (this.callSession != null) {
            this.callSession.setListener(null);
            this.callSession = null;
        }
        callbackHash = 0;
    }

    @Override
    public void onCallStateChanged(CallState callState) {
        // Uses the stored session rather than a parameter, and puts the new state in the event
        // data.
        CallSessionEvent callSessionEvent = new CallSessionEvent(callSession, CallSessionEventType.CALL_STATE_CHANGED);
        callSessionEvent.setData(callState);
        EventBus.getDefault().post(callSessionEvent);
    }

    @Override
    public void onCallSessionReconnecting(CallSession callSession) {

    }

    @Override
    public void onCallSessionReconnected(CallSession callSession) {

    }

    @Override
    public void onCallSessionReconnectFailed(CallSession callSession) {

    }

    @Override
    public void onCallSessionEnded(CallSession callSession) {
        // Session end clears both the session and the callback hash.
        resetCallSession();
    }

    public void onMeetStarted(CallSession callSession, MeetSession meetSession) {
        CallSessionEvent callSessionEvent = new CallSessionEvent(callSession, CallSessionEventType.MEET_STARTED);
        EventBus.getDefault().post(callSessionEvent);
    }

    public enum CallSessionEventType {
        MEET_STARTED, ENDED, CALL_STATE_CHANGED;
    }
}
