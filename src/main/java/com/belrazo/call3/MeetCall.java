/*
 * Runs a one-to-one call on top of a meet session and keeps a call state for a listener. The
 * constructor registers for meet events, loads the meet's binder and subscribes to its members,
 * then either starts the session and invites the peer (host) or marks the call connected (guest).
 * Roster, reconnect and keep-alive events move the state from CONNECTING to CONNECTED, or to
 * DECLINED, NO_ANSWER, CANCELED or ENDED once fewer than two participants are joined. When a third
 * person arrives, the binder is tagged as no longer a call and the session is treated as a regular
 * meet. release and cleanupInteractor tear down the shared interactor and the event registration,
 * and later calls skip whatever is already gone.
 */
package com.belrazo.call3;

import android.os.Handler;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.call2.AbstractCallSession;
import com.belrazo.call4.CallState;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetParticipantImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetCall extends AbstractCallSession {
    private static final String TAG = "a";
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * call; onKeepAlive runs its check there.
     */
    private Handler handler = new Handler();

    private final UserBinder userBinder;
    /**
     * Not final because onBinderMembersCreated can swap it for a UserImpl that wraps the matching
     * binder member.
     */
    private User peer;
    /**
     * Stays null on the host path until a roster event sets it, and is reset to null by release.
     */
    private CallState callState;
    private final Meet meet;
    private BinderInteractor binderInteractor;
    /**
     * Lets release unregister only once, even if release runs more than once.
     */
    private boolean eventBusRegistered;

    public MeetCall(User peer, Meet meet, MeetSession meetSession) {
        this(peer, meet, meetSession, null);
    }

    public MeetCall(User peer, Meet meet, MeetSession meetSession,
            final Interactor.Callback completion) {
        super(meetSession);
        this.peer = peer;
        this.meet = meet;
        // Registers before anything else so both onSubscribeEvent overloads receive payloads;
        // release undoes this.
        MeetEventRegistry.register(this);
        eventBusRegistered = true;

        // The Meet passed in must be a MeetImpl, or this cast throws ClassCastException.
        userBinder = ((MeetImpl) meet).getUserBinder();
        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderUpToDate() {

            }

            @Override
            public void onBinderUpToDateFailed(int i, String s) {

            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> list) {
                // Only the first member equal to the peer's user object is used, and nothing
                // happens when peer is null.
                for (BinderMember member : list) {
                    if (MeetCall.this.peer != null
                            && ((UserImpl) MeetCall.this.peer).getUserObject().equals(member)) {
                        MeetCall.this.peer = new UserImpl(member);
                        break;
                    }
                }
            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> list) {
            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> list) {
                // Only the host ends the call here. It calls the superclass hangup2 directly so
                // the override below cannot overwrite DECLINED with CANCELED.
                if (LiveMeetManager.getInst().isHost()) {
                    if (countJoinedParticipants() < 2 && isInCall()) {
                        callState = CallState.DECLINED;
                        if (listener != null) {
                            listener.onCallStateChanged(callState);
                        }
                        MeetCall.super.hangup2(null);
                    }
                }
            }

            @Override
            public void onBinderMemberTyping(BinderMember binderMember, long l) {
            }

            @Override
            public void onBinderDeleted() {
            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
            }

            @Override
            public void onBinderUpdated() {
            }

            @Override
            public void onBinderThumbnailUpdated() {
            }

            @Override
            public void onBinderLoadSuccess(boolean b) {
            }

            @Override
            public void onBinderLoadFailed(int i, String s) {
            }

            @Override
            public void onBinderLoadError(int i, String s) {
            }
        }, null);
        // Member callbacks above only fire after the binder is loaded and its members are
        // subscribed.
        binderInteractor.load(userBinder, null);
        binderInteractor.subscribeMembers(null);

        if (LiveMeetManager.getInst().isHost()) {
            start();
            // No invitation is sent when there is no binder or the binder has a nonzero scheduled
            // start time; completion then fires at once.
            if (userBinder == null || userBinder.getScheduledStartTime() != 0) {
                if (completion != null) {
                    completion.onCompleted(this);
                }
            } else {
                sendMeetInvitation(peer, completion);
            }
        } else {
            // A guest is treated as connected from the start.
            callState = CallState.CONNECTED;
            if (completion != null) {
                completion.onCompleted(this);
            }
        }
    }

    /**
     * Checks only the first participant whose roster is not this user, because of the break below.
     * CONNECTING becomes CONNECTED if that peer is in either the VoIP or the telephony channel.
     * With no session, no participants or no listener, the state stays the same.
     */
    private void checkPeerJoined() {
        if (meetSession == null) {
            Log.w(TAG, "checkPeerJoined: no meet session");
            return;
        }

        List<MeetParticipant> participants = meetSession.getParticipants();
        if (participants == null) {
            return;
        }
        for (MeetParticipant participant : participants) {
            SessionRoster roster = ((MeetParticipantImpl) participant).getSessionRoster();
            if (roster != null && !roster.isMyself()) {
                boolean isVoipJoined = roster.isInVoipChannel();
                boolean isTelJoined = roster.isInTelephonyChannel();
                Log.i(TAG, "checkPeerJoined: isVoipJoined={}, isTelJoined={}", isVoipJoined,
                        isTelJoined);
                if (listener != null && callState == CallState.CONNECTING
                        && (isVoipJoined || isTelJoined)) {
                    callState = CallState.CONNECTED;
                    listener.onCallStateChanged(callState);
                }
                break;
            }
        }
    }

    @Override
    public void sendDtmf(char c) {
        // Always throws; DTMF is not offered on this call type.
        throw new UnsupportedOperationException("Not support for Belrazo Audio");
    }

    /**
     * Sets the API_MXCallFlag tag to "false" on the binder. On success the interactor is cleaned
     * up, and on error it is kept. After cleanup the method does nothing.
     */
    private void switchToMeet() {
        if (binderInteractor != null) {
            Map<String, String> extras = new HashMap<>();
            extras.put("API_MXCallFlag", Boolean.FALSE.toString());
            binderInteractor.createUniqueTags(extras, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    Log.i(getTag(), "switchToMeet: completed");
                    // When notifyMeetStarted has already cleaned up, this second cleanup finds a
                    // null interactor and does nothing.
                    cleanupInteractor();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(getTag(), "switchToMeet: errorCode={}, message={}", errorCode,
                            errorMessage);
                }
            });
        }
    }

    private void cleanupInteractor() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    @Override
    public User getOtherUser() {
        // Falls back to the peer given to the constructor, or its replacement from the member
        // callback, when the superclass has no other user.
        User user = super.getOtherUser();
        return user == null ? peer : user;
    }

    @Override
    public Meet getMeet() {
        return meet;
    }

    @Override
    public boolean leaveIfAlone() {
        // DECLINED is set only when a listener exists and no hangup is in progress. The superclass
        // decides whether to leave and supplies the return value, while outside a call this
        // returns false.
        if (meetSession != null && isInCall()) {
            // No more participant
            if (countJoinedParticipants() < 2 && !hangingUp) {
                if (listener != null) {
                    callState = CallState.DECLINED;
                    listener.onCallStateChanged(callState);
                }
            }
            return super.leaveIfAlone();
        }
        return false;
    }

    @Override
    public void endCall() {
        super.endCall();
        switchToMeet();
    }

    @Override
    public void onMeetJoined() {
        Log.i(TAG, "onSessionEnded: mCallState={}", callState);
        // Any other state, such as DECLINED or NO_ANSWER, is kept so the listener sees the earlier
        // reason instead of ENDED.
        if (callState == null || callState == CallState.CONNECTED
                || callState == CallState.CONNECTING) {
            callState = CallState.ENDED;
        }
        if (listener != null) {
            listener.onCallStateChanged(callState);
            listener.onCallSessionEnded(this);
        }
        // Runs after the listener callbacks, so the listener still sees the final state before
        // release sets it to null.
        release();
    }

    @Override
    public void onReconnectState(final MeetSession.ReconnectState state) {
        super.onReconnectState(state);
        // After reconnecting, the roster is checked again so a peer already in a channel moves the
        // call to CONNECTED.
        if (state == MeetSession.ReconnectState.RECONNECTED) {
            checkPeerJoined();
        }
    }

    @Override
    public void onKeepAlive() {
        // Posted so the participant check and hangup run on the handler's thread. The superclass
        // hangup2 is called directly so NO_ANSWER is not replaced by CANCELED.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (countJoinedParticipants() < 2 && isInCall()) {
                    callState = CallState.NO_ANSWER;
                    if (listener != null) {
                        listener.onCallStateChanged(callState);
                    }
                    MeetCall.super.hangup2(null);
                }
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        // Every event is cast to ReconnectState, so any other event type throws
        // ClassCastException.
        onReconnectState((MeetSession.ReconnectState) event);
    }

    @Subscribe
    public void onSubscribeEvent(final MeetEventRegistry.RosterPayload payload) {
        switch (payload.getType()) {
            case 1026: // roster updated
                // A channel counts only when the update type matches it, so a VoIP flag on a
                // telephony update is ignored.
                boolean isVoipJoined = payload.roster.getUpdatedType() == SessionRoster.UpdatedType.Voip
                        && payload.roster.isInVoipChannel();
                boolean isTelJoined = payload.roster.getUpdatedType() == SessionRoster.UpdatedType.Telephony
                        && payload.roster.isInTelephonyChannel();
                // Only another user's roster can promote CONNECTING to CONNECTED.
                if (listener != null && !payload.roster.isMyself() && callState == CallState.CONNECTING
                        && (isVoipJoined || isTelJoined)) {
                    Log.i(TAG, "Callback_onUserRosterUpdated: isVoipJoined={}, isTelJoined={}, mCallState={}, roster={}", isVoipJoined,
                            isTelJoined, callState, payload.roster);
                    callState = CallState.CONNECTED;
                    listener.onCallStateChanged(callState);
                }
                break;
            case 1025: // user entered the roster
                // Example: host and peer joined gives 2, so the call goes to CONNECTING; a third
                // user joining gives 3, so the branch below turns the call into a meet.
                int joinedUserCount = countJoinedParticipants();
                Log.i(TAG, "Callback_onUserRosterEnter: joinedUserCount={}, roster={}", joinedUserCount, payload.roster);
                if (listener != null && !payload.roster.isMyself()
                        && payload.roster.getInvitedState() == SessionRoster.InviteState.JOINED) {
                    if (joinedUserCount == 2) {
                        callState = CallState.CONNECTING;
                        listener.onCallStateChanged(callState);
                    }
                }
                // Also covers a user who was invited but has not answered. Example: two joined
                // plus one waiting makes countParticipants 3.
                boolean isUserWaitForResponse = !payload.roster.isMyself()
                        && payload.roster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE;
                // More than two people involved: the call turns into a regular meet
                if (joinedUserCount > 2 || (isUserWaitForResponse && countParticipants() > 2)) {
                    switchToMeet();
                    notifyMeetStarted();
                }
                break;
            case 1027: // user left the roster
                leaveIfAlone();
                break;
        }
    }

    @Subscribe
    public void onSubscribeEvent(final MeetEventRegistry.SingleObjectPayload payload) {
        // Single-object payloads go to the superclass handler without changes.
        handleMeetEvent(payload);
    }

    @Override
    public void release() {
        // The superclass is released first, then the state, the interactor and the event
        // registration are cleared.
        super.release();
        callState = null;
        cleanupInteractor();
        if (eventBusRegistered) {
            MeetEventRegistry.unregister(this);
            eventBusRegistered = false;
        }
    }

    @Override
    public void notifyMeetStarted() {
        super.notifyMeetStarted();
        // Once the call has become a meet, binder member tracking is no longer used.
        cleanupInteractor();
    }

    /**
     * Picks exactly one identifier in this order: user id, then email, then unique id. The unique
     * id goes in the same-org list if the peer's org matches the current user's org; otherwise it
     * goes in eids under the peer's org. names is always null. With a null peer the method returns
     * and completion is never invoked.
     */
    private void sendMeetInvitation(User peer, final Interactor.Callback completion) {
        Log.i(TAG, "sendMeetInvitation: peer={}", peer);
        if (peer == null) {
            Log.w(TAG, "sendMeetInvitation: no peer info");
            return;
        }
        UserObject user = ((UserImpl) peer).getUserObject();
        List<String> names = null, emails = null, ids = null, sameOrgUsers = new ArrayList<>();
        Map<String, List<String>> eids = new HashMap<>();
        if (!StringUtils2.isEmpty(user.getUserId())) {
            ids = new ArrayList<>();
            ids.add(user.getUserId());
        } else if (!StringUtils2.isEmpty(user.getEmail())) {
            emails = new ArrayList<>();
            emails.add(user.getEmail());
        } else {
            if (StringUtils.equals(MyProfileInteractorImpl.getInstance().getCurrentUser().getOrgId(),
                    peer.getOrgId())) {
                sameOrgUsers.add(peer.getUniqueId());
            } else {
                List<String> uniqueIds = new ArrayList<>();
                uniqueIds.add(peer.getUniqueId());
                eids.put(peer.getOrgId(), uniqueIds);
            }
        }
        // On success completion receives this call; on failure it receives the session error's
        // code and message.
        LiveMeetManager.getInst().invite(emails, ids, sameOrgUsers, names, eids,
                null, new com.belrazo.meetsdk.ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        Log.i(getTag(), "sendMeetInvitation: completed");
                        if (completion != null) {
                            completion.onCompleted(MeetCall.this);
                        }
                    }

                    @Override
                    public void onFailed(SessionError sessionError) {
                        Log.e(getTag(), "sendMeetInvitation: error={}", sessionError);
                        if (completion != null) {
                            completion.onError(sessionError.getErrorCode(),
                                    sessionError.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public CallState getCallState() {
        return callState;
    }

    @Override
    public void hangup2(ApiCallback completion) {
        // Only a host with fewer than two joined participants reports CANCELED; a guest hangup
        // leaves the state unchanged before delegating.
        if (LiveMeetManager.getInst().isHost() && countJoinedParticipants() < 2) {
            callState = CallState.CANCELED;
            if (listener != null) {
                listener.onCallStateChanged(callState);
            }
        }
        super.hangup2(completion);
    }

    /**
     * Static so the anonymous callbacks above can log under the same tag.
     */
    public static String getTag() {
        return TAG;
    }
}
