/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.meet.participant.meetingroom.MeetRoomParticipantFragment) and what its callers call.
 */
package com.belrazo.binder.ui.meet.participant;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface ParticipantView extends MvpView {

    void setListItems(List items);

    void setRoomUsers(List rosters);

    void onRoomUsersCreated(List rosters);

    void onRoomUsersUpdate(List rosters);

    void onRoomUsersDeleted(List rosters);

    void onUserRosterEnter(SessionRoster roster);

    void onUserRosterLeft(SessionRoster roster);

    void onUserRosterUpdated(SessionRoster roster);

    void notifyAudioQualityUpdated(List rosters);

    void onPresenterChanged();

    void showInviteSuccess();

    void showAlert(int messageId);

    void showToastMessage(int messageId);

    void updateFooterView(boolean flag);
}
