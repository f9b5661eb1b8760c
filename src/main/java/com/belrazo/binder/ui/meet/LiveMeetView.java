/*
 * Display contract for a live meet screen, driven by LiveMeetPresenter. Its methods are either
 * commands that set buttons, badges, labels and panels, or on-callbacks that report meet events
 * such as host and presenter changes, sharing start and end, audio and video sessions, invitations
 * and annotation menus. It also extends Chronometer.OnChronometerTickListener, so every
 * implementation must handle chronometer ticks as well.
 */
package com.belrazo.binder.ui.meet;

import android.graphics.RectF;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.util.Chronometer;
import com.belrazo.call4.CallState;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.SessionError;

public interface LiveMeetView extends MvpView, Chronometer.OnChronometerTickListener {
    /**
     * A checked exception nested in the interface. setChatBadge is the only method that declares
     * it, so its callers must catch it or pass it on.
     */
    public class MeetViewException extends Exception {
        public MeetViewException(String message) {
            super(message);
        }
    }

    void setRecordingState(MxSession.RecordingStatus state);

    void setMeetId(String meetId);

    void showToastMessage(int resId);

    void setLeaveButton(boolean enable);

    void setSharingButton(boolean enable);

    void setSharingButtonSelected(boolean enable);

    void onHostChanged(boolean isHost);

    void onSoundDevReleased();

    void onSessionError(SessionError error);

    void onCameraClosed();

    void onCameraOpened();

    void onPresenterChanged(SessionRoster roster);

    void onMeetEnded();

    void onAudioLeft(SessionError error);

    void showAudioProgress();

    void hideAudioProgress();

    void showPeerName(String peerName);

    void showPeerAvatar(String avatarLocalPath, String orgName);

    void onFileShareStarted();

    void onFileShareEnded();

    void onScreenShareStarted();

    void onScreenShareEnded();

    void onUndoRedoChanged(boolean canUndo, boolean canRedo);

    void onShowBubblePlayIndicator(boolean show, RectF rect);

    void onPickImage();

    void onEditSignature();

    void onReclaimHostSuccess();

    void showFileConvertFailed();

    void onShowAnnotContextMenu(RectF rect, ShapeDrawStyle shapeDrawStyle, boolean isTextVisible);

    void onHideAnnotSelectContextMenu();

    void onCallStateChanged(CallState status);

    /**
     * Failure callbacks pass an integer code together with a message string, as here and in the
     * invite, video join, snap, leave and upload failures.
     */
    void onReclaimHostFailed(int errorCode, String message);

    void showVoiceOptionDialog(boolean isPbxOn);

    void setChatBadge(int count) throws MeetViewException;

    void setAudioButtonStatus(SessionRoster roster);

    void setSpeakerButtonChecked(boolean checked);

    void selectVoIP();

    void selectTelephony();

    void switchToFloating();

    void enableVoice(boolean isHostOnly);

    void showLockIndication(boolean isLocked);

    /**
     * onCreateBubble and onEditBubble take a plain Object, so this interface does not fix the
     * argument's type.
     */
    void onCreateBubble(Object arg);

    void onEditBubble(Object arg);

    void copyCurrentPageTo(EntityBase arg);

    void copyCurrentScreenTo(String destination, String title);

    void toggleAutoScreenOff(boolean autoScreenOff);

    void switchToPanel(int panelIndex);

    void onCallUserExceed();

    void onInviteDone();

    void onInviteFailed(int reason, String error);

    void onVideoSessionJoinSuccess();

    void onVideoSessionJoinFailed(int reason, String error);

    void onVideoSessionLeaveSuccess();

    void onSnapSuccess();

    void onSnapFailed(int reason, String error);

    void onMeetLeft();

    void onMeetLeftFailed(int reason, String error);

    void setMeetLink(String meetLink);

    void onSharingPageSwitched();

    void showUploadFileErrorDialog(int reason, String error);
}
