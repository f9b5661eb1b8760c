/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.meet.floating.MeetFloatViewImpl) and what MeetFloatingPresenterImpl calls.
 */
package com.belrazo.binder.ui.meet.floating;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.MxSession;

public interface MeetFloatingView extends MvpView {

    void onMeetEnd();

    void setChatBadge(int badge);

    void setRecordingState(MxSession.RecordingStatus state);

    void showAudioStatus(SessionRoster roster);

    void showMeetId(String sessionKey);

    void showPeerAvatar(SessionRoster peer);

    void showSharingMessage(int messageId);

    void showSharingPage(BinderPage page);

    void showVideoView(boolean show);

    void showFrameBorder(boolean show);

    boolean isMeetInProgress();
}
