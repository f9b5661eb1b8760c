/*
 * Wraps one live meeting for SDK callers: each instance is tied to a UserBinder, keeps at most one
 * listener per meeting event kind, and turns payloads from the meet event registry into calls on
 * those listeners. Requests such as leaving, inviting, muting, audio, video and sharing go to the
 * LiveMeetManager singleton, and its SessionError failures are usually mapped to SDK error codes
 * and messages before reaching the caller's ApiCallback. Instances are cached in
 * ActionListenerManager under the meet ID with the key "MeetSession", and fromBinder and the
 * Parcelable CREATOR look there before building a new one. cleanup clears every listener,
 * unregisters and drops the cache entry; checkup re-registers a cleaned-up instance, and a
 * meet-ended payload runs cleanup by itself.
 */
package com.belrazo.sdk.meet.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetExpiredData;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-session state is the wrapped Meet, the listener fields and the cleanup flag; all meeting
 * actions act on whatever meeting LiveMeetManager currently holds, not on a meeting chosen through
 * this object.
 */
public class MeetSessionImpl implements MeetSession {
    /**
     * Used as the log tag for every message here and returned unchanged by getTag.
     */
    private static final String logTag = "MeetSessionImpl";
    /**
     * Each listener field holds a single listener: a setter replaces the previous one, and null
     * turns that event kind off, since every handler below checks for null before calling.
     */
    private EventListener<List<User>> usersInvitedListener;
    private EventListener<String> recordingUrlReadyListener;
    private EventListener<MeetExpiredData> meetWillExpiredListener;
    private EventListener<Integer> meetExpiredListener;
    private EventListener<MeetSession.ReconnectState> reconnectListener;
    private EventListener<Void> meetEndedListener;
    private EventListener<MeetSession.VoIPState> voIPStateListener;
    private EventListener<MeetSession.VideoState> videoStateListener;
    private EventListener<MeetSession.ScreenShareState> screenShareStateListener;
    private EventListener<MeetSession.FileShareState> fileShareStateListener;
    private EventListener<MeetParticipant> participantUpdatedListener;
    private EventListener<MeetParticipant> participantJoinedListener;
    private EventListener<MeetParticipant> participantLeftListener;
    /**
     * Built once from the binder in the constructor and never replaced, so its ID is also the
     * cache key used when registering and removing this instance.
     */
    private final Meet meet;
    /**
     * Set true only by cleanup; checkup reads it to decide whether registration has to be
     * repeated.
     */
    private boolean cleanedUp = false;

    public MeetSessionImpl(UserBinder binder) {
        meet = new MeetImpl(binder);
        ActionListenerManager.getInstance().putObject(meet.getID(), "MeetSession", this);
        MeetEventRegistry.register(this);
        cleanedUp = false;
    }

    /**
     * Returns null for a null binder; otherwise prefers the cached object, cast to
     * MeetSessionImpl, and only constructs (and thereby caches and registers) a new session when
     * the lookup finds nothing.
     */
    private static MeetSessionImpl findOrCreate(UserBinder binder) {
        if (binder == null) {
            return null;
        }
        MeetSessionImpl meetSession = (MeetSessionImpl) ActionListenerManager.getInstance().getObject(binder.getSessionKey(), "MeetSession");
        if (meetSession != null) {
            return meetSession;
        } else {
            return new MeetSessionImpl(binder);
        }
    }

    /**
     * Repeats the constructor's caching and registration, but only after cleanup has run; on a
     * session that was never cleaned up it does nothing, so calling it repeatedly is harmless.
     */
    public void checkup() {
        if (cleanedUp) {
            ActionListenerManager.getInstance().putObject(meet.getID(), "MeetSession", this);
            MeetEventRegistry.register(this);
        }
    }

    /**
     * Listeners are cleared first, through the setters, so any handler that still runs afterwards
     * finds null and calls nothing; then the bus registration and the cache entry are removed and
     * the flag records that checkup must re-register.
     */
    public void cleanup() {
        setOnMeetEndedEventListener(null);
        setOnMeetExpiredEventListener(null);
        setOnMeetWillExpiredEventListener(null);
        setOnReconnectEventListener(null);
        setOnRecordingUrlReadyEventListener(null);
        setOnScreenShareStateEventListener(null);
        setOnFileShareStateEventListener(null);
        setOnVideoStateEventListener(null);
        setOnVoIPStateEventListener(null);
        setOnUsersInvitedEventListener(null);
        setOnParticipantUpdatedEventListener(null);
        setOnParticipantJoinedEventListener(null);
        setOnParticipantLeftEventListener(null);
        MeetEventRegistry.unregister(this);
        ActionListenerManager.getInstance().removeObject(meet.getID(), "MeetSession");
        cleanedUp = true;
    }

    /**
     * The caller learns the ID of the meeting that was left or ended; on failure it gets an SDK
     * error code and message instead of the raw SessionError.
     */
    public void endOrLeaveMeet(@NonNull final ApiCallback<String> apiCallback) {
        Log.i(logTag, "endOrLeaveMeet() called with: apiCallback = {}", apiCallback);

        // Read before leaving, so the value handed to onCompleted is the ID of the meeting this
        // call left, whatever the manager holds afterwards.
        final String meetId = LiveMeetManager.getInst().getMeetId();
        LiveMeetManager.getInst().leaveOrEndMeet(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(logTag, "endOrLeaveMeet: success with meetId = {}", meetId);
                if (apiCallback != null) {
                    apiCallback.onCompleted(meetId);
                }
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e(logTag, "endOrLeaveMeet: onFailed() called with: error = {}", error);
                if (apiCallback != null) {
                    // The SessionError becomes an SDK code first, and the message is derived from
                    // that converted code rather than taken from the error.
                    int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error);
                    String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                    apiCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    public Meet getMeet() {
        return meet;
    }

    public EventListener<Integer> getOnMeetExpiredEventListener() {
        return meetExpiredListener;
    }

    public EventListener<MeetExpiredData> getOnMeetWillExpiredEventListener() {
        return meetWillExpiredListener;
    }

    public EventListener<String> getOnRecordingUrlReady() {
        return recordingUrlReadyListener;
    }

    public EventListener<List<User>> getOnUsersInvitedEventListener() {
        return usersInvitedListener;
    }

    /**
     * Returns null when the manager returns null; otherwise each SessionRoster is wrapped in a new
     * MeetParticipantImpl.
     */
    public List<MeetParticipant> getParticipants() {
        return wrapParticipants(LiveMeetManager.getInst().getAllParticipants());
    }

    /**
     * Invites users by unique ID within one organization, but only after the session owner's
     * capabilities are fetched and the meeting-size limit is checked against them.
     */
    public void inviteParticipants(String orgId, @NonNull List<String> uniqueIDs,
            @NonNull final ApiCallback<Void> apiCallback) {
        Log.i(logTag, "inviteParticipants() called with: orgId = {}, uniqueIDs = {}, apiCallback = {}",
                orgId,
                uniqueIDs,
                apiCallback);

        final LiveMeetManager liveMeetManager = LiveMeetManager.getInst();

        final String topic = liveMeetManager.getMeetId();
        // The limit check and the invite both run inside this callback, so nothing is sent until
        // the capability fetch has finished successfully.
        InteractorFactory.getInstance().makeUserCapInteractor().fetchSessionOwnerCap(topic, new Interactor.Callback<Void>() {
            public void onSuccess(Void data) {
                // A limit of zero or less means no limit. Example: limit 10, three IDs to invite
                // and eight rosters already JOINED gives a count of 11, which exceeds 10, so error
                // 4 is returned and no invite is sent.
                long maxValue = UserCapUtil.getSessionUserMaxValue();
                int count = uniqueIDs.size();
                List<Participant> participants = liveMeetManager.getAllParticipants();
                for (Participant item : participants) {
                    // Only rosters in the JOINED state count toward the limit; participants that
                    // are merely invited, or that are not SessionRoster objects, are not counted.
                    if (item != null && item instanceof SessionRoster) {
                        if (((SessionRoster) item).getInvitedState()
                                == SessionRoster.InviteState.JOINED) {
                            count++;
                        }
                    }
                }
                if (maxValue > 0 && (count > maxValue)) {
                    Log.e(logTag,
                            "inviteParticipants: number of meet members exceeded.");
                    if (apiCallback != null) {
                        String message = ErrorCodeUtils.convertToSDKErrorMessage(4);
                        apiCallback.onError(4, message);
                    }
                    return;
                }
                Map<String, List<String>> groupIds = new HashMap<>();
                // An empty orgId falls back to the org of the local user's roster, and all IDs are
                // grouped under that single org key.
                groupIds.put(TextUtils.isEmpty(orgId) ? liveMeetManager.getMyRoster().getOrgId() : orgId, uniqueIDs);
                // The other target parameters are passed as null and the trailing text as an empty
                // string, so the only targets are the grouped IDs in the map.
                LiveMeetManager.getInst().invite(null, null, null, null, groupIds, "", new com.belrazo.meetsdk.ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        Log.i(logTag, "inviteParticipants: success");
                        if (apiCallback != null) {
                            apiCallback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onFailed(SessionError error) {
                        Log.e(logTag, "inviteParticipants: onFailed() called with: error = {}", error);
                        if (apiCallback != null) {
                            int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error);
                            String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                            apiCallback.onError(errorCode, errorMsg);
                        }
                    }
                });
            }

            // Success through onCompleted is routed to onSuccess so both callback paths run the
            // same limit check and invite.
            @Override
            public void onCompleted(Void data) {
                onSuccess(data);
            }

            @Override
            public void onError(int errCode, String message) {
                Log.e(logTag, "inviteParticipants: onError() called with: errorCode = {}, message = {}", errCode, message);
                if (apiCallback != null) {
                    // The int overload converts the interactor's error code; the message again
                    // comes from the converted code.
                    int errorCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                    String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                    apiCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Joins meeting audio, passing the muted flag and true to joinAudio. apiCallback is called
     * without a null check, so it must be non-null, and failures pass the SessionError code and
     * message through unconverted.
     */
    public void joinVoIP(boolean muted, @NonNull final ApiCallback<Void> apiCallback) {
        Log.i(logTag, "joinVoIP() called with: status = {}, apiCallback = {}", muted, apiCallback);

        LiveMeetManager.getInst().joinAudio(muted, true, new LiveMeetManager.OnAudioAutoJoinCallback() {
            @Override
            public void onAudioAutoJoinFailed(SessionError error) {
                Log.e(logTag, "joinVoIP(): onError() called with: errorCode = {}, message = {}", error.getErrorCode(), error.getErrorMessage());
                apiCallback.onError(error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAudioAutoJoined() {
                Log.i(logTag, "joinVoIP() called success.");
                apiCallback.onCompleted(null);
            }
        });
    }

    /**
     * The result of leaveAudio is not reported to the caller either way; a VoIP state listener can
     * learn of the change only through onAudioEvent when the audio-left payload arrives.
     */
    public void leaveVoIP() {
        Log.i(logTag, "leaveVoIP() called.");

        LiveMeetManager.getInst().leaveAudio(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {

            }

            @Override
            public void onFailed(SessionError error) {

            }
        });
    }

    /**
     * Setting mute needs the local roster, membership in the VoIP channel and a VoIP provider; if
     * any is missing the caller gets onError with code 0 and an empty message and the provider is
     * never called.
     */
    public void mute(boolean mute, @NonNull final ApiCallback<Void> apiCallback) {
        Log.i(logTag, "mute() called with mute = {}, listener = {}", mute, apiCallback);

        SessionRoster sessionRoster = LiveMeetManager.getInst().getMyRoster();
        if (sessionRoster == null) {
            Log.e(logTag, "mute failed with my roster null.");
            apiCallback.onError(0, "");
            return;
        }

        if (!sessionRoster.isInVoipChannel() || LiveMeetManager.getInst().getVoipProvider() == null) {
            Log.e(logTag, "mute failed : VOIP channel {} and VOIP provider is {}.", sessionRoster.isInVoipChannel(), LiveMeetManager.getInst()
                    .getVoipProvider());
            if (apiCallback != null) {
                apiCallback.onError(0, "");
            }
            return;
        }

        // One adapter serves both muteSelf and unmuteSelf, forwarding success and passing failure
        // codes and messages through without conversion.
        com.belrazo.meetsdk.ApiCallback callback = new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(logTag, "mute() success.");
                if (apiCallback != null) {
                    apiCallback.onCompleted(result);
                }
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e(logTag, "mute() failed with errorCode = {} and errorMessage = {}", error.getErrorCode(), error.getErrorMessage());
                if (apiCallback != null) {
                    apiCallback.onError(error.getErrorCode(), error.getErrorMessage());
                }
            }
        };
        // The provider is called only when the requested state differs from the roster's current
        // state. Example: mute=true while isVoipMuted() is already true falls to the last branch
        // and completes at once with null.
        if (!mute && sessionRoster.isVoipMuted()) {
            LiveMeetManager.getInst().getVoipProvider().unmuteSelf(callback);
        } else if (mute && !sessionRoster.isVoipMuted()) {
            LiveMeetManager.getInst().getVoipProvider().muteSelf(callback);
        } else {
            Log.i(logTag, "mute() done, already in {} status.", mute?"mute":"unmute");
            if (apiCallback != null) {
                apiCallback.onCompleted(null);
            }
        }

    }

    /**
     * Unknown payload types fall to the default case and are dropped, as are known types when no
     * VoIP listener is set.
     */
    @Subscribe
    public void onAudioEvent(MeetEventRegistry.ObjectPayload objectPayload) {
        // 1794: audio joined, 1795: audio left
        switch (objectPayload.getType()) {
            case 1794:
                if (voIPStateListener != null) {
                    voIPStateListener.onEvent(MeetSession.VoIPState.VoIP_JOINED);
                }
                break;
            case 1795:
                if (voIPStateListener != null) {
                    voIPStateListener.onEvent(MeetSession.VoIPState.VoIP_LEFT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every reported roster change builds a new MeetParticipantImpl wrapper, so listeners should
     * not rely on getting the same object twice for one participant.
     */
    @Subscribe
    public void onRosterEvent(MeetEventRegistry.RosterPayload rosterPayload) {
        // 1025: joined, 1026: updated, 1027: left, 1033: video on/off
        switch (rosterPayload.getType()) {
            case 1025:
                SessionRoster roster = rosterPayload.roster;
                // A roster added in any invite state other than JOINED is not reported as a join.
                if (roster.getInvitedState() == SessionRoster.InviteState.JOINED) {
                    if (participantJoinedListener != null) {
                        participantJoinedListener.onEvent(new MeetParticipantImpl(roster));
                    }
                }
                break;
            case 1026:
                if (participantUpdatedListener != null) {
                    participantUpdatedListener.onEvent(new MeetParticipantImpl(rosterPayload.roster));
                }
                break;
            case 1027:
                if (participantLeftListener != null) {
                    participantLeftListener.onEvent(new MeetParticipantImpl(rosterPayload.roster));
                }
                break;
            case 1033:
                if (videoStateListener != null) {
                    // Any value other than Boolean.TRUE, including null, is reported as
                    // VIDEO_STOPPED.
                    videoStateListener.onEvent(rosterPayload.value == Boolean.TRUE ? MeetSession.VideoState.VIDEO_STARTED : MeetSession.VideoState.VIDEO_STOPPED);
                }
                break;
            default:
                break;
        }
    }

    /**
     * File-share and screen-share payloads go to separate listeners; other types are ignored.
     */
    @Subscribe
    public void onShareEvent(MeetEventRegistry.FourObjectPayload fourObjectPayload) {
        // 517/518: file share start/stop, 519/520: screen share start/stop
        switch (fourObjectPayload.getType()) {
            case 517:
                if (fileShareStateListener != null) {
                    fileShareStateListener.onEvent(MeetSession.FileShareState.FILE_SHARE_STARTED);
                }
                break;
            case 518:
                if (fileShareStateListener != null) {
                    fileShareStateListener.onEvent(MeetSession.FileShareState.FILE_SHARE_STOPPED);
                }
                break;
            case 519:
                if (screenShareStateListener != null) {
                    screenShareStateListener.onEvent(MeetSession.ScreenShareState.SCREEN_SHARE_STARTED);
                }
                break;
            case 520:
                if (screenShareStateListener != null) {
                    screenShareStateListener.onEvent(MeetSession.ScreenShareState.SCREEN_SHARE_STOPPED);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the meeting-ended payload and the four reconnect payloads; each reconnect code maps
     * to exactly one ReconnectState value.
     */
    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.SingleObjectPayload singleObjectPayload) {
        // 257: meet ended, 263-266: reconnect states
        switch (singleObjectPayload.getType()) {
            // The order matters: the meet is marked ended first so a listener querying it sees
            // that state; the listener is called before cleanup because cleanup sets it to null,
            // and cleanup then stops further events for this session.
            case 257:
                if (meet != null) {
                    ((MeetImpl) meet).setMeetEnded(true);
                }
                if (meetEndedListener != null) {
                    meetEndedListener.onEvent(null);
                }
                cleanup();
                break;
            case 265:
                if (reconnectListener != null) {
                    reconnectListener.onEvent(MeetSession.ReconnectState.RECONNECTING);
                }
                break;
            case 264:
                if (reconnectListener != null) {
                    reconnectListener.onEvent(MeetSession.ReconnectState.RECONNECTED);
                }
                break;
            case 266:
                if (reconnectListener != null) {
                    reconnectListener.onEvent(MeetSession.ReconnectState.RECONNECT_TIMEOUT);
                }
                break;
            case 263:
                if (reconnectListener != null) {
                    reconnectListener.onEvent(MeetSession.ReconnectState.RECONNECT_FAILED);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Like every setter here, this replaces any earlier listener; there is no list of subscribers.
     */
    public void setOnFileShareStateEventListener(EventListener<MeetSession.FileShareState> eventListener) {
        fileShareStateListener = eventListener;
    }

    public void setOnMeetEndedEventListener(EventListener<Void> eventListener) {
        meetEndedListener = eventListener;
    }

    public void setOnMeetExpiredEventListener(EventListener<Integer> eventListener) {
        meetExpiredListener = eventListener;
    }

    public void setOnMeetWillExpiredEventListener(EventListener<MeetExpiredData> eventListener) {
        meetWillExpiredListener = eventListener;
    }

    public void setOnParticipantJoinedEventListener(EventListener<MeetParticipant> eventListener) {
        participantJoinedListener = eventListener;
    }

    public void setOnParticipantLeftEventListener(EventListener<MeetParticipant> eventListener) {
        participantLeftListener = eventListener;
    }

    public void setOnParticipantUpdatedEventListener(EventListener<MeetParticipant> eventListener) {
        participantUpdatedListener = eventListener;
    }

    public void setOnReconnectEventListener(EventListener<MeetSession.ReconnectState> eventListener) {
        reconnectListener = eventListener;
    }

    public void setOnRecordingUrlReadyEventListener(EventListener<String> eventListener) {
        recordingUrlReadyListener = eventListener;
    }

    public void setOnScreenShareStateEventListener(EventListener<MeetSession.ScreenShareState> eventListener) {
        screenShareStateListener = eventListener;
    }

    public void setOnUsersInvitedEventListener(EventListener<List<User>> eventListener) {
        usersInvitedListener = eventListener;
    }

    public void setOnVideoStateEventListener(EventListener<MeetSession.VideoState> eventListener) {
        videoStateListener = eventListener;
    }

    public void setOnVoIPStateEventListener(EventListener<MeetSession.VoIPState> eventListener) {
        voIPStateListener = eventListener;
    }

    /**
     * apiCallback is used without a null check on both paths, so it must be non-null; failures are
     * converted to SDK codes and messages.
     */
    public void startFileSharing(String filePath, @NonNull final ApiCallback<Void> apiCallback) {
        Log.i(logTag, "startFileSharing() called with filePath = {}, callback = {}.", filePath, apiCallback);

        LiveMeetManager.getInst().startShareWithFile(filePath, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(logTag, "startFileSharing() success.");
                apiCallback.onCompleted(null);
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e(logTag, "startFileSharing(): onError() called with: errorCode = {}, message = {}", error.getErrorCode(), error.getErrorMessage());
                int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error);
                String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                apiCallback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Same contract as startFileSharing: a non-null callback is required and failures are
     * converted to SDK codes.
     */
    public void startScreenSharing(@NonNull final ApiCallback<Void> apiCallback) {
        Log.i(logTag, "startScreenSharing() called with callback = {}.", apiCallback);

        LiveMeetManager.getInst().startScreenShare(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(logTag, "startScreenSharing() success.");
                apiCallback.onCompleted(null);
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e(logTag, "startScreenSharing(): onError() called with: errorCode = {}, message = {}", error.getErrorCode(), error.getErrorMessage());
                int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error);
                String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                apiCallback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * The camera argument is handed unchanged to LiveMeetManager.startVideo; a non-null callback
     * is required and failures are converted to SDK codes.
     */
    public void startVideo(int camera, @NonNull final ApiCallback<Void> apiCallback) {
        Log.i(logTag, "startVideo() called with cameraId = {}, callback = {}.", camera, apiCallback);

        LiveMeetManager.getInst().startVideo(camera, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(logTag, "startVideo() success.");
                apiCallback.onCompleted(null);
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e(logTag, "startVideo(): onError() called with: errorCode = {}, message = {}", error.getErrorCode(), error.getErrorMessage());
                int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error);
                String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                apiCallback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Unlike file and screen sharing, a failure here passes the SessionError's own code and
     * message through without SDK conversion.
     */
    public void startWhiteBoardSharing(String filePath, @NonNull final ApiCallback<Void> apiCallback) {
        Log.i(logTag, "startWhiteBoardSharing() called with filename = {}, callback = {}.", filePath, apiCallback);

        LiveMeetManager.getInst().startShareWhiteBoard(filePath, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(logTag, "startWhiteBoardSharing() success.");
                apiCallback.onCompleted(null);
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e(logTag, "startWhiteBoardSharing(): onError() called with: errorCode = {}, message = {}", error.getErrorCode(), error.getErrorMessage());
                apiCallback.onError(error.getErrorCode(), error.getErrorMessage());
            }
        });
    }

    /**
     * When the manager has no audio manager the request is ignored without any feedback to the
     * caller.
     */
    public void turnOnSpeaker(boolean on) {
        Log.i(logTag, "turnOnSpeaker() called with speakerOn = {}.", on);

        MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
        if (audioManager != null) {
            audioManager.forceSpeakerOn(on);
        }
    }

    /**
     * Rebuilds a session from the two strings writeToParcel writes, read in the same order: binder
     * ID, then object ID. The bare UserBinder is resolved through fromBinder, so the cache is
     * consulted before a new, freshly registered session is created.
     */
    public static final Parcelable.Creator<MeetSession> CREATOR = new Parcelable.Creator<MeetSession>() {
        public MeetSession createFromParcel(Parcel parcel) {
            String key = parcel.readString();
            String oid = parcel.readString();
            UserBinder binder = new UserBinder();
            binder.setId(key);
            binder.setObjectId(oid);
            return MeetSessionImpl.fromBinder(binder);
        }

        @Override
        public MeetSession[] newArray(int size) {
            return new MeetSession[size];
        }
    };

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Only the binder's ID and object ID are parceled; listeners and the cleanup flag are not
     * carried across, and the write order must match CREATOR's reads.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(((MeetImpl) meet).getUserBinder().getId());
        parcel.writeString(((MeetImpl) meet).getUserBinder().getObjectId());
    }

    /**
     * Public entry point for findOrCreate: null in gives null out, and otherwise an existing
     * cached session is preferred over a new one.
     */
    public static MeetSessionImpl fromBinder(UserBinder binder) {
        return findOrCreate(binder);
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * Null input gives null output, not an empty list; every element is cast to SessionRoster, so
     * any other participant type fails the cast.
     */
    private List wrapParticipants(List participants) {
        List sessionParicipants = null;
        if (participants != null) {
            sessionParicipants = new ArrayList<MeetParticipantImpl>();
            for (Object participant : participants) {
                SessionRoster roster = (SessionRoster) participant;
                sessionParicipants.add(new MeetParticipantImpl(roster));
            }
        }
        return sessionParicipants;
    }

    /**
     * The User-based invite runs the same capability fetch and limit check as the ID-based one,
     * but groups invitees by each user's org. users must be non-null, since its size is read
     * before anything else.
     */
    @Override
    public void inviteParticipants(final List<User> users, @NonNull final ApiCallback<Void> apiCallback) {
        Log.i(logTag, "inviteParticipants() called with: users.size = {}, apiCallback = {}", users.size(), apiCallback);

        final LiveMeetManager liveMeetManager = LiveMeetManager.getInst();
        final String topic = liveMeetManager.getMeetId();
        InteractorFactory.getInstance().makeUserCapInteractor().fetchSessionOwnerCap(topic, new Interactor.Callback<Void>() {
            public void onSuccess(Void data) {
                long maxValue = UserCapUtil.getSessionUserMaxValue();
                // The count starts at the number of users to invite and adds one for each JOINED
                // roster, so the limit covers present plus new members.
                int count = users.size();
                List<Participant> participants = liveMeetManager.getAllParticipants();
                for (Participant item : participants) {
                    if (item != null && item instanceof SessionRoster) {
                        if (((SessionRoster) item).getInvitedState()
                                == SessionRoster.InviteState.JOINED) {
                            count++;
                        }
                    }
                }
                if (maxValue > 0 && (count > maxValue)) {
                    Log.e(logTag,
                            "inviteParticipants: number of meet members exceeded.");
                    if (apiCallback != null) {
                        String message = ErrorCodeUtils.convertToSDKErrorMessage(4);
                        apiCallback.onError(4, message);
                    }
                    return;
                }
                Map<String, List<String>> groupIds = new HashMap<>();
                List<String> uniqueIds = new ArrayList<>();
                // Users with an org are grouped by it and users without one go into a flat list.
                // Example: A and B in org1 and C with no org give groupIds {org1: [A, B]} and
                // uniqueIds [C].
                for (User u : users) {
                    // An org already in the map just gets another ID; this is checked before the
                    // empty test, so only the first user of each org creates its list.
                    if (groupIds.keySet().contains(u.getOrgId())) {
                        groupIds.get(u.getOrgId()).add(u.getUniqueId());
                        continue;
                    }
                    if (StringUtils2.isEmpty(u.getOrgId())) {
                        uniqueIds.add(u.getUniqueId());
                        continue;
                    }
                    List<String> l = new ArrayList<>();
                    l.add(u.getUniqueId());
                    groupIds.put(u.getOrgId(), l);
                }

                // Ungrouped IDs go in the fourth argument and the org map in the fifth; both are
                // sent in one invite request.
                LiveMeetManager.getInst().invite(null, null, null, uniqueIds, groupIds,
                        "", new com.belrazo.meetsdk.ApiCallback<Void>() {
                            @Override
                            public void onCompleted(Void result) {
                                Log.i(logTag, "inviteParticipants: success");
                                if (apiCallback != null) {
                                    apiCallback.onCompleted(null);
                                }
                            }

                            @Override
                            public void onFailed(SessionError error) {
                                Log.e(logTag, "inviteParticipants: onFailed() called with: error = {}", error);
                                if (apiCallback != null) {
                                    int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error);
                                    String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                                    apiCallback.onError(errorCode, errorMsg);
                                }
                            }
                        });
            }

            @Override
            public void onCompleted(Void data) {
                onSuccess(data);
            }

            @Override
            public void onError(int errCode, String message) {
                Log.e(logTag, "inviteParticipants: onError() called with: errorCode = {}, message = {}", errCode, message);
                if (apiCallback != null) {
                    int errorCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                    String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                    apiCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }
}
