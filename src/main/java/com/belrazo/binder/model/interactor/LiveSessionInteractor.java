/*
 * LiveSessionInteractor, the meeting session interactor that LiveSessionInteractorImpl implements:
 * the calls the session core makes and the listeners through which it reports session, roster,
 * component and file/page events (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import java.util.List;
import java.util.Map;

public interface LiveSessionInteractor {

    void startMeet(MxSessionProvider.MxSessionConfig sessionConfig, Interactor.Callback<String> callback);

    void init(MxBinderSdk sdk, OnLiveSessionEventListener listener, OnSessionRosterEventsListener rosterListener);

    void cleanup();

    void joinMeet(String sessionId, String rosterAlias, Interactor.Callback<String> callback);

    void switchToMeet(Interactor.Callback<Void> callback);

    void leaveMeet(Interactor.Callback<Boolean> callback);

    void endMeet(Interactor.Callback<Boolean> callback);

    String getBinderId();

    String getSessionKey();

    BinderObject getBinderObject();

    void setPresenterTo(Participant participant, Interactor.Callback<Boolean> callback);

    void setHostTo(Participant participant, Interactor.Callback<Boolean> callback);

    List<EntityBase> getAllPages();

    BinderPage getPageById(String pageId);

    List<BinderFile> getAllFiles();

    void retrievePages(Interactor.Callback<List<EntityBase>> callback);

    void sameUser(SessionRoster roster, SessionRoster otherRoster, Interactor.Callback<Void> callback);

    void lockMeet(Interactor.Callback<Void> callback);

    void unlockMeet(Interactor.Callback<Void> callback);

    int getRecordingState();

    boolean isPresenter();

    boolean isHost();

    boolean isFlexible();

    boolean isUCMeet();

    boolean isChatStarted();

    boolean isVideoStarted();

    boolean isAudioStarted();

    boolean isFileShareStarted();

    boolean isVideoConfReady();

    boolean isAudioConfReady();

    boolean isScreenShareConfReady();

    boolean isScreenShareStarted();

    String getSessionTopic();

    boolean isMeetLocked();

    Participant getPresenter();

    boolean isOtherVideoStarted();

    UserBinder getUserBinder();

    void expelUser(SessionRoster roster, Interactor.Callback<Void> callback);

    void inviteToMeet(List<String> emails, List<String> userIds, List<String> uIds, List<String> teamIds, Map<String, List<String>> crossOrg, String message, Interactor.Callback<Void> callback);

    void stopPageSharing(Interactor.Callback<Void> callback);

    void fetchRecordingUrl(Interactor.Callback<String> callback);

    void setOnComponentStatusListener(OnComponentStartedListener componentListener);

    void addOnFilePageEventListener(OnFilePageEventListener listener);

    void removeOnFilePageEventListener(OnFilePageEventListener listener);

    void deleteAllFiles(Interactor.Callback<Void> callback);

    void deletePage(BinderPage page, Interactor.Callback<Void> callback);

    void switchToPage(String pageId, Interactor.Callback<Void> callback);

    boolean hasDSPage();

    boolean isPageSwitched();

    BinderPage getSharingPage();

    void setDesktopShareStatus(MxScreenShareProvider.ScreenShareStatus status, Interactor.Callback<Void> callback);

    void stopScreenSharing(Interactor.Callback<Void> callback);

    void reclaimHost(Interactor.Callback<Boolean> callback);

    void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback);

    void setPresenterToSelf(boolean isGrabWhenIdle, Interactor.Callback<Boolean> callback);

    Participant getMyRoster();

    Participant getParticipantByRosterId(String id);

    Participant getParticipantBySSRC(long id);

    List<Participant> getParticipants();

    void postServerLog(String tag, String message);

    interface OnLiveSessionEventListener {

        void onSessionReconnected();

        void onSessionDisconnected();

        void onSessionEnded();

        void onSessionUpdated();

        void onSessionReconnectingTimeout();

        void onSessionRecordStateChanged(int state);

        void onSessionTimeElapsed(long timeInSeconds);

        void onSessionLockStateChange();

        void onSessionExpired();
    }

    interface OnSessionRosterEventsListener {

        void onRosterEnter(Participant roster);

        void onRosterUpdate(Participant roster);

        void onRosterLeft(Participant roster);

        void onHostChanged();

        void onPresenterChanged();
    }

    interface OnComponentStartedListener {

        void onComponentStarted(MxSession.ComponentType type);
    }

    interface OnFilePageEventListener {

        void onFileCreated(BinderFile file);

        void onFileDeleted(BinderFile file);

        void onFileConvertFailed(BinderFile file);

        void onPageCreated(BinderPage page);

        void onPageDeleted(BinderPage page);
    }
}
