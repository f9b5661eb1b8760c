/*
 * Contract for a single call: the remote user, DTMF tones, hang-up, call and meet state, and a
 * listener for end and reconnect notifications.
 */
package com.belrazo.call2;

import com.belrazo.call4.CallState;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;

public interface CallSession {

    User getOtherUser();

    void sendDtmf(char dtmf);

    void setListener(CallSessionListener listener);

    void hangup2(ApiCallback listener);

    boolean isInCall();

    void endCall();

    Meet getMeet();

    CallState getCallState();

    MeetSession getMeetSession();

    /**
     * Told when an invite to the call's meet has gone out (LiveMeetPresenterImpl, after the view is told); a
     * hook for sessions that follow their invites: none of the sessions in the tree does, so by default nothing.
     */
    default void onInviteSent() {
    }

    /**
     * Callbacks an implementation raises as the call ends, reconnects or changes state; each
     * passes the session so one listener can serve several.
     */
    interface CallSessionListener {
        void onCallSessionEnded(CallSession callSession);

        void onCallSessionReconnecting(CallSession callSession);

        void onCallSessionReconnected(CallSession callSession);

        void onCallSessionReconnectFailed(CallSession callSession);

        void onCallStateChanged(CallState callState);
    }
}
