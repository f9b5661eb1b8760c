/*
 * Presenter that connects a live meet screen (LiveMeetView) to the meet state held by the
 * LiveMeetManager singleton and, when one is supplied, to a one-to-one call session (an in-app
 * audio call or a PBX call). The view drives it through the LiveMeetPresenter methods, which
 * mostly forward to LiveMeetManager and show progress or results on the view when the asynchronous
 * callback returns. In the other direction it subscribes to three buses (MeetEventRegistry, the
 * otto BusProvider and the greenrobot EventBusProvider) and turns numbered meet, roster, audio,
 * sharing and call events into view updates. The view reference is nulled on destroy, so every
 * callback checks it before use. setup (through initialize) must run before events arrive, and
 * cleanup must follow to unregister from all three buses.
 */
package com.belrazo.binder.ui.meet;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Pair;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.call.CallManager;
import com.belrazo.call2.CallSession;
import com.belrazo.call3.CallSessionController;
import com.belrazo.call3.MeetCall;
import com.belrazo.call4.CallState;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.feed.ContactListItem;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.meetsdk.AnnotationToolProvider;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import org.greenrobot.eventbus.EventBus;
import util.StringUtils2;

/**
 * Also serves as a PageElementsDataProvider, handing out the annotation elements of a page through
 * getPageElements.
 */
public class LiveMeetPresenterImpl implements LiveMeetPresenter, PageElementsDataProvider {
    /**
     * Log tag passed to every Log call here except the few that use the class name literally.
     */
    private static final String TAG = "a";

    /**
     * Null until bindView and again after onViewDestroy; each asynchronous callback re-checks it
     * because results can arrive after the screen is gone.
     */
    private LiveMeetView view;
    /**
     * Assigned only in setup; roster event 1030 reads it to skip joining video while the app is in
     * the background, so setup must have run first.
     */
    private Foreground foreground;
    /**
     * Created and initialised with the meet's binder object in setup; stays uninitialised when the
     * meet has no binder object.
     */
    private FileImportInteractor fileImportInteractor;
    /**
     * Collects the non-empty unique ids of every contact passed to inviteToMeet; nothing shown
     * here ever removes entries.
     */
    private List<String> inviteeNames = new ArrayList<>();

    /**
     * Either a MeetCall (in-app audio call), a CallSessionController (PBX call) or null for a
     * plain meet; the type decides which peer-info path bindView takes and whether leaveMeet hangs
     * up or leaves the meet.
     */
    private final CallSession callSession;

    /**
     * No call session: the presenter runs in plain meet mode, so the peer-info, call-state and
     * DTMF paths are all skipped.
     */
    public LiveMeetPresenterImpl() {
        this(null);
    }

    /**
     * True only for an in-app audio call; a null session fails instanceof and yields false.
     */
    private boolean isMxAudioCall() {
        return callSession instanceof MeetCall;
    }

    /**
     * True only for a PBX call controller; showPbxPeerInfo casts to this type, so it must be
     * checked first.
     */
    private boolean isPbxCall() {
        return callSession instanceof CallSessionController;
    }

    /**
     * Fills the peer name and avatar for an in-app audio call; it calls view without a null check,
     * so it must run only while a view is bound, which bindView and the connected-state handler
     * ensure.
     */
    private void showMxAudioPeerInfo() {
        if (callSession == null) {
            Log.w(TAG, "showPeerInfoForMXAudio: no call session!");
            return;
        }
        // The other party may be absent, for example before the peer is known; that case falls
        // through to clearing both name and avatar.
        User other = callSession.getOtherUser();
        if (other != null) {
            // Relies on the User returned by the session being a UserImpl; any other
            // implementation would throw a ClassCastException here.
            final UserObject userObject = ((UserImpl)other).getUserObject();
            final String peerName = userObject.getName();
            // An empty name is reported as null, so the view gets a single "no name" value instead
            // of an empty string.
            if (!StringUtils2.isEmpty(peerName)) {
                view.showPeerName(peerName);
            } else {
                view.showPeerName(null);
            }
            // The avatar arrives asynchronously; on success or failure the view gets the initials
            // built from the same UserObject, so failure still shows initials with a null path.
            other.fetchAvatar(new ApiCallback<String>() {
                @Override
                public void onCompleted(String path) {
                    if (view != null) {
                        view.showPeerAvatar(path, UserNameUtil.getInitials(userObject));
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (view != null) {
                        view.showPeerAvatar(null, UserNameUtil.getInitials(userObject));
                    }
                }
            });
        } else {
            // No peer user: both name and avatar are cleared.
            view.showPeerName(null);
            view.showPeerAvatar(null, null);
        }
    }

    /**
     * PBX counterpart of showMxAudioPeerInfo; the name comes from the Call object, and an unknown
     * name starts a server lookup by SIP user name that may add the caller as a contact.
     */
    private void showPbxPeerInfo() {
        if (callSession == null) {
            Log.w(TAG, "showPeerInfoForPBX: no call session!");
            return;
        }
        // Both a missing session and a missing Call object end the method with only a warning,
        // leaving the previous peer info on screen.
        Call call = ((CallSessionController)callSession).getCall();
        if (call == null) {
            Log.w(TAG, "showPeerInfoForPBX: no call object!");
            return;
        }
        // Captured as final so both avatar callbacks can build initials from it; when it is empty
        // the initials are built from an empty name.
        final String displayName = call.getDisplayName();
        if (!StringUtils2.isEmpty(displayName)) {
            view.showPeerName(displayName);
        } else {
            view.showPeerName(null);
            //server search, and print logs.
            searchOnlineContacts(call.getSipUserName());
        }
        // Runs whether or not a display name was found; the avatar path is null on error, leaving
        // only initials.
        call.fetchPeerAvatar(new ApiCallback<String>() {
            @Override
            public void onCompleted(String path) {
                if (view != null) {
                    view.showPeerAvatar(path, UserNameUtil.getInitials(displayName, ""));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (view != null) {
                    view.showPeerAvatar(null, UserNameUtil.getInitials(displayName, ""));
                }
            }
        });
    }

    /**
     * Keeps the video session joined only while someone else is sending video or my own camera is
     * on; e.g. when others' video starts and no session is joined, it joins; when others stop and
     * my camera is off, it leaves.
     */
    @Override
    public void checkVideoStatus() {
        // Other participants' video takes priority: while it runs the session is never left here,
        // even with my own camera off.
        boolean videoStarted = LiveMeetManager.getInst().isOtherVideoStarted();
        if (videoStarted) {
            if (!LiveMeetManager.getInst().isVideoSessionJoined()) {
                LiveMeetManager.getInst().joinVideo(new com.belrazo.meetsdk.ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void result) {

                    }

                    @Override
                    public void onFailed(SessionError error) {
                        Log.e(TAG, "Join video in onResume failed, errorCode={}, errorMessage={}",
                                error.getErrorCode(), error.getErrorMessage());
                    }
                });
            }
        } else {
            // Leaves only when both my own video is off and a video session is actually joined, so
            // a call with nothing joined does nothing.
            if (!LiveMeetManager.getInst().isMyVideoStarted()) {
                if (LiveMeetManager.getInst().isVideoSessionJoined()) {
                    LiveMeetManager.getInst().leaveVideo();
                }
            }
        }
    }

    /**
     * Undoes the three registrations made in setup; without it the presenter keeps receiving
     * events after the screen is gone.
     */
    @Override
    public void cleanup() {
        MeetEventRegistry.unregister(this);
        BusProvider.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
        MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
        if (audioManager != null) {
            audioManager.removeSpeakerStateListener(speakerStateListener);
        }
    }

    /**
     * Hangs up through the call session's hangup2 and only logs the result; with no call session
     * it does nothing besides logging.
     */
    @Override
    public void endCall() {
        Log.i(TAG, "endCall: begin");
        if (callSession != null) {
            // The hangup result is delivered asynchronously; the begin and end logs around it run
            // before that result arrives.
            callSession.hangup2(new ApiCallback<String>() {
                @Override
                public void onCompleted(String result) {
                    Log.i(TAG, "onCompleted: result={}", result);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError: errorCode={}, errorMsg={}", errorCode, errorMsg);
                }
            });
        }
        Log.i(TAG, "endCall: end");
    }

    /**
     * Ends file presenting for everyone with progress on the view, then reports success or the
     * SessionError to the optional userCallback after the view is updated.
     */
    @Override
    public void forceEndFilePresenting(final com.belrazo.meetsdk.ApiCallback<Void> userCallback) {
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().endFilePresenting(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                    view.onFileShareEnded();
                }
                if (userCallback != null) {
                    userCallback.onCompleted(null);
                }
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e("LiveMeetPresenterImpl","onFailed error="+error);
                if (view != null) {
                    view.hideProgress();
                }
                if (userCallback != null) {
                    userCallback.onFailed(error);
                }
            }
        });
    }

    /**
     * Screen-share counterpart of forceEndFilePresenting: same progress handling,
     * onScreenShareEnded on success, and the SessionError passed on to the optional userCallback.
     */
    @Override
    public void forceEndScreenSharing(final com.belrazo.meetsdk.ApiCallback<Void> userCallback) {
        if (view != null)
            view.showProgress();
        LiveMeetManager.getInst().forceendScreenShare(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                    view.onScreenShareEnded();
                }
                if (userCallback != null) {
                    userCallback.onCompleted(null);
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null)
                    view.hideProgress();
                if (userCallback != null) {
                    userCallback.onFailed(error);
                }
            }
        });
    }

    @Override
    public SessionRoster getMyself() {
        return LiveMeetManager.getInst().getMyRoster();
    }

    /**
     * Starts a new subscription to the page's elements on each call and returns this
     * subscription's list if its callback has already run, otherwise an empty list.
     */
    @Override
    public List<EntityBase> getPageElements(BinderPage page) {
        final AtomicReference<List<EntityBase>> requested = new AtomicReference<>();
        PageProfileInteractor pageElementInteractor = new PageProfileInteractorImpl();
        pageElementInteractor.init(page, null);
        // Each successful delivery is kept for this call; errors only log.
        pageElementInteractor.subscribeElements(new Interactor.Callback<List<BinderPageElement>>() {
            @Override
            public void onCompleted(List<BinderPageElement> elementList) {
                requested.set(new ArrayList<EntityBase>(elementList));
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "subscribeElements(), errorCode={}, message={}", errCode, errMsg);
            }
        });
        // Reads the value delivered for the requested page only.
        List<EntityBase> list = requested.get();
        return list != null ? list : new ArrayList<EntityBase>();
    }

    @Override
    public MxSessionProvider.MxRecordingStatus getRecordingStatus() {
        return LiveMeetManager.getInst().getMxRecordingStatus();
    }

    @Override
    public boolean hasFileToSave() {
        return LiveMeetManager.getInst().hasFilesToSave();
    }

    @Override
    public void initialize(Void v) {
        setup(v);
    }

    /**
     * Invites contacts after a seat-limit check; a null list does nothing, and if the limit check
     * reports the cap is reached the method returns without inviting or notifying the view.
     */
    @Override
    public void inviteToMeet(List<ContactListItem> list) {
        if (list != null) {
            // Counts joined participants excluding the host; e.g. host plus 3 joined attendees
            // gives 3, and inviting 2 contacts checks a total of 5 against the limit for the
            // host's paid state.
            int joinedParticipantCnt = countJoinedParticipants(false);
            boolean isPaid = isHost();
            // isHost is passed as the paid flag, so the limit used depends on whether this user
            // hosts the meet.
            if (UserCapUtil.checkSessionUsersLimitation(isPaid, list.size() + joinedParticipantCnt)) {
                return;
            }
            // Contacts without a unique id are still invited below; they are only left out of
            // inviteeNames.
            for (ContactListItem item : list) {
                if (!TextUtils.isEmpty(item.getUniqueId2())) {
                    inviteeNames.add(item.getUniqueId2());
                }
            }
            // Splits the contacts into emails, user ids and team ids; the invitation text embeds
            // the current meet URL.
            InviteesVO inviteesVO = toInviteesVO(list);
            String description = ApplicationDelegate.getString(R.string.Please_join_my_Meet_, LiveMeetManager.getInst().getMeetUrl());
            // On success the view and, when present, the call session are told the invite went
            // out; on failure the error code is first checked against the meet limitation codes
            // before the view reports it.
            LiveMeetManager.getInst().invite(inviteesVO, description, new com.belrazo.meetsdk.ApiCallback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    if (view != null) {
                        view.onInviteDone();
                    }
                    if (callSession != null) {
                        callSession.onInviteSent();
                    }
                }

                @Override
                public void onFailed(SessionError error) {
                    UserCapUtil.checkMeetLimitationErrorCode(error.getErrorCode());
                    if (view != null) {
                        view.onInviteFailed(error.getErrorCode(), error.getErrorMessage());
                    }
                }
            });
        }
    }

    @Override
    public boolean isAudioStarted() {
        return LiveMeetManager.getInst().isAudioStarted();
    }

    @Override
    public boolean isFileShareStarted() {
        return LiveMeetManager.getInst().isFileSharingStarted();
    }

    @Override
    public boolean isHost() {
        return LiveMeetManager.getInst().isHost();
    }

    /**
     * In audio when my roster entry exists and either its VoIP status or its call-in status is not
     * None; no roster entry means not in audio.
     */
    @Override
    public boolean isInAudio() {
        Participant myself = LiveMeetManager.getInst().getMyRoster();
        return (myself != null && (myself.getVoipStatus() != Participant.VoipStatus.None
                                     || myself.getCallInStatus() != Participant.CallInStatus.None));
    }

    @Override
    public boolean isMeetLocked() {
        return LiveMeetManager.getInst().isMeetLocked();
    }

    @Override
    public boolean isPresenter() {
        return LiveMeetManager.getInst().isPresenter();
    }

    @Override
    public boolean isScreenShareStarted() {
        return LiveMeetManager.getInst().isScreenSharingStarted();
    }

    @Override
    public boolean isSessionInfoReady() {
        return LiveMeetManager.getInst().isAudioConfReady();
    }

    /**
     * Needs document or screen sharing enabled in the feature config, and either a flexible meet
     * or this user being the presenter; e.g. screen sharing enabled but not flexible and not
     * presenter gives false.
     */
    @Override
    public boolean isSharingSupported() {
        boolean  supported = MXUIFeatureConfig.hasShareDocument() || MXUIFeatureConfig.hasShareScreen();
        return (supported && (LiveMeetManager.getInst().isFlexible() || isPresenter()));
    }

    /**
     * Video needs the feature flag, and then either host rights or the attendee-video flag; a
     * non-host without that flag gets false.
     */
    @Override
    public boolean isVideoSupported() {
        return (MXUIFeatureConfig.hasVideo() && (isHost() || MXUIFeatureConfig.hasVideoForAttendee()));
    }

    @Override
    public boolean isVoIPSupported() {
        // True when either telephony or VoIP is enabled in the feature config.
        return (MXUIFeatureConfig.hasTelephony() || MXUIFeatureConfig.hasVOIP());
    }

    /**
     * Shows audio progress, joins the audio conference muted or not, and on an automatic join
     * syncs the speaker button with the audio manager's speakerphone state.
     */
    @Override
    public void joinAudioConf(boolean isMuted) {
        if (view != null) {
            view.showAudioProgress();
        }
        // Both outcomes hide the audio progress; a failure also hands the SessionError to the
        // view.
        LiveMeetManager.getInst().joinAudio(isMuted, true, new LiveMeetManager.OnAudioAutoJoinCallback() {
            @Override
            public void onAudioAutoJoined() {
                if (view != null) {
                    view.hideAudioProgress();

                    MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
                    if (audioManager != null) {
                        view.setSpeakerButtonChecked(audioManager.isSpeakerphoneOn());
                    }
                }
            }

            @Override
            public void onAudioAutoJoinFailed(SessionError error) {
                if (view != null) {
                    view.hideAudioProgress();
                    view.onSessionError(error);
                }
            }
        });
    }

    @Override
    public void leaveAudioConf() {
        if (view != null) {
            view.showAudioProgress();
        }
        LiveMeetManager.getInst().leaveAudio(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideAudioProgress();
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.hideAudioProgress();
                }
            }
        });
    }

    /**
     * Ends the call when one exists, otherwise leaves or ends the meet; with no meet in progress
     * it only warns and shows nothing.
     */
    @Override
    public void leaveMeet() {
        if (!LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "leaveMeet(), no meet in progress!");
            return;
        }

        if (view != null) {
            view.showProgress();
        }

        // With a call session the meet ends through hangup2, and no progress hiding or end-meet
        // listener call happens on this path.
        if (callSession != null) {
            endCall();
        } else {
            leaveOrEndMeet2();
        }
    }

    @Override
    public void lockMeet() {
        LiveMeetManager.getInst().lockMeet(new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(TAG, "lock meet success");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "Lock Meet(), code={}, message={}", errCode, errMsg);
            }
        });
    }

    /**
     * Clears the unread count in the manager before zeroing the badge, so the count stays zero
     * even if the view throws MeetViewException.
     */
    @Override
    public void markChatMessagesAsRead() {
        LiveMeetManager.getInst().resetUnreadMessageCount();

        try {
            if (view != null) {
                view.setChatBadge(0);
            }
        } catch (LiveMeetView.MeetViewException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void muteAll() {
        Log.i(TAG, "muteAll()");
        LiveMeetManager.getInst().muteAll(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.showToastMessage(R.string.Muted_Successfully);
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.showToastMessage(R.string.Failed_to_Mute);
                }
            }
        });
    }

    /**
     * Mutes only when a VoIP provider exists; without one the request is dropped silently, and
     * unmuteMyself behaves the same way.
     */
    @Override
    public void muteMyself() {
        Log.i(TAG, "muteMyself()");
        if (LiveMeetManager.getInst().getVoipProvider() != null) {
            LiveMeetManager.getInst().getVoipProvider().muteSelf(null);
        }
    }

    /**
     * Handles numbered audio events from MeetEventRegistry; the speaker listener is re-fed on one
     * event and detached on another, pairing with the attach in bindView.
     */
    @Subscribe
    public void onAudioEvent(MeetEventRegistry.ObjectPayload e) {
        switch (e.getType()) {
            case 1793:
                if (view != null) {
                    MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
                    if (audioManager != null) {
                        view.setSpeakerButtonChecked(audioManager.isSpeakerphoneOn());
                    }
                }
                break;
            // Pushes the current speakerphone state through the same listener the audio manager
            // would call, then hides audio progress and turns auto screen-off on.
            case 1794:
                MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
                if (audioManager != null) {
                    speakerStateListener.onSpeakerStateUpdated(audioManager.isSpeakerphoneOn());
                }
                if (view != null) {
                    view.hideAudioProgress();
                    view.toggleAutoScreenOff(true);
                }
                break;
            // Detaches the speaker listener so a later audio session does not update this view
            // twice, then passes the SessionError carried in the payload value to the view and
            // turns auto screen-off off.
            case 1795:
                MXAudioManager au = LiveMeetManager.getInst().getMXAudioManager();
                if (au != null) {
                    au.removeSpeakerStateListener(speakerStateListener);
                }
                if (view != null) {
                    view.hideAudioProgress();
                    SessionError error = (SessionError)e.value;
                    view.onAudioLeft(error);
                    view.toggleAutoScreenOff(false);
                }
                break;
            case 1798:
                if (view != null) {
                    view.enableVoice(true);
                }
                break;
            case 1799:
                if (view != null) {
                    view.enableVoice(false);
                }
                break;
            case 1800:
                if (view != null) {
                    view.showAudioProgress();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called on the main thread by greenrobot for in-app audio call events; only
     * CALL_STATE_CHANGED is handled, and its data is cast to CallState.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MXAudioCallManager.CallSessionEvent event) {
        MXAudioCallManager.CallSessionEventType eventType = event.getEventType();
        Log.i(TAG, "onCallEvent: eventType={}", eventType);
        if (eventType == MXAudioCallManager.CallSessionEventType.CALL_STATE_CHANGED) {
            CallState state = (CallState)event.getData();
            Log.i(TAG, "onCallEvent: state={}", state);
            if (view != null) {
                view.onCallStateChanged(state);
                // Set the meet info
                if (state == CallState.CONNECTED) {
                    Meet meet = null;
                    if (callSession != null) {
                        meet = callSession.getMeet();
                    }
                    if (meet != null) {
                        view.setMeetId(meet.getID());
                    }

                    MxSession.RecordingStatus status = LiveMeetManager.getInst().getRecordingStatus();
                    view.setRecordingState(status);
                    view.setLeaveButton(isHost());

                    SessionRoster roster = getMyself();
                    view.setAudioButtonStatus(roster);
                    view.setSharingButton(isSharingSupported());
                    showMxAudioPeerInfo();
                }
            }
        }
    }

    /**
     * Receives every ActionEvent posted on the otto bus alongside onSubscribeEvent(ActionEvent);
     * the two handle different ids, so neither acts on the other's events.
     */
    @Subscribe
    public void onSubscribeActionEvent(ActionEvent e) {
        int id = e.getId();
        switch (id) {
            case 139: {
                Bundle args = e.getArguments();
                BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(args.getParcelable("BinderFolderVO"));
                BinderFolder folder = null;
                if (folderVO != null) {
                    folder = folderVO.toBinderFolder();
                }

                // The event source must be the target UserBinder; a null source ends handling
                // before anything is copied.
                UserBinder binder = (UserBinder) e.getSource();
                if (binder == null) return;
                copyMeetPages(binder, folder);
            }
                break;
            default:
                break;
        }
    }

    /**
     * Handles single-value meet events: meet ended, progress hiding and the lock indicator whose
     * payload value must be a Boolean.
     */
    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.SingleObjectPayload e) {
        switch (e.getType()) {
            case 257:
                // The end-meet listener is told only when a meet is still in progress and has a
                // non-null id; the view is told the meet ended either way.
                if (MXUICustomizer.getOnEndMeetListener() != null) {
                    String meetId = null;
                    if (LiveMeetManager.isMeetInProgress()) {
                        meetId = LiveMeetManager.getInst().getMeetId();
                    }
                    if (meetId != null) {
                        MXUICustomizer.getOnEndMeetListener().onMeetEnded(meetId);
                    }
                }
                if (view != null) {
                    view.onMeetEnded();
                }
                break;
            case 265:
                if (view != null) {
                    view.hideProgress();
                }
                break;
            case 267:
                if (view != null) {
                    view.showLockIndication((Boolean) e.value);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onViewCreate(LiveMeetView view) {
        LiveMeetView liveMeetView = (LiveMeetView) view;
        bindView(liveMeetView);
    }

    /**
     * Dropping the view makes every pending callback skip its UI work; subscriptions stay until
     * cleanup.
     */
    @Override
    public void onViewDestroy() {
        Log.i(TAG, "onViewDestroy()");
        view = null;
    }

    @Override
    public void pauseRecording() {
        LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.PAUSED);
    }

    @Override
    public void pauseScreenShare(boolean host) {
        LiveMeetManager.getInst().pauseScreenShare(host);
    }

    @Override
    public void resumeScreenShare(boolean host) {
        LiveMeetManager.getInst().resumeScreenShare(host);
    }

    /**
     * Sends only the first character; e.g. "123" sends '1', and null or empty input sends nothing.
     */
    @Override
    public void sendDtmfCode(String dtmfCode) {
        if (callSession != null) {
            if (!StringUtils2.isEmpty(dtmfCode)) {
                callSession.sendDtmf(dtmfCode.charAt(0));
            }
        }
    }

    /**
     * PAUSED becomes RESUMED, STARTED is left alone, and any other status, including STOPPED,
     * becomes STARTED.
     */
    @Override
    public void startRecording() {
        MxSessionProvider.MxRecordingStatus status = getRecordingStatus();
        if (status == MxSessionProvider.MxRecordingStatus.PAUSED) {
            LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.RESUMED);
        } else if (status != MxSessionProvider.MxRecordingStatus.STARTED) {
            LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.STARTED);
        }
    }

    /**
     * Switches the view to its floating mode before the share request is sent; the result is only
     * logged.
     */
    @Override
    public void startScreenSharing() {
        if (view != null) {
            view.switchToFloating();
        }
        LiveMeetManager.getInst().startScreenShare(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e(TAG, "onFailed: error={}", error);
            }
        });
    }

    /**
     * A missing agent or root entry shows an error and sends nothing; otherwise progress runs
     * until the callback, and failures go to the upload error dialog.
     */
    @Override
    public void startShareAgentFiles(XeAgent agent, Entry rootEntry) {
        if (agent == null || rootEntry == null) {
            if (view != null) {
                view.showError("Share Agent Files Failed!");
            }
            return;
        }

        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startShareAgentFiles(agent, rootEntry, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.hideProgress();
                    view.showUploadFileErrorDialog(error.getErrorCode(), error.getErrorMessage());
                }
            }
        });
    }

    /**
     * An empty or null item list is rejected with the same path-empty message used by the other
     * share methods.
     */
    @Override
    public void startShareBinderFiles(String objectId, List<BinderFile> selectedList) {
        // The meeting shares the chosen files by their ids.
        List<String> itemIds = new ArrayList<>();
        if (selectedList != null) {
            for (BinderFile file : selectedList) {
                itemIds.add(file.getId());
            }
        }
        if (itemIds == null || itemIds.size() == 0) {
            if (view != null) {
                view.showError("The file Path is empty!");
            }
            return;
        }

        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startShareBinderFiles(objectId, itemIds, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.hideProgress();
                    // Error code 775 gets the dedicated conversion-failed view; every other code
                    // gets the upload error dialog.
                    if (error.getErrorCode() == 775) {
                        view.showFileConvertFailed();
                    } else {
                        view.showUploadFileErrorDialog(error.getErrorCode(), error.getErrorMessage());
                    }
                }
            }
        });
    }

    @Override
    public void startShareExistFiles() {
        if (view != null) {
            view.showProgress();
        }

        LiveMeetManager.getInst().startShareExistedFiles(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                    view.switchToPanel(2);
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Shares a local file; on failure the upload error dialog is shown for every code, and code
     * 775 also triggers the conversion-failed view first.
     */
    @Override
    public void startShareFile(String filePath) {
        if (com.belrazo.isdk.util.TextUtils.isEmpty(filePath)) {
            if (view != null) {
                view.showError("The file Path is empty!");
            }
            return;
        }

        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startShareWithFile(filePath, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(SessionError error) {
                Log.e(TAG, "onFailed: error={}", error);
                if (view != null) {
                    view.hideProgress();
                    // Unlike startShareBinderFiles, this does not replace the upload dialog.
                    if (error.getErrorCode() == 775) {
                        view.showFileConvertFailed();
                    }
                    view.showUploadFileErrorDialog(error.getErrorCode(), error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Shares a location image: the saved path, size, preview path and extras all come from the
     * media item; a null item shows the path-empty error.
     */
    @Override
    public void startShareGeoLocation(MediaProcessTask.MediaItem mediaItem, String title) {
        if (mediaItem == null) {
            if (view != null) {
                view.showError("The file Path is empty!");
            }
            return;
        }

        if (view != null) {
            view.showProgress();
        }

        LiveMeetManager.getInst().startShareGeoLocation(mediaItem.savedPath, title,
                mediaItem.width, mediaItem.height,
                mediaItem.previewPath, mediaItem.extras, new com.belrazo.meetsdk.ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onFailed(SessionError error) {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }

    @Override
    public void startShareUrlFile(String filePath, String name) {
        if (TextUtils.isEmpty(filePath)) {
            if (view != null) {
                view.showError("The file Path is empty!");
            }
            return;
        }

        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startShareUrlFile(filePath, name, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Rejects a null info or empty path with an error message, but a path that does not exist on
     * disk returns silently without progress or message.
     */
    @Override
    public void startShareVideoFile(MediaProcessTask.VideoInfo videoInfo) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.path)) {
            if (view != null) {
                view.showError("The file Path is empty!");
            }
            return;
        }

        File file = new File(videoInfo.path);
        // Existence is checked before progress is shown, so a missing file never leaves a spinner
        // running.
        if (!file.exists()) {
            return;
        }

        if (view != null) {
            view.showProgress();
        }

        LiveMeetManager.getInst().startShareVideoFile(file.getAbsolutePath(),
                null, videoInfo.width, videoInfo.height, videoInfo.backgroundPath,
                videoInfo.thumbnailPath, videoInfo.length,
                new com.belrazo.meetsdk.ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onFailed(SessionError error) {
                        if (view != null) {
                            view.hideProgress();
                            view.showUploadFileErrorDialog(error.getErrorCode(), error.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void startShareWebNote(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            if (view != null) {
                view.showError("The file Path is empty!");
            }
            return;
        }

        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startShareWebNote(url, title, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Copies what is currently shown: for a monitor page it saves the current monitor bitmap as
     * files and hands their paths to the view, for any other entity it asks the view to copy it
     * directly.
     */
    @Override
    public void startSnap(EntityBase e) {
        if (!LiveMeetManager.isMeetInProgress()) {
            return;
        }

        if (e == null) {
            return;
        }

        boolean isMonitorPage = false;

        if (e instanceof BinderPage) {
            BinderPage page = (BinderPage) e;
            // 80 is the monitor (screen) page type
            if (page.getType() == 80) {
                isMonitorPage = true;
            }
        }
        // A missing or recycled monitor bitmap ends the snap with no feedback; saving a recycled
        // bitmap would throw.
        if (isMonitorPage) {
            Bitmap bitmap = LiveMeetManager.getInst().getMonitorBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            // JPEG at quality 100 in the app's temp folder, plus a thumbnail built from that file;
            // the view receives both paths.
            String savedPath = ImageUtil.saveAsJPEG(bitmap, ApplicationDelegate.getTempFolder(), 100);
            String savedThumbPath = ImageUtil.createThumbnailImage(ApplicationDelegate.getTempFolder(), savedPath);
            if (view != null) {
                view.copyCurrentScreenTo(savedPath, savedThumbPath);
            }
            return;
        }

        // Non-monitor pages and any other entity type are copied by the view itself.
        if (view != null) {
            view.copyCurrentPageTo(e);
        }
    }

    @Override
    public void startWhiteBoard(String boundName) {
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().startShareWhiteBoard(boundName, new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {

                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void stopRecording() {
        LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.STOPPED);
    }

    /**
     * Stops either screen sharing or file sharing depending on the flag; with no meet in progress
     * it only warns. Failures only hide progress, so the view keeps its sharing state.
     */
    @Override
    public void stopSharing(boolean screenSharing) {
        if (!LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "stopSharing(), meet not in progress!");
            return;
        }
        if (view != null) {
            view.showProgress();
        }
        if (screenSharing) {
            LiveMeetManager.getInst().quitScreenShare(new com.belrazo.meetsdk.ApiCallback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    if (view != null) {
                        view.hideProgress();
                        view.onScreenShareEnded();
                    }
                }

                @Override
                public void onFailed(SessionError error) {
                    Log.e(TAG, "stopFileShare(), code={}, message={}", error.getErrorCode(),
                            error.getErrorMessage());
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        } else {
            LiveMeetManager.getInst().quitFileShare(new com.belrazo.meetsdk.ApiCallback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    if (view != null) {
                        view.hideProgress();
                        view.onFileShareEnded();
                    }
                }

                @Override
                public void onFailed(SessionError error) {
                    Log.e("LiveMeetPresenterImpl","onFailed error="+error);
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void turnOnCamera(int cameraId) {
        LiveMeetManager.getInst().startVideo(cameraId, null);
    }

    /**
     * When others are still sending video only my own camera is turned off, keeping the session
     * joined; otherwise the whole video session is left.
     */
    @Override
    public void turnoffCamera() {
        boolean videoStarted = LiveMeetManager.getInst().isOtherVideoStarted();
        if (videoStarted) {
            LiveMeetManager.getInst().turnOffMyVideo(new com.belrazo.meetsdk.ApiCallback<Void>() {
                @Override
                public void onCompleted(Void result) {

                }

                @Override
                public void onFailed(SessionError error) {
                    Log.e(TAG, "turnoffCamera failed and errorCode={} errorMsg={}", error.getErrorCode(), error.getErrorMessage());
                }
            });
        } else {
            LiveMeetManager.getInst().leaveVideo();
        }
    }

    /**
     * Forces speakerphone on or off; the button state comes back later through the speaker
     * listener, not from here.
     */
    @Override
    public void turnonSpeaker(boolean isOn) {
        Log.i(TAG,"turnonSpeaker on = {}", isOn);
        MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
        if (audioManager != null){
            audioManager.forceSpeakerOn(isOn);
        }
    }

    @Override
    public void unLockMeet() {
        LiveMeetManager.getInst().unlockMeet(new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.i(TAG, "unlock meet success");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "unLock Meet(), code={}, message={}", errCode, errMsg);
            }
        });
    }

    @Override
    public void unmuteMyself() {
        Log.i(TAG, "unmuteMyself()");
        if (LiveMeetManager.getInst().getVoipProvider() != null) {
            LiveMeetManager.getInst().getVoipProvider().unmuteSelf(null);
        }
    }

    /**
     * The session is fixed for the presenter's lifetime; pass null for a plain meet.
     */
    public LiveMeetPresenterImpl(CallSession cs) {
        callSession = cs;
    }

    /**
     * Leaves or ends the meet through LiveMeetManager and reports the outcome to the view and to
     * the end-meet listener.
     */
    private void leaveOrEndMeet2() {
        // Read before the request so the success callback can report the id even if the manager no
        // longer has it afterwards; a null id skips the listener call.
        final String meetId = LiveMeetManager.getInst().getMeetId();

        LiveMeetManager.getInst().leaveOrEndMeet(new com.belrazo.meetsdk.ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.hideProgress();
                }
                if (MXUICustomizer.getOnEndMeetListener() != null && meetId != null) {
                    MXUICustomizer.getOnEndMeetListener().onMeetEnded(meetId);
                }
            }

            @Override
            public void onFailed(SessionError error) {
                if (view != null) {
                    view.hideProgress();
                }
                if (MXUICustomizer.getOnEndMeetListener() != null) {
                    MXUICustomizer.getOnEndMeetListener().onMeetEndFailed(error.getErrorCode(), error.getErrorMessage());
                }
                if (view != null) {
                    view.onMeetLeftFailed(error.getErrorCode(), error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Imports a saved screen image into the event's target binder; only action_module 1 is
     * handled, and a missing key reads as 0 and is ignored.
     */
    private void handleSnapEvent(ActionEvent e) {
        Bundle args = e.getArguments();
        if (args == null) return;
        // A null Bundle ends handling above; getInt returns 0 for a missing key, which fails this
        // check.
        int type = args.getInt("action_module");
        if (type != 1) {
            return;
        }
        UserBinder binder = (UserBinder) e.getSource();
        // A new BinderObject pointing at the target binder's id becomes the import destination,
        // not the meet's own binder object.
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());
        String srcPath = e.getArguments().getString("screen_bmp_path");
        String thumbPath = e.getArguments().getString("screen_bmp_thumb_path");

        BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(e.getArguments().getParcelable("BinderFolderVO"));
        BinderFolder folder = null;
        if (folderVO != null) {
            folder = folderVO.toBinderFolder();
        }

        if (view != null)
            view.showProgress();

        // Width and height are read from the saved image file; the pair's first and second values
        // are passed in that order to createImageFile.
        Pair<Integer, Integer> xy = ImageUtil.getImageSize(srcPath);
        FileImportInteractor importInteractor = new FileImportInteractorImpl();
        importInteractor.init(binderObject);
        importInteractor.createImageFile(folder, srcPath, null, xy.first, xy.second, thumbPath, srcPath, false,
                new Interactor.Callback<BinderFile>() {
                    @Override
                    public void onCompleted(BinderFile result) {
                        if (view != null) {
                            view.onSnapSuccess();
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Log.e(TAG, "onError(), errorCode={}, message={}", errCode, errMsg);
                        if (view != null) {
                            view.onSnapFailed(errCode, errMsg);
                            view.hideProgress();
                        }
                    }
                });
    }

    /**
     * Registers this presenter on all three buses before anything else, then prepares the
     * foreground tracker and the file import interactor. Called through initialize; calling it
     * twice would register twice.
     */
    public void setup(Void v) {
        MeetEventRegistry.register(this);
        BusProvider.getInstance().register(this);
        EventBus.getDefault().register(this);
        // Requires the application context to be an Application instance; the cast fails
        // otherwise.
        foreground = Foreground.init((Application) ApplicationDelegate.getContext());

        // Initialised only when the meet has a binder object; otherwise the error is logged and
        // the interactor stays uninitialised.
        fileImportInteractor = new FileImportInteractorImpl();
        if (LiveMeetManager.getInst().getBinderObject() != null) {
            fileImportInteractor.init(LiveMeetManager.getInst().getBinderObject());
        } else {
            Log.e("LiveMeetPresenterImpl", "binderObject is null!");
        }
    }

    /**
     * Copies one meet page into the event's target binder, optionally into a folder; only
     * action_module 1 with a BinderPageVO entity is handled.
     */
    private void handleCopyPageEvent(ActionEvent e) {
        Bundle args = e.getArguments();
        if (args == null) return;
        int type = args.getInt("action_module");
        if (type != 1) {
            return;
        }
        // The copy source is the meet's own binder; with no binder object there is nothing to copy
        // from.
        BinderObject binderObject = LiveMeetManager.getInst().getBinderObject();
        if (binderObject == null) return;

        Object object = Parcels.unwrap(args.getParcelable("entity"));
        // Any entity that is not a BinderPageVO, including null, is ignored without feedback; the
        // page is rebuilt from only its item id and object id.
        if (object instanceof BinderPageVO) {
            BinderPage page = new BinderPage();
            BinderPageVO pageVO = (BinderPageVO)object;
            page.setId(pageVO.getItemId());
            page.setObjectId(pageVO.getObjectId());

            BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(e.getArguments().getParcelable("BinderFolderVO"));
            BinderFolder folder = null;
            if (folderVO != null) {
                folder = folderVO.toBinderFolder();
            }
            if (view != null)
                view.showProgress();
            UserBinder binder = (UserBinder) e.getSource();
            BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
            interactor.init(binderObject, null, null);
            //copy pages to target binder
            interactor.copyPages(Arrays.asList(page), binder, folder, true, false,
                    new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void result) {
                            if (view != null) {
                                view.onSnapSuccess();
                                view.hideProgress();
                            }
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            if (view != null) {
                                view.onSnapFailed(errCode, errMsg);
                                view.hideProgress();
                            }
                        }
                    });
        }
    }

    /**
     * Binds the view and brings it in line with the current call and meet; it must set the field
     * first because the peer-info helpers and later branches read it.
     */
    public void bindView(LiveMeetView view) {
        this.view = view;

        Log.i(TAG, "onViewCreate()");

        // Only a typed call session counts here; a CallSession of any other type gets no peer info
        // or initial call state.
        boolean isCallSet = isMxAudioCall() || isPbxCall();
        if (isCallSet) {
            if (isMxAudioCall()) {
                showMxAudioPeerInfo();
            } else if (isPbxCall()) {
                showPbxPeerInfo();
            }
            view.onCallStateChanged(callSession.getCallState());
        }

        // Without a meet in progress the view is only told the meet was left, and no speaker
        // listener is attached.
        if (LiveMeetManager.isMeetInProgress()) {
            String displayName = LiveMeetManager.getInst().getMeetId();
            this.view.setMeetId(displayName);
            MxSession.RecordingStatus status = LiveMeetManager.getInst().getRecordingStatus();
            this.view.setRecordingState(status);
            this.view.setLeaveButton(isHost());
            SessionRoster roster = getMyself();
            this.view.setAudioButtonStatus(roster);

            try {
                this.view.setChatBadge(LiveMeetManager.getInst().getUnreadMessageCount());
            } catch (LiveMeetView.MeetViewException meetViewException) {
                meetViewException.printStackTrace();
            }

            this.view.setMeetLink(LiveMeetManager.getInst().getMeetUrl());
            this.view.setSharingButton(isSharingSupported());
            this.view.setSharingButtonSelected(false);
            // Joining while a screen share is running: a non-presenter either shows it at once
            // when a screen-share provider already exists or joins it first; the presenter only
            // gets its sharing button selected.
            if (isScreenShareStarted()) {    // joined on running screen sharing
                if (!isPresenter()) {
                    if (LiveMeetManager.getInst().getScreenShareProvider() != null) {
                        this.view.onScreenShareStarted();
                    } else {
                        LiveMeetManager.getInst().joinScreenShare(new com.belrazo.meetsdk.ApiCallback<Void>() {
                            @Override
                            public void onCompleted(Void result) {

                            }

                            @Override
                            public void onFailed(SessionError error) {
                            }
                        });
                    }
                } else {
                    this.view.setSharingButtonSelected(true);
                }
            } else if (isFileShareStarted()) {
                // A running file share is joined first; once joined the view shows it, with the
                // sharing button selected only for the presenter.
                Log.d(TAG, "onViewCreate fileSharing is started, join it");
                LiveMeetManager.getInst().joinFileShare(new com.belrazo.meetsdk.ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        if (LiveMeetPresenterImpl.this.view != null) {
                            LiveMeetPresenterImpl.this.view.onFileShareStarted();
                            LiveMeetPresenterImpl.this.view.setSharingButtonSelected(isPresenter());
                        }
                    }

                    @Override
                    public void onFailed(SessionError error) {
                    }
                });
            }

            MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
            if (audioManager != null) {
                if (LiveMeetManager.getInst().getMyRoster() != null &&
                        LiveMeetManager.getInst().getMyRoster().isInVoipChannel()) {
                    view.setSpeakerButtonChecked(audioManager.isSpeakerphoneOn());
                }
                audioManager.addSpeakerStateListener(speakerStateListener);
            }
        } else {
            this.view.onMeetLeft();
        }
    }

    /**
     * Handles numbered roster events: participant counts and auto-recording, my own roster
     * updates, presenter and host changes, video join and leave, camera state and host reclaim.
     */
    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.RosterPayload e) {
        switch (e.getType()) {
            case 1025:
                // Counts joined participants including the host, so host plus one peer gives 2.
                int joinedParticipantCnt = countJoinedParticipants(true);
                if (callSession != null) {
                    boolean isInviteDone = false;
                    SessionRoster roster = e.roster;
                    // A pending invite to someone other than me is counted as filling the call,
                    // which lets the check below react before that person joins.
                    if (!roster.isMyself() &&
                            roster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE) {
                        isInviteDone = true;
                    }
                    // With a call session, more than 2 joined, or a pending invite with more than
                    // 2 participants in the call's meet session, triggers onCallUserExceed; e.g.
                    // host and peer joined plus a third invitee waiting gives 3 participants and
                    // triggers it.
                    if (view != null && (joinedParticipantCnt > 2 || (isInviteDone && countParticipants() > 2))) {
                        view.onCallUserExceed();
                    }
                }
                // Auto-recording starts only for the user agent literal checked here, when nothing
                // is being recorded yet, the feature is enabled and at least 2 have joined; e.g.
                // the host alone gives 1 and does not start it.
                if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())
                        && LiveMeetManager.getInst().getRecordingStatus() == MxSession.RecordingStatus.None
                        && MXUIFeatureConfig.isAutoRecordingEnabled()
                        && joinedParticipantCnt >= 2) {
                    LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.STARTED);
                }

                break;
            case 1026:
                SessionRoster roster = e.roster;
                if (roster.isMyself()) {
                    if (view != null) {
                        view.setLeaveButton(roster.isHost());
                        view.setAudioButtonStatus(roster);
                    }
                }
                break;
            case 1028:
                if (view != null && LiveMeetManager.isMeetInProgress()) {
                    view.onPresenterChanged(LiveMeetManager.getInst().getPresenter());
                }
                break;
            // While the app is in the background, video is not joined on this event; the return
            // also skips the rest of the handler.
            case 1030:
                if (foreground.isBackground()) {
                    return;
                }
                LiveMeetManager.getInst().joinVideo(new com.belrazo.meetsdk.ApiCallback<Void>() {
                    @Override
                    public void onCompleted(Void result) {

                    }

                    @Override
                    public void onFailed(SessionError error) {
                        Log.e(TAG, "joinVideo(), errorCode={}, message={}",
                                error.getErrorCode(), error.getErrorMessage());
                        if (view != null) {
                            view.onVideoSessionJoinFailed(error.getErrorCode(), error.getErrorMessage());
                        }
                    }
                });
                break;
            // Leaves the video session with no callback, so failures are not reported.
            case 1031:
                LiveMeetManager.getInst().leaveVideo();
                break;
            // The payload value is compared with Boolean.TRUE by identity, so only the shared TRUE
            // instance counts as opened; any other value, including null, counts as closed.
            case 1032:
                if (view != null) {
                    if (e.value == Boolean.TRUE) {
                        view.onCameraOpened();
                    } else {
                        view.onCameraClosed();
                    }
                }
                break;
            case 1033:
                if (view != null) {
                    if (e.value == Boolean.TRUE) {
                        view.onVideoSessionJoinSuccess();
                        onVideoSessionStarted();
                    } else {
                        view.onVideoSessionLeaveSuccess();
                        onVideoSessionStopped();
                    }
                }
                break;
            case 1034:
                if (view != null && LiveMeetManager.isMeetInProgress()) {
                    view.onHostChanged(LiveMeetManager.getInst().isHost());
                }
                break;
            case 1035:
                if (view != null) {
                    view.onReclaimHostSuccess();
                }
                break;
            default:
                break;
        }
    }

    private void onVideoSessionStarted() {
    }

    private void onVideoSessionStopped() {
    }

    /**
     * Size of the call's meet session participant list; 0 when there is no call session, meet
     * session or list.
     */
    private int countParticipants() {
        if (callSession != null) {
            MeetSession session = callSession.getMeetSession();
            if (session != null) {
                List<MeetParticipant> participants = session.getParticipants();
                if (participants != null) {
                    return participants.size();
                }
            }
        }
        return 0;
    }

    /**
     * PBX call updates arrive for every call; only an update whose call equals this controller's
     * call changes the view's state.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(PBXCallManager.CallEvent event) {
        PBXCallManager.CallEventType eventType = event.getEventType();
        if (eventType == PBXCallManager.CallEventType.UPDATE) {
            Log.i(TAG, "onCallsUpdated");
            if (callSession instanceof CallSessionController) {
                Call call = ((CallSessionController)callSession).getCall();
                // equals is used, so the event's call must match this controller's call object by
                // its own equality, not only by reference.
                if (call != null && call.equals(event.getCall())) {
                    if (view != null) {
                        view.onCallStateChanged(event.getCall().getCallStatus());
                    }
                }
            }
        }
    }

    /**
     * A failed PBX reconnect is shown as an ended call; other session events are only logged.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(PBXCallManager.CallSessionEvent event) {
        PBXCallManager.CallSessionEventType eventType = event.getEventType();
        Log.i(TAG, "onCallEvent: eventType={}", eventType);
        if (eventType == PBXCallManager.CallSessionEventType.RECONNECT_FAILED) {
            Log.i(TAG, "onCallEvent: RECONNECT_FAILED");
            if (view != null) {
                view.onCallStateChanged(CallState.ENDED);
            }
        }
    }

    /**
     * Updates the recording indicator; the payload data must be a MxSession.RecordingStatus.
     */
    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.EmptyPayload e) {
        switch (e.getType()) {
            case 1281:
                if (view != null) {
                    view.setRecordingState((MxSession.RecordingStatus)e.getData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the invitee value object for inviteToMeet; a null list returns a fresh object with no
     * lists set.
     */
    private InviteesVO toInviteesVO(List<ContactListItem> contactListItems) {
        InviteesVO inviteesVO = new InviteesVO();

        // Returning before the setters leaves the emails, user ids and team ids unset, not empty.
        if (contactListItems == null) {
            return inviteesVO;
        }

        List<String> emailList = new ArrayList<>();
        List<String> userIdList = new ArrayList<>();
        List<String> groupIdList = new ArrayList<>();
        inviteesVO.setEmails(emailList);
        inviteesVO.setUserIds(userIdList);
        inviteesVO.setTeamIds(groupIdList);

        // An email takes priority; otherwise the target supplies a user id or a team id, and an
        // item with neither is dropped. E.g. a contact with an email and a user target is invited
        // only by email.
        for (ContactListItem item : contactListItems) {
            if (!StringUtils2.isEmpty(item.getEmail2())) {
                emailList.add(item.getEmail2());
            } else {
                Object obj = item.getTarget();
                if (obj instanceof UserObject) {
                    userIdList.add(((UserObject) obj).getUserId());
                }
                if (obj instanceof UserTeam) {
                    groupIdList.add(((UserTeam) obj).getTeamId());
                }
            }
        }

        return inviteesVO;
    }

    /**
     * Forwards sharing and annotation events to the view; several cases cast the payload's second
     * to fourth values to fixed types.
     */
    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.FourObjectPayload e) {
        switch (e.getType()) {
            case 517:
                if (view != null) {
                    view.onFileShareStarted();
                }
                break;
            case 518:
                if (view != null) {
                    view.onFileShareEnded();
                }
                break;
            // Only non-presenters are shown the start of a screen share.
            case 519:
                if (view != null && LiveMeetManager.isMeetInProgress() && !LiveMeetManager.getInst().isPresenter()) {
                    view.onScreenShareStarted();
                }
                break;
            case 520:
                if (view != null) {
                    view.onScreenShareEnded();
                }
                break;
            case 514:
                if (view != null) {
                    view.onSharingPageSwitched();
                }
                break;
            case 521:
                if (view != null) {
                    view.onPickImage();
                }
                break;
            case 522:
                if (view != null) {
                    view.onEditSignature();
                }
                break;
            // The payload must hold a RectF, a ShapeDrawStyle and a Boolean in that order, or the
            // casts throw.
            case 523:
                if (view != null) {
                    view.onShowAnnotContextMenu((RectF)e.second, (ShapeDrawStyle)e.third, (Boolean)e.fourth);
                }
                break;
            case 524:
                if (view != null) {
                    view.onHideAnnotSelectContextMenu();
                }
                break;
            case 525:
                if (view != null) {
                    view.onCreateBubble(e.second);
                }
                break;
            case 526:
                if (view != null) {
                    view.onEditBubble(e.second);
                }
                break;
            case 527:
                if (view != null) {
                    view.onShowBubblePlayIndicator((Boolean)e.second, (RectF) e.third);
                }
                break;
            default:
                break;
        }
    }

    /**
     * One listener instance is shared so the same object can be added in bindView, invoked
     * directly on one audio event and removed on another; a new instance each time could not be
     * removed.
     */
    private final MXAudioManager.SpeakerStateListener speakerStateListener = new MXAudioManager.SpeakerStateListener() {
        @Override
        public void onSpeakerStateUpdated(boolean on) {
            if (view != null) {
                view.setSpeakerButtonChecked(on);
            }
        }
    };

    /**
     * Copies every page of the running meet into the chosen binder and folder, then leaves the
     * meet once the copy succeeds; without a meet in progress nothing happens.
     */
    private void copyMeetPages(final UserBinder binder, final BinderFolder binderFolder) {
        List<EntityBase> pages = null;
        BinderObject binderObject = null;

        if (LiveMeetManager.isMeetInProgress()) {
            pages = LiveMeetManager.getInst().getAllPages();
            binderObject = LiveMeetManager.getInst().getBinderObject();
        }

        // Both the page list and the meet's binder object must exist; if either is missing nothing
        // is copied and the meet is not left.
        if (pages != null && binderObject != null) {
            List<BinderPage> pageList = new ArrayList<>();
            final List<BinderFile> fileList = new ArrayList<>();

            // Entities that are neither pages nor files are skipped; only pageList is passed to
            // copyPages.
            for (EntityBase entityBase : pages) {
                if (entityBase instanceof BinderPage) {
                    pageList.add((BinderPage) entityBase);
                } else if (entityBase instanceof BinderFile) {
                    fileList.add((BinderFile) entityBase);
                }
            }

            final BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
            interactor.init(binderObject, null, null);
            // Leaving happens only after a successful copy; on error it is logged and the user
            // stays in the meet.
            interactor.copyPages(pageList, binder, binderFolder, true, false, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    if (fileList.isEmpty()) {
                        leaveMeet();
                        return;
                    }
                    interactor.copyFiles(fileList, binder, binderFolder, new Interactor.Callback<List<BinderFile>>() {
                        @Override
                        public void onCompleted(List<BinderFile> copied) {
                            leaveMeet();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.e(TAG, "copyFiles errorCode = {}, message = {}", errorCode, errorMessage);
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "copyPages errorCode = {}, message = {}", errorCode, errorMessage);

                }
            });
        }
    }

    /**
     * Copies one meet file into the event's target binder, optionally into a folder, reusing the
     * snap success and failure views for feedback.
     */
    private void copyMeetFiles(ActionEvent e) {
        Bundle args = e.getArguments();
        if (args == null) return;
        int type = args.getInt("action_module");
        if (type != 1) {
            return;
        }
        BinderObject binderObject = LiveMeetManager.getInst().getBinderObject();
        if (binderObject == null) return;

        // Only a BinderFileVO is copied; the file is rebuilt from its item id and object id alone.
        Object object = Parcels.unwrap(args.getParcelable("entity"));
        if (object instanceof BinderFileVO) {
            BinderFile file = new BinderFile();
            BinderFileVO fileVO = (BinderFileVO)object;
            file.setId(fileVO.getItemId());
            file.setObjectId(fileVO.getObjectId());

            BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(e.getArguments().getParcelable("BinderFolderVO"));
            BinderFolder folder = null;
            if (folderVO != null) {
                folder = folderVO.toBinderFolder();
            }
            if (view != null)
                view.showProgress();
            UserBinder binder = (UserBinder) e.getSource();
            BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
            interactor.init(binderObject, null, null);
            //copy files to target binder
            interactor.copyFiles(Arrays.asList(file), binder, folder, new Interactor.Callback<List<BinderFile>>() {
                @Override
                public void onCompleted(List<BinderFile> result) {
                    if (view != null) {
                        view.onSnapSuccess();
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    if (view != null) {
                        view.onSnapFailed(errCode, errMsg);
                        view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Dispatches ActionEvents by id: inviting contacts, importing a snapped screen, copying a page
     * and copying a file. The source of the invite event must be a List of ContactListItem.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent e) {
        switch (e.getId()) {
            case 137: {
                List<ContactListItem> list = (List<ContactListItem>) e.getSource();
                inviteToMeet(list);
            }
            break;

            case 142: {
                handleSnapEvent(e);
            }
            break;
            case 118: {
                handleCopyPageEvent(e);
            }
            break;
            case 124: {
                copyMeetFiles(e);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Refreshes the chat badge; if the view throws MeetViewException the unread count is reset in
     * the manager instead.
     */
    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.ValuePayload e) {
        switch(e.getType()) {
            case 2058:
                try {
                    if (view != null) {
                        view.setChatBadge(LiveMeetManager.getInst().getUnreadMessageCount());
                    }
                } catch (LiveMeetView.MeetViewException meetViewException) {
                    LiveMeetManager.getInst().resetUnreadMessageCount();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the second case updates the view, enabling undo and redo from the annotation provider
     * carried as the payload's first value.
     */
    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.TwoObjectPayload e) {
        switch(e.getType()) {
            case 2305:
                AnnotationToolProvider annotProvider = (AnnotationToolProvider)e.first;
                break;
            case 2306:
                annotProvider = (AnnotationToolProvider)e.first;
                if (view != null && annotProvider != null) {
                    view.onUndoRedoChanged(annotProvider.canUndo(), annotProvider.canRedo());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts participants whose roster state is JOINED, optionally skipping the host; entries that
     * are not SessionRoster are never counted. E.g. host joined, A joined, B waiting gives 2 with
     * the host and 1 without.
     */
    private int countJoinedParticipants(boolean includeHost) {
        int cnt = 0;
        List<Participant> participants = LiveMeetManager.getInst().getAllParticipants();
        if (participants != null) {
            for (Participant participant : participants) {
                if (participant instanceof SessionRoster) {
                    if (!includeHost && ((SessionRoster)participant).isHost()) {
                        continue;
                    }
                    if (((SessionRoster)participant).getInvitedState() != SessionRoster.InviteState.JOINED) {
                        continue;
                    }
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * Switches the view's audio choice to VoIP or to telephony depending on the event type.
     */
    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.NoDataPayload e) {
        switch(e.getType()) {
            case 4097:
                if (view != null) {
                    view.selectVoIP();
                }
                break;
            case 4098:
                if (view != null) { 
                    view.selectTelephony();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up a caller's phone number on the server and adds the first matching member as a
     * contact; an empty number skips the lookup.
     */
    private void searchOnlineContacts(final String phoneNumber) {
        if (!StringUtils2.isEmpty(phoneNumber)) {
            Log.i(TAG, "searchOnline(), search from server.");
            ContactsSearchApi.getInstance().searchOnline(phoneNumber, new Interactor.Callback<List<BizGroupMember>>() {
                @Override
                public void onCompleted(List<BizGroupMember> bizGroupMembers) {
                    Log.i(TAG, "searchOnline(), completed.");
                    if (bizGroupMembers != null) {
                        for (BizGroupMember bgm : bizGroupMembers) {
                            // A member matches when the number compares equal to its extension,
                            // phone or work number under PhoneNumberUtils.compare, which tolerates
                            // formatting differences.
                            if (PhoneNumberUtils.compare(bgm.getExtPhoneNum(), phoneNumber) ||
                                    PhoneNumberUtils.compare(bgm.getPhoneNum(), phoneNumber) ||
                                    PhoneNumberUtils.compare(bgm.getWorkPhoneNum(), phoneNumber)) {
                                CallManager.getInstance().addContact(bgm.getUserId(), new ApiCallback<User>() {
                                    @Override
                                    public void onCompleted(User result) {
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                        Log.e(TAG, "searchOnline: errorCode={}, errorMsg={}", errorCode, errorMsg);
                                    }
                                });
                                // Stops at the first match, so at most one contact is added per
                                // lookup.
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "searchOnline(), errorCode={}, message={}", errorCode, errorMessage);
                }
            });
        }
    }
}
