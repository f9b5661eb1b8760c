/*
 * Base for a call built on a meet session, tracking whether the call is live, whether the
 * connection is being re-established and whether a hang-up is under way. Meet events enter through
 * handleMeetEvent, which routes join events to the subclass's onMeetJoined and reconnect events to
 * onReconnectState. While reconnecting, notifyMeetStarted is stored in pendingReconnectAction and
 * replayed when RECONNECTED arrives. start arms the keep-alive timer, and release stops it and
 * cleans up the session; setListener(null) also triggers release.
 */
package com.belrazo.call2;

import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractCallSession implements CallSession, EventListener {

    private static final String LOG_TAG = "a";
    /**
     * True from construction; cleared by endCall and by a notifyMeetStarted that is not deferred.
     */
    private boolean inCall = false;
    /**
     * Changed only by onReconnectState and release.
     */
    public boolean reconnecting;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set by hangup2 so that leaveIfAlone stops issuing its own leave request.
     */
    public boolean hangingUp;
    public boolean callEnded;
    public MeetSession meetSession;
    public CallSessionListener listener;
    /**
     * Holds at most one deferred action, and a later deferral replaces an earlier one.
     */
    public Runnable pendingReconnectAction;

    public AbstractCallSession(MeetSession meetSession) {
        this.meetSession = meetSession;
        this.inCall = true;
    }

    /**
     * The task first tears the timer down and then calls onKeepAlive, so although it is scheduled
     * with a 90000 ms period it fires once, 90 seconds after start.
     */
    private void startTimer2() {
        Log.i(LOG_TAG, "startTimer()");
        if (this.timer == null) {
            this.timer = new Timer("call_session_timer");
        }

        if (this.timerTask == null) {
            this.timerTask = new TimerTask() {
                public void run() {
                    AbstractCallSession.this.stopTimer2();
                    AbstractCallSession.this.onKeepAlive();
                }
            };
        }

        this.timer.schedule(this.timerTask, 90000L, 90000L);
    }

    private synchronized void stopTimer2() {
        Log.i(LOG_TAG, "stopTimer()");
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

    }

    @Override
    public boolean isInCall() {
        return inCall;
    }

    @Override
    public void endCall() {
        callEnded = true;
        inCall = false;
    }

    /**
     * Returns true and stores a replay of notifyMeetStarted when a reconnect is in progress, so
     * callers must stop and let onReconnectState resume them.
     */
    public boolean deferUntilReconnected() {
        if (reconnecting) {
            Log.w(LOG_TAG, "checkReconnecting: reconnecting...");
            pendingReconnectAction = new Runnable() {
                @Override
                public void run() {
                    AbstractCallSession.this.notifyMeetStarted();
                }
            };
            return true;
        }
        return false;
    }

    public abstract void onMeetJoined();

    public abstract void onKeepAlive();

    /**
     * Nulls the session afterwards, so the count methods then return 0 and hangup2 completes its
     * callback at once.
     */
    public void release() {
        this.stopTimer2();
        if (meetSession != null) {
            meetSession.cleanup();
            meetSession = null;
        }
        reconnecting = false;
    }

    /**
     * Counts only participants in the JOINED state; invited or departed ones are excluded.
     */
    public int countJoinedParticipants() {
        if (this.meetSession == null) {
            return 0;
        }
        List<MeetParticipant> participants = this.meetSession.getParticipants();
        int ret = 0;
        if (participants != null) {
            for (MeetParticipant participant : participants) {
                if (participant.getState() == MeetParticipant.MeetParticipantState.JOINED) {
                    ret += 1;
                }
            }

        }
        return ret;
    }

    @Override
    public MeetSession getMeetSession() {
        return this.meetSession;
    }

    public int countParticipants() {
        if (this.meetSession == null) {
            return 0;
        } else {
            List<MeetParticipant> participants = this.meetSession.getParticipants();
            return participants != null ? participants.size() : 0;
        }
    }

    /**
     * A call that is not live is ignored; during a reconnect the call is deferred, otherwise any
     * pending action is dropped and inCall is cleared.
     */
    public void notifyMeetStarted() {
        Log.i(LOG_TAG, "notifyMeetStarted: mIsCall={}", isInCall());
        if (!this.isInCall()) {
            Log.w(LOG_TAG, "notifyMeetStarted: not in call");
            return;
        }

        if (deferUntilReconnected()) {
            return;
        }

        pendingReconnectAction = null;
        inCall = false;
    }

    /**
     * Example: with one joined participant, a live call and no hang-up under way, the meet is
     * ended or left with no callback and true is returned; with two joined, nothing happens.
     */
    public boolean leaveIfAlone() {
        if (meetSession != null && inCall && countJoinedParticipants() < 2 && !hangingUp) {
            this.meetSession.endOrLeaveMeet((ApiCallback) null);
            return true;
        } else {
            return false;
        }
    }

    public void start() {
        this.startTimer2();
    }

    /**
     * A null listener releases the session; otherwise notifyMeetStarted runs only when more than
     * two participants have already joined.
     */
    @Override
    public void setListener(CallSessionListener listener) {
        this.listener = listener;
        if (listener == null) {
            this.release();
        } else {
            if (countJoinedParticipants() > 2) {
                this.notifyMeetStarted();
            }
        }
    }

    /**
     * Returns the first meet member who is not the current user, or null when there is no session,
     * no meet or no such member.
     */
    @Override
    public User getOtherUser() {
        if (this.meetSession == null) {
            return null;
        } else {
            Meet meet = this.meetSession.getMeet();
            if (meet != null) {
                for (User user : meet.getMembers()) {
                    if (!user.isMyself()) {
                        return user;
                    }
                }
            }

            return null;
        }
    }

    /**
     * RECONNECTED runs the stored action and then clears it; failure or timeout only clears the
     * flag, leaving any stored action in place.
     */
    public void onReconnectState(MeetSession.ReconnectState state) {
        switch (state) {
            case RECONNECTING:
                reconnecting = true;
                break;
            case RECONNECTED: {
                reconnecting = false;
                if (this.pendingReconnectAction != null) {
                    this.pendingReconnectAction.run();
                    this.pendingReconnectAction = null;
                }
                break;
            }
            case RECONNECT_FAILED:
            case RECONNECT_TIMEOUT:
                reconnecting = false;
                break;
            default:
                break;
        }
    }

    /**
     * With no session the callback completes at once with null; otherwise hangingUp is set before
     * the request so leaveIfAlone stays quiet.
     */
    @Override
    public void hangup2(ApiCallback listener) {
        Log.i(LOG_TAG, "hangup() called with listener = {}", listener);
        if (meetSession == null) {
            Log.w(LOG_TAG, "hangup: invalid meet session");
            if (listener != null) {
                listener.onCompleted((Object) null);
            }
        } else {
            hangingUp = true;
            meetSession.endOrLeaveMeet(listener);
        }
    }

    /**
     * Payload types not listed here are ignored.
     */
    public void handleMeetEvent(MeetEventRegistry.SingleObjectPayload payload) {
        switch (payload.getType()) {
            case 257:
                onMeetJoined();
                break;
            case 263:
                onReconnectState(MeetSession.ReconnectState.RECONNECT_FAILED);
                break;
            case 264:
                onReconnectState(MeetSession.ReconnectState.RECONNECTED);
                break;
            case 265:
                onReconnectState(MeetSession.ReconnectState.RECONNECTING);
                break;
            case 266:
                onReconnectState(MeetSession.ReconnectState.RECONNECT_TIMEOUT);
                break;
        }
    }

}
