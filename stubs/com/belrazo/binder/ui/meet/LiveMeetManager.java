/*
 * Stands in for the chat engine's live-meeting manager, which the tree lacks. There is no meeting
 * server: no meeting is ever in progress, leaving or ending one reports a failure, and joining
 * one reports onMeetJoinFailed to the callback the screens already handle; its audio, video,
 * screen-share and file-share requests fail through their callbacks the same way.
 */
package com.belrazo.binder.ui.meet;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.call2.CallSession;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.meetsdk.video.MxVideoProvider;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LiveMeetManager {

    /** The code every meeting request fails with: no meeting server can be reached. */
    public static final int NO_SERVER = -1;

    private static final LiveMeetManager INSTANCE = new LiveMeetManager();

    public interface OnMeetStartCallback {
        void onMeetStarted(String meetId);

        void onMeetStartFailed(int errorCode, String errorMessage);
    }

    public interface OnMeetJoinCallback {
        void onMeetJoined(String meetId);

        void onPersonalRoomJoined(MeetRoomInfo roomInfo);

        void onMeetJoinFailed(int errorCode, String errorMessage);
    }

    public static class MeetRoomInfo {
    }

    public interface OnAudioAutoJoinCallback {
        void onAudioAutoJoined();

        void onAudioAutoJoinFailed(SessionError error);
    }

    /** Made at the chat's start (ApplicationDelegate); the one instance needs nothing from it. */
    public static void createInst(Context context) {
    }

    public static LiveMeetManager getInst() {
        return INSTANCE;
    }

    public static boolean isMeetInProgress() {
        return false;
    }

    /** No meeting is in progress, so the user hosts none. */
    public boolean isHost() {
        return false;
    }

    /** No meeting is in progress: no meeting id, binder or link, and the user plays no part in one. */
    public String getMeetId() {
        return null;
    }

    public BinderObject getBinderObject() {
        return null;
    }

    public String getMeetUrl() {
        return null;
    }

    public boolean isPresenter() {
        return false;
    }

    public boolean isAttendee() {
        return false;
    }

    public boolean isInCall() {
        return false;
    }

    public boolean isVideoSessionJoined() {
        return false;
    }

    /** The meeting's video screen: none, as no video session is ever joined. */
    public com.belrazo.binder.ui.meet.video.main.MeetVideoLayout getVideoScreenView() {
        return null;
    }

    public boolean isScreenSharingStarted() {
        return false;
    }

    public boolean isFileSharingStarted() {
        return false;
    }

    /** This user's roster entry in the meeting in progress: none, as no meeting is. */
    public SessionRoster getMyRoster() {
        return null;
    }

    /** The dial-in numbers of the meeting in progress: none, as no meeting is. */
    public List<MxSession.PhoneNumberInfo> getTelephonyCallinNumbers() {
        return Collections.emptyList();
    }

    public void joinMeet(String meetId, OnMeetJoinCallback callback) {
        if (callback != null) {
            callback.onMeetJoinFailed(NO_SERVER, null);
        }
    }

    public void joinMeet(String meetId, OnMeetJoinCallback callback, OnAudioAutoJoinCallback audioCallback) {
        joinMeet(meetId, callback);
    }

    public void joinMeet(String meetId, boolean personalRoom, OnMeetJoinCallback callback, OnAudioAutoJoinCallback audioCallback) {
        joinMeet(meetId, callback);
    }

    /** Joins the meeting of a scheduled meet binder; with no server it fails like joinMeet. */
    public void joinScheduledMeet(UserBinder meetBinder, OnMeetJoinCallback callback) {
        joinMeet(null, callback);
    }

    public void leaveOrEndMeet(ApiCallback<Void> callback) {
        fail(callback);
    }

    private static final String TAG = "LiveMeetManager";

    /** Whether a meeting screen is showing, as the meeting screens set it. */
    private boolean meetUIActive;

    private long meetStartedTimestamp;

    public static String getLogTag() {
        return TAG;
    }

    /** The meeting log line goes to the meeting server; with none, it goes to the local log. */
    public static void postMeetLog(String message) {
        Log.i(TAG, message);
    }

    /** Whether the meeting of a session key is running: none is, as no meeting server answers. */
    public static boolean isMeetRunning(String sessionKey) {
        return false;
    }

    public boolean isMeetUIActive() {
        return meetUIActive;
    }

    public void setMeetUIActive(boolean active) {
        meetUIActive = active;
    }

    public long getMeetStartedTimestamp() {
        return meetStartedTimestamp;
    }

    public void setMeetStartedTimestamp(long timestamp) {
        meetStartedTimestamp = timestamp;
    }

    /** No meeting is in progress: it has no providers, audio, participants, messages or recording. */
    public FilePresentingProvider getFilePresentingProvider() {
        return null;
    }

    public MxScreenShareProvider getScreenShareProvider() {
        return null;
    }

    public MxVideoProvider getVideoProvider() {
        return null;
    }

    public VoipProvider getVoipProvider() {
        return null;
    }

    public ChatProvider getChatProvider() {
        return null;
    }

    public MXAudioManager getMXAudioManager() {
        return null;
    }

    public SessionRoster getPresenter() {
        return null;
    }

    public String getMeetBinderId() {
        return null;
    }

    public List<Participant> getAllParticipants() {
        return Collections.emptyList();
    }

    public int getUnreadMessageCount() {
        return 0;
    }

    public MxSession.RecordingStatus getRecordingStatus() {
        return MxSession.RecordingStatus.None;
    }

    public MxSessionProvider.MxRecordingStatus getMxRecordingStatus() {
        return MxSessionProvider.MxRecordingStatus.STOPPED;
    }

    public List<EntityBase> getAllPages() {
        return Collections.emptyList();
    }

    public BinderPage getSharingPage() {
        return null;
    }

    public boolean isFlexible() {
        return false;
    }

    public boolean hasTelephony() {
        return false;
    }

    public boolean isAudioConfReady() {
        return false;
    }

    public boolean hasFilesToSave() {
        return false;
    }

    /**
     * The reason a meeting can't be started now, or null. The engine's checks of the device are
     * not here: nothing stands in the way, and the start itself then fails through its callback.
     */
    public String checkMeetPreconditions(Object options) {
        return null;
    }

    public boolean isMyVideoStarted() {
        return false;
    }

    public boolean isOtherVideoStarted() {
        return false;
    }

    public boolean isAudioStarted() {
        return false;
    }

    public boolean isSharingInProgress() {
        return false;
    }

    public boolean isMeetLocked() {
        return false;
    }

    public static boolean isAlreadyRinging() {
        return false;
    }

    /** Every meeting request fails through its callback: no meeting server can be reached. */
    public void startMeet(String topic, Object invitees, OnMeetStartCallback callback) {
        failStart(callback);
    }

    public void startMeet(String topic, Object invitees, String binderId, boolean canRetry, boolean recordOn, OnMeetStartCallback callback) {
        failStart(callback);
    }

    public void startMeet(MxSessionProvider.MxSessionConfig config, Object invitees, OnMeetStartCallback callback, Object listener) {
        failStart(callback);
    }

    public void startMeet(MxSessionProvider.MxSessionConfig config, Object invitees, boolean recordOn, OnMeetStartCallback callback) {
        failStart(callback);
    }

    public void startMeet(MxSessionProvider.MxSessionConfig config, Object invitees, boolean recordOn, OnMeetStartCallback callback, OnAudioAutoJoinCallback audioCallback) {
        failStart(callback);
    }

    public void startScheduledMeet(UserBinder meetBinder, Object invitees, OnMeetStartCallback callback, Object listener) {
        failStart(callback);
    }

    public void invite(InviteesVO invitees, String message, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void invite(List<String> emails, List<String> userIds, List<String> orgUserIds, List<String> uniqueIds, Map<String, List<String>> orgUniqueIds, String message, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startAudioCall(UserBinder binder, User peer, com.belrazo.sdk.common.ApiCallback<CallSession> callback) {
        failCall(callback);
    }

    public void startAudioCall(String meetId, User peer, CallModel.CallConfig config, com.belrazo.sdk.common.ApiCallback<CallSession> callback) {
        failCall(callback);
    }

    public void startPBXCall(User peer, String number, com.belrazo.sdk.common.ApiCallback<CallSession> callback) {
        failCall(callback);
    }

    public void joinPBXCall(com.belrazo.sdk2.meet.model.Call call, com.belrazo.sdk.common.ApiCallback<CallSession> callback) {
        failCall(callback);
    }

    public void joinAudioCall(com.belrazo.sdk.meet.model.Meet meet, com.belrazo.sdk.common.ApiCallback<CallSession> callback) {
        failCall(callback);
    }

    public void joinVideo(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startScreenShare(ApiCallback<Void> callback) {
        fail(callback);
    }

    /** Joining the meeting's audio fails through the callback: no meeting is in progress. */
    public void joinAudio(boolean muted, boolean autoJoin, OnAudioAutoJoinCallback callback) {
        if (callback != null) {
            callback.onAudioAutoJoinFailed(SessionErrorImp.getError(NO_SERVER));
        }
    }

    // The meeting's audio, video, screen-share and file-share requests: none can reach a server.
    public void leaveAudio(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void muteAll(ApiCallback<Void> callback) {
        fail(callback);
    }

    /** The participants screens' roster actions (mute, roles, removal, re-invite, the waiting room's answer). */
    public void muteRoster(SessionRoster roster, boolean mute, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void setPresenter(SessionRoster roster, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void setHost(SessionRoster roster, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void reclaimHost(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void removeParticipant(SessionRoster roster, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void reInvite(SessionRoster roster, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void admitWaitingUser(SessionRoster roster, boolean admit, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startVideo(int cameraId, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void turnOffMyVideo(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void joinScreenShare(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void quitScreenShare(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void forceendScreenShare(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void joinFileShare(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void quitFileShare(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void endFilePresenting(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startShareExistedFiles(ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startShareBinderFiles(String binderId, List<String> itemIds, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startShareWithFile(String filePath, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startShareUrlFile(String filePath, String name, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startShareWebNote(String url, String title, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startShareWhiteBoard(String name, ApiCallback<Void> callback) {
        fail(callback);
    }

    /** No meeting is in progress, so there is no meeting chat to join: the request is logged as failed. */
    public void joinChat() {
        Log.w(TAG, "joinChat: no meeting in progress");
    }

    /** No video session is joined (isVideoSessionJoined), so there is none to leave: logged as failed. */
    public void leaveVideo() {
        Log.w(TAG, "leaveVideo: no meeting in progress");
    }

    /**
     * A phone call pauses the meeting's VoIP and voice, and its end restores them (CallReceiver):
     * no meeting is in progress, so there is none to pause or restore; each request is logged.
     */
    public void saveAndLeaveVoip() {
        Log.w(TAG, "saveAndLeaveVoip: no meeting in progress");
    }

    public void disableVoiceInMeeting() {
        Log.w(TAG, "disableVoiceInMeeting: no meeting in progress");
    }

    public void restoreVoip() {
        Log.w(TAG, "restoreVoip: no meeting in progress");
    }

    public void enableVoiceInMeeting() {
        Log.w(TAG, "enableVoiceInMeeting: no meeting in progress");
    }

    /** The audio and video the next meeting opens with: no meeting can start, so they are logged. */
    public void setMeetFlags(boolean audioOn, boolean videoOn) {
        Log.i(TAG, "setMeetFlags: audio=" + audioOn + ", video=" + videoOn);
    }

    /** No meeting is in progress: it has no tags, monitor picture, peer quality or starts to make. */
    public String getTagValue(String tagName, String defaultValue) {
        return defaultValue;
    }

    public Bitmap getMonitorBitmap() {
        return null;
    }

    public VoipProvider.VoipQuality getQualityByParticipantId(String participantId) {
        return null;
    }

    public boolean dsNeedAutoStart() {
        return false;
    }

    public boolean audioNeedAutoJoin() {
        return false;
    }

    /** A ringing call of this session key is checked against the meeting in progress: there is none. */
    public static void checkReceivedCall(String sessionKey) {
        Log.w(TAG, "checkReceivedCall: no meeting in progress");
    }

    // Requests that act on the meeting in progress: with none, each is logged as failed.
    public void setRecordingStatus(MxSessionProvider.MxRecordingStatus status) {
        Log.w(TAG, "setRecordingStatus: no meeting in progress");
    }

    public void toggleAutoScreenOff(boolean on) {
        Log.w(TAG, "toggleAutoScreenOff: no meeting in progress");
    }

    public void lockWebEditor(BinderPage page, boolean lock) {
        Log.w(TAG, "lockWebEditor: no meeting in progress");
    }

    public void updateWebNote(BinderPage page, String filePath) {
        Log.w(TAG, "updateWebNote: no meeting in progress");
    }

    public void resetUnreadMessageCount() {
        Log.w(TAG, "resetUnreadMessageCount: no meeting in progress");
    }

    public void initWakeLock() {
        Log.w(TAG, "initWakeLock: no meeting in progress");
    }

    public void updateMeetTags() {
        Log.w(TAG, "updateMeetTags: no meeting in progress");
    }

    public void pauseScreenShare(boolean host) {
        Log.w(TAG, "pauseScreenShare: no meeting in progress");
    }

    public void resumeScreenShare(boolean host) {
        Log.w(TAG, "resumeScreenShare: no meeting in progress");
    }

    public void notifyVideoDisconnected(SessionError error) {
        Log.w(TAG, "notifyVideoDisconnected: no meeting in progress");
    }

    public void sendDtmfCode(char code) {
        Log.w(TAG, "sendDtmfCode: no meeting in progress");
    }

    public void joinOthersAfterHostJoined() {
        Log.w(TAG, "joinOthersAfterHostJoined: no meeting in progress");
    }

    // The requests that answer through a callback fail there: no meeting server can be reached.
    public void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback) {
        if (callback != null) {
            callback.onRequestPublicViewUrlFailed(NO_SERVER, null);
        }
    }

    public void lockMeet(Interactor.Callback<Void> callback) {
        failRequest(callback);
    }

    public void unlockMeet(Interactor.Callback<Void> callback) {
        failRequest(callback);
    }

    public void retrieveMeetBinder(String sessionKey, boolean join, Interactor.Callback<UserBinder> callback) {
        failRequest(callback);
    }

    public void switchCallToMeet(Interactor.Callback callback) {
        failRequest(callback);
    }

    public void joinSessionAsAnonymousForApp(String name, String meetId, OnMeetJoinCallback callback) {
        joinMeet(meetId, callback);
    }

    public void startShareAgentFiles(XeAgent agent, Entry rootEntry, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startShareGeoLocation(String path, String title, int width, int height, String previewPath, Map extras, ApiCallback<Void> callback) {
        fail(callback);
    }

    public void startShareVideoFile(String path, String title, int width, int height, String backgroundPath, String thumbnailPath, long length, ApiCallback<Void> callback) {
        fail(callback);
    }

    private static void failRequest(Interactor.Callback<?> callback) {
        if (callback != null) {
            callback.onError(NO_SERVER, null);
        }
    }

    private static void failStart(OnMeetStartCallback callback) {
        if (callback != null) {
            callback.onMeetStartFailed(NO_SERVER, null);
        }
    }

    /** The calls report through the chat SDK's callback (the screens pass that one). */
    private static void failCall(com.belrazo.sdk.common.ApiCallback<?> callback) {
        if (callback != null) {
            callback.onError(NO_SERVER, null);
        }
    }

    private static void fail(ApiCallback<?> callback) {
        if (callback != null) {
            callback.onFailed(SessionErrorImp.getError(NO_SERVER));
        }
    }
}
