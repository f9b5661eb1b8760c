/*
 * Presenter contract for a live meet, attached to a LiveMeetView with no model. It joins state
 * queries, such as host, presenter, audio and sharing status, with commands for audio, camera,
 * file, screen and whiteboard sharing, invitations, locking and recording.
 */
package com.belrazo.binder.ui.meet;

import androidx.annotation.Nullable;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.feed.ContactListItem;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.u1.MediaProcessTask;

import java.util.List;

public interface LiveMeetPresenter extends MvpPresenter<LiveMeetView, Void> {
    SessionRoster getMyself();

    boolean isHost();

    boolean isPresenter();

    boolean isInAudio();

    boolean isAudioStarted();

    boolean isScreenShareStarted();

    boolean isFileShareStarted();

    boolean isSharingSupported();

    boolean isVoIPSupported();

    boolean isVideoSupported();

    boolean isSessionInfoReady();

    /**
     * Recording status comes back as MxSessionProvider.MxRecordingStatus, while
     * LiveMeetView.setRecordingState takes MxSession.RecordingStatus, so an implementation has to
     * map one type to the other.
     */
    MxSessionProvider.MxRecordingStatus getRecordingStatus();

    void endCall();

    void leaveMeet();

    void forceEndFilePresenting(@Nullable ApiCallback<Void> cb);

    void forceEndScreenSharing(@Nullable ApiCallback<Void> callback);

    void turnonSpeaker(boolean on);

    void muteMyself();

    void unmuteMyself();

    void muteAll();

    void joinAudioConf(boolean isMute);

    void leaveAudioConf();

    void sendDtmfCode(String dtmfCode);

    /**
     * turnOnCamera takes an index that picks a view, while turnoffCamera takes none.
     */
    void turnOnCamera(int viewIndex);

    void turnoffCamera();

    void startShareFile(String path);

    void startShareAgentFiles(XeAgent platformApp, Entry entry);

    void startWhiteBoard(String title);

    void startShareWebNote(String pageUrl, String pageTitle);

    void startShareExistFiles();

    void startSnap(@Nullable EntityBase binderPage);

    void startShareGeoLocation(@Nullable MediaProcessTask.MediaItem mediaItem, String title);

    void startShareVideoFile(@Nullable MediaProcessTask.VideoInfo videoInfo);

    void startShareUrlFile(@Nullable String urlReqId, String urlTitle);

    void stopSharing(boolean reShare);

    void startScreenSharing();

    void pauseScreenShare(boolean notify);

    void resumeScreenShare(boolean notify);

    /**
     * The invite list may be null, as may selectedList in startShareBinderFiles.
     */
    void inviteToMeet(@Nullable List<ContactListItem> list);

    void lockMeet();

    void unLockMeet();

    boolean isMeetLocked();

    void startRecording();

    void stopRecording();

    void pauseRecording();

    void startShareBinderFiles(String binderId, @Nullable List<BinderFile> selectedList);

    void checkVideoStatus();

    boolean hasFileToSave();

    void markChatMessagesAsRead();
}
