/*
 * Wraps a meet session as a one-to-one call: it holds the Call, receives meet events through
 * MeetEventRegistry, and writes the call's final status to the call log on hangup, keep-alive
 * timeout or a lone participant leaving. The constructor registers for events, loads a binder
 * interactor for the current meet binder, and starts the session when the local user is host.
 * Ending the call, or a third participant joining, turns the session into an ordinary meet: the
 * binder is tagged, the host invites the peer, and the interactor is released. Static helpers
 * update call logs and find or create a private chat with a user.
 */
package com.belrazo.call3;

import android.os.Handler;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.meet.MeetEventRegistry.FourObjectPayload;
import com.belrazo.binder.ui.meet.MeetEventRegistry.ObjectPayload;
import com.belrazo.binder.ui.meet.MeetEventRegistry.RosterPayload;
import com.belrazo.binder.ui.meet.MeetEventRegistry.SingleObjectPayload;
import com.belrazo.call2.AbstractCallSession;
import com.belrazo.call2.CallSession.CallSessionListener;
import com.belrazo.call4.CallState;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.sdk2.meet.model.CallUtils;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallSessionController extends AbstractCallSession {
    private static final String TAG = "b";
    /**
     * May be null; every instance reader checks it, so a controller built without a call reports a
     * null state and writes no call-log updates.
     */
    private Call call;
    private CallSessionListener callListener;
    /**
     * Makes unregistering happen once, even if release() runs more than once.
     */
    private boolean registered;
    private final UserCallLog callLog;
    /**
     * Built with the no-argument constructor, so it posts to the constructing thread's Looper, and
     * that thread must have one.
     */
    private Handler handler = new Handler();
    /**
     * Set to null by releaseInteractor(); invitePeerToMeet() and switchToMeet() return early after
     * that, so any invite or tag must be sent before the release.
     */
    private BinderInteractorImpl binderInteractor;

    public CallSessionController(Call call, MeetSession meetSession) {
        super(meetSession);
        this.call = call;
        this.callLog = CallUtils.getCallLog(call);

        // Pairs with the unregister in release(); from here the @Subscribe methods below receive
        // payloads.
        MeetEventRegistry.register(this);
        registered = true;

        // Create binder interactor
        binderInteractor = new BinderInteractorImpl();
        // Loaded for the meet binder with no load callback; sendInvite and createUniqueTags later
        // act on this binder.
        binderInteractor.init(null, null);
        binderInteractor.load(LiveMeetManager.getInst().getMeetBinderId(), null);

        // Only the host starts the session from the constructor.
        if (LiveMeetManager.getInst().isHost()) {
            start();
        }
    }

    @Override
    public void release() {
        // Order: parent cleanup, then drop the listener so no further callbacks go out, then free
        // the interactor and stop receiving events; each step is safe to repeat.
        super.release();
        callListener = null;
        releaseInteractor();

        if (registered) {
            MeetEventRegistry.unregister(this);
            registered = false;
        }
    }

    @Override
    public Meet getMeet() {
        return meetSession != null ? meetSession.getMeet() : null;
    }

    @Override
    public void onKeepAlive() {
        // The checks run when the posted task executes, not when onKeepAlive is called. A RINGING
        // call is logged as NO_ANSWER and an INITIALIZED one as FAILED; CONNECTED or any other
        // state is only logged and left as it is.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (meetSession != null && call != null) {
                    Log.w(TAG, "startTimer: timeout, the call will be auto ended");
                    CallState state = call.getCallStatus();
                    if (state == CallState.RINGING) {
                        updateCallLog2(call, CallState.NO_ANSWER, null);
                    } else if (state == CallState.INITIALIZED) {
                        updateCallLog2(call, CallState.FAILED, null);
                    } else {
                        Log.w(TAG, "startTimer: {} is ignoring", state);
                    }
                }
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        // Any event that is not a ReconnectState makes this cast throw ClassCastException.
        MeetSession.ReconnectState ev = (MeetSession.ReconnectState) event;
        onReconnectState(ev);
    }

    @Override
    public void onReconnectState(MeetSession.ReconnectState state) {
        super.onReconnectState(state);
        // The parent always sees the state first; failure and timeout both reach the listener as a
        // failed reconnect, and other states notify nothing.
        switch (state) {
        case RECONNECTED:
            if (callListener != null) {
                callListener.onCallSessionReconnected(this);
            }
            break;
        case RECONNECTING:
            if (callListener != null) {
                callListener.onCallSessionReconnecting(this);
            }
            break;
        case RECONNECT_FAILED:
        case RECONNECT_TIMEOUT:
            if (callListener != null) {
                callListener.onCallSessionReconnectFailed(this);
            }
            break;
        }
    }

    @Override
    public void onMeetJoined() {
        // The listener gets null rather than this session, and is called before release() clears
        // it; otherwise the notification would be lost.
        Log.i(TAG, "onSessionEnded");
        if (callListener != null) {
            callListener.onCallSessionEnded(null);
        }
        release();
    }

    public Call getCall() {
        return call;
    }

    @Override
    public User getOtherUser() {
        // Without a call, falls back to the parent's notion of the other user.
        return call != null ? call.loadPeerUser() : super.getOtherUser();
    }

    @Override
    public void sendDtmf(char code) {
        Log.i(TAG, "sendDtmfCode: code={}", code);
        LiveMeetManager.getInst().sendDtmfCode(code);
    }

    @Override
    public void endCall() {
        // After the parent ends the call, switchCall() asynchronously converts the session into a
        // meet.
        super.endCall();

        switchCall();
    }

    @Override
    public CallState getCallState() {
        return call != null ? call.getCallStatus() : null;
    }

    @Override
    public void hangup2(ApiCallback listener) {
        Log.i(TAG, "hangup() called with listener = {}", listener);
        if (null == call) {
            Log.w(TAG, "hangup: invalid call");
            return;
        }
        // Set before any log update, whichever branch follows.
        hangingUp = true;
        CallState oldState = call.getCallStatus();
        Log.i(TAG, "hangup: old state={}", oldState);
        if (LiveMeetManager.getInst().isHost()) {
            if (oldState == CallState.CONNECTED) {
                updateCallLog2(call, CallState.ENDED, null);
            }

            if (oldState == CallState.INITIALIZED
                    || oldState == CallState.RINGING
                    || oldState == CallState.CONNECTING) {
                updateCallLog2(call, CallState.CANCELED, null);
            }
            super.hangup2(listener);
        } else {
            if (oldState == CallState.CONNECTED && isInCall()) {
                updateCallLog2(call, CallState.ENDED, null);
            }
            super.hangup2(listener);
        }
    }

    @Override
    public boolean leaveIfAlone() {
        // Only when the parent reports leaving and the call was CONNECTED is ENDED written; a
        // ringing or connecting call is left for other paths.
        boolean result = super.leaveIfAlone();
        if (result && call != null) {
            CallState oldState = call.getCallStatus();
            Log.i(TAG, "onRosterLeft: old state={}", oldState);
            if (oldState == CallState.CONNECTED){
                updateCallLog2(call, CallState.ENDED, null);
            }
        }
        return result;
    }

    @Override
    public void setListener(CallSessionListener listener) {
        this.callListener = listener;
    }

    /**
     * Invites the peer's user id to the binder loaded in the constructor. It returns without a
     * callback when there is no call, the peer id is empty or the interactor is already released;
     * the outcome is only logged.
     */
    private void invitePeerToMeet() {
        Log.i(TAG, "invitePeerToMeet");
        if (call == null) return;

        String peerUserId = call.getPeerUserId();
        Log.i(TAG, "invitePeerToMeet: peerUserId={}", peerUserId);

        if (StringUtils2.isEmpty(peerUserId) || null == binderInteractor) {
            return;
        }

        // The invite takes the peer's user id alone: no unique, team or organisation ids, access
        // type 200, no message, e-mail on, not invited directly, as a meet invite.
        List<String> uniqueIds = null;
        List<String> teamIds = null;
        List<Map<String, Object>> orgIds = null;
        String message = null;
        int accessType = 200;
        boolean emailOff = false;
        boolean inviteDirectly = false;
        boolean isMeet = true;
        Interactor.Callback callback = new Interactor.Callback() {
            @Override
            public void onCompleted(Object data) {
                Log.d(TAG, "invitePeerToMeet: onCompleted");
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "invitePeerToMeet: errorCode={}, message={}", errorCode, message);
            }
        };
        binderInteractor.sendInvite(null, Arrays.asList(peerUserId), uniqueIds, teamIds, orgIds, accessType, message, emailOff, inviteDirectly, isMeet, callback);
    }

    private void switchCall() {
        Log.i(TAG, "switchCall: switching");
        // On success: tag the binder, let the host invite the peer, then release the interactor.
        // Both requests are sent before the release, so when the tag request completes its own
        // releaseInteractor() finds null and does nothing. On error the interactor is kept.
        LiveMeetManager.getInst().switchCallToMeet(new Interactor.Callback() {
            @Override
            public void onCompleted(Object data) {
                Log.i(TAG, "switchCallToMeet: completed");
                switchToMeet();
                if (LiveMeetManager.getInst().isHost()) {
                    invitePeerToMeet();
                }
                releaseInteractor();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "switchCallToMeet: errorCode={}, message={}", errorCode, message);
            }
        });
    }

    private void switchToMeet() {
        if (null == binderInteractor) {
            return;
        }

        Map<String, String> meetTags = new HashMap<>();
        // The tag value is the string form of false.
        meetTags.put("API_MXCallFlag", Boolean.FALSE.toString());
        // The completion releases the interactor; if notifyMeetStarted() or switchCall() already
        // did so, that call has no effect.
        binderInteractor.createUniqueTags(meetTags, new Interactor.Callback() {
            @Override
            public void onCompleted(Object data) {
                Log.i(TAG, "switchToMeet: completed");
                releaseInteractor();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "switchToMeet: errorCode={}, message={}", errorCode, message);
            }
        });
    }

    /**
     * Idempotent: cleans up and nulls the interactor once, later calls do nothing.
     */
    private void releaseInteractor() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    @Override
    public void notifyMeetStarted() {
        // The host invite must come before releaseInteractor(), because the invite needs the
        // interactor.
        super.notifyMeetStarted();

        if (LiveMeetManager.getInst().isHost()) {
            invitePeerToMeet();
        }

        releaseInteractor();
    }

    @Subscribe
    public void onAudioEvent(ObjectPayload payload) {
        // Type 1795 turns auto screen-off off and 1794 turns it on; other types are ignored.
        switch (payload.getType()) {
        case 1795:
            LiveMeetManager.getInst().toggleAutoScreenOff(false);
            break;
        case 1794:
            LiveMeetManager.getInst().toggleAutoScreenOff(true);
            break;
        }
    }

    @Subscribe
    public void onSubscribeEvent(RosterPayload payload) {
        switch (payload.getType()) {
        case 1025: // roster joined
            // Example: three joined participants trigger the switch. So does a roster that is not
            // the local user and still waits for a response, while countParticipants() exceeds
            // two. Two joined and no pending invitee keep the call as it is.
            final int joinedCount = countJoinedParticipants();
            boolean inviteCount = false;
            if (!payload.roster.isMyself() && payload.roster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE) {
                inviteCount = true;
            }

            if (joinedCount > 2 || (inviteCount && countParticipants() > 2)) {
                // The tag request goes out first; notifyMeetStarted() then invites and releases,
                // which the tag completion later finds already done.
                switchToMeet();
                notifyMeetStarted();
            }
            break;
        case 1027: // roster left
            leaveIfAlone();
            break;
        }
    }

    @Subscribe
    public void onSubscribeEvent(SingleObjectPayload payload) {
        // All single-object payloads go to the parent's handleMeetEvent.
        handleMeetEvent(payload);
    }

    @Subscribe
    public void onSubscribeEvent(FourObjectPayload payload) {
        payload.getType();
    }

    /**
     * Static accessors expose private or protected members to other code; each dereferences the
     * argument, so a null controller throws NullPointerException.
     */
    public static MeetSession getSession(CallSessionController callSessionController) {
        return callSessionController.meetSession;
    }

    public static Call callOf(CallSessionController callSessionController) {
        return callSessionController.getCall();
    }

    public static void callSwitchToMeet(CallSessionController callSessionController) {
        callSessionController.switchToMeet();
    }

    public static void callInvitePeerToMeet(CallSessionController callSessionController) {
        callSessionController.invitePeerToMeet();
    }

    public static void callReleaseInteractor(CallSessionController callSessionController) {
        callSessionController.releaseInteractor();
    }

    public static String getTag() {
        return TAG;
    }

    public static void updateCallStatus(Call call, CallState state) {
    }

    /**
     * Looks the log up from the given call each time, because it is static and has no instance. If
     * the call, its log or the status is missing, it returns without invoking the listener;
     * otherwise it sends the status code.
     */
    public static void updateCallLog2(Call call, CallState newStatus, Interactor.Callback listener) {
        Log.i(TAG, "updateCallLog: newStatus={}", newStatus);

        UserCallLog callLog = null;
        if (call != null) {
            callLog = CallUtils.getCallLog(call);
        }

        if (callLog == null || newStatus == null) {
            Log.i(TAG, "updateCallLog: call log does not exist!");
            return;
        }

        InteractorFactory.getInstance().makeUserCallLogsInteractor().updateCallLog(callLog, newStatus.getCode(), listener);
    }

    /**
     * Same guards as updateCallLog2, additionally passing who and detail to the update.
     */
    public static void updateCallLogDetails(Call call, CallState newStatus, String who, String detail, Interactor.Callback listener) {
        Log.i(TAG, "updateCallLog: newStatus={}", newStatus);

        UserCallLog callLog = null;
        if (call != null) {
            callLog = CallUtils.getCallLog(call);
        }

        if (callLog == null || newStatus == null) {
            Log.i(TAG, "updateCallLog: call log does not exist!");
            return;
        }

        InteractorFactory.getInstance().makeUserCallLogsInteractor().updateCallLog(callLog, newStatus.getCode(), who, detail, listener);
    }

    /**
     * A null peer fails at once with onError(404). Invitees: for a UserImpl with a user id, the
     * current and peer ids; otherwise the unique id mapped under the peer's org id, or failing
     * that the email. A peer that is not a UserImpl leaves the invitees empty.
     */
    public static void openPrivateChat(final User peer, final Interactor.Callback listener) {
        if (peer == null) {
            Log.w(TAG, "checkPrivateChatExisting(), <peer> cannot be empty!");
            if (listener != null) {
                listener.onError(404, "invalid peer user");
            }
            return;
        }

        final UserBindersInteractor userBindersInteractor = new UserBindersInteractorImpl();

        final String currentUserID = MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId();

        final InviteesVO invitees = new InviteesVO();
        final ArrayList<String> userIdList = new ArrayList<>();
        // The id list is attached to the invitees only in the peer-id branch; the org-id and email
        // branches leave it unused.
        if (StringUtils2.isNotEmpty(currentUserID)) {
            userIdList.add(currentUserID);
        }

        if (peer instanceof UserImpl) {
            String peerUserId = ((UserImpl) peer).getUserObject().getUserId();
            if (StringUtils2.isNotEmpty(peerUserId)) {
                userIdList.add(peerUserId);

                invitees.setUserIds(userIdList);
            } else {
                if (StringUtils2.isNotEmpty(peer.getUniqueId())) {
                    Map<String, List<String>> orgIds = new HashMap<>();
                    List<String> uniqueIds = new ArrayList<>();
                    uniqueIds.add(peer.getUniqueId());
                    orgIds.put(peer.getOrgId(), uniqueIds);
                    Log.i(TAG, "checkPrivateChatExisting: orgIds={}", orgIds);
                    invitees.setOrgIds(orgIds);
                } else if (StringUtils2.isNotEmpty(peer.getEmail())) {
                    List<String> emails = new ArrayList<>();
                    emails.add(peer.getEmail());
                    invitees.setEmails(emails);
                }
            }
        }

        // The first existing conversation wins; a null or empty result starts a new one. Errors
        // from either stage reach the listener.
        userBindersInteractor.retrieveConversations(invitees, new Interactor.Callback() {
            @Override
            public void onCompleted(Object data) {
                List<UserBinder> conversations = (List<UserBinder>) data;
                if (conversations != null && !conversations.isEmpty()) {
                    final UserBinder userBinder = conversations.get(0);
                    if (listener != null) {
                        listener.onCompleted(userBinder);
                    }
                } else {
                    userBindersInteractor.startConversation(invitees, true, new Interactor.Callback() {
                        @Override
                        public void onCompleted(Object data) {
                            UserBinder userBinder = (UserBinder) data;
                            if (listener != null) {
                                listener.onCompleted(userBinder);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "onError: errorCode={}, message={}", errorCode, message);
                            if (listener != null) {
                                listener.onError(errorCode, message);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "onError: errorCode={}, message={}", errorCode, message);
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        });
    }
}
