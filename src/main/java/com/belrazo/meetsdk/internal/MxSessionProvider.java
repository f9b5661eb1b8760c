package com.belrazo.meetsdk.internal;

import android.graphics.Bitmap;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;

import java.util.List;
import java.util.Map;

/**
 * The meeting session as the SDK's own screens see it (MxSessionCoreImpl implements it): roles,
 * pages, recording, invitations and the listeners for the session's end, its updates and role
 * changes.
 */
public interface MxSessionProvider {

    void cleanup();

    void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback);

    String getSessionTopic();

    boolean isHost();

    SessionRoster getPresenter();

    void IsSameUser(SessionRoster roster1, SessionRoster roster2, Interactor.Callback<Void> callback);

    boolean isAudioConfReady();

    boolean isVideoConfReady();

    boolean isScreenShareConfReady();

    BinderObject getBinderObject();

    LiveSessionInteractor getLiveSessionInteractor();

    List<EntityBase> getAllPages();

    UserBinder getUserBinder();

    boolean hasFilesToSave();

    MxRecordingStatus getMxRecordingStatus();

    boolean isFlexible();

    boolean isOtherVideoStarted();

    BinderPage getSharingPage();

    void reclaimHost(ApiCallback<Void> callback);

    void inviteToMeet(List<String> emails, List<String> phones, List<String> contactIdList, List<String> groupIds, Map<String, List<String>> emailWithGroups, String indivMessage, ApiCallback<Void> callback);

    void setOnLifeCycleEventListener(OnLifeCycleEventListener listener);

    void postServerLog(String tag, String log);

    void joinSession(SessionConfig config, ApiCallback<String> callback, MxSession.OnSessionEventListener listener);

    void joinSession(MxSessionConfig config, ApiCallback<String> callback, MxSession.OnSessionEventListener sessionListener);

    boolean isAttendee();

    boolean isPresenter();

    void setHostTo(Participant participant);

    void setPresenterTo(Participant participant);

    Bitmap getMonitorBitmap();

    boolean isFilePresenting();

    boolean isScreenSharing();

    void setMxSessionEventListener(MxSessionEventListener sessionListener);

    void setOnRosterRoleChangedListener(OnRosterRoleChangedListener roleChangedListener);

    void setSessionValid(boolean valid);

    /**
     * The server's recording state (the board's recording_status, 0 before a session has one).
     * STOPPED is 0; the other values follow in the order start, pause, resume. valueOf answers
     * null for a number that is none of them.
     */
    enum MxRecordingStatus {
        STOPPED(0),
        STARTED(1),
        PAUSED(2),
        RESUMED(3);

        private final int value;

        MxRecordingStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static MxRecordingStatus valueOf(int value) {
            for (MxRecordingStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return null;
        }
    }

    /** Joining an existing session: its id and the name shown for the user. */
    class SessionConfig {
        public String sessionId;
        public String username;
    }

    /** Starting or joining a session from the app. */
    class MxSessionConfig extends SessionConfig {
        public String topic;
        public String meetBinderId;
        public String originalBinderId;
        public boolean autoRecordEnabled;
        public boolean isAudioCall;
        public boolean isUCCall;
        public UserBinder personalRoom;

        public MxSessionConfig() {
        }

        public MxSessionConfig(SessionConfig config) {
            this.sessionId = config.sessionId;
            this.username = config.username;
        }
    }

    interface OnLifeCycleEventListener {
        void onSessionEnded();

        void onSessionEndFailed(MxSession.GhostSession session, int responseCode, String responseMessage);
    }

    interface MxSessionEventListener {
        void onSessionUpToDate(MxSessionProvider session);

        void onSessionTimeElapsed(MxSessionProvider session, long timeInSeconds);

        void onSessionExpired(MxSessionProvider session);
    }

    interface OnRosterRoleChangedListener {
        void onHostChanged();

        void onPresenterChanged();
    }
}
