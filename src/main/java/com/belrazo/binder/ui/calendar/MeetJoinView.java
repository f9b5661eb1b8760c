/*
 * View contract driven by the meet-join presenter. It shows the meet room URL and progress, moves
 * to a call, a meet or a waiting room, and receives attendee lists. It also reports join success
 * or failure, errors, alerts and closing.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.feed.ContactListItem;

import java.util.List;

public interface MeetJoinView extends MvpView {

    void showMeetRoomUrl(String url);

    void navigateToCall(UserObject user);

    void navigateToMeet();

    void setAttendeeItems(List<ContactListItem> items);

    void notifyAttendeeItemsAdded(List<ContactListItem> items);

    void showStartMeetProgress();

    void onMeetJoinSuccess();

    void onMeetJoinFailed(int error, String reason);

    void showError(int error, String reason);

    void onClose();

    void enterWaitingRoom(BinderObject targetBinder, String meetId);

    void showAudioCallProgress();

    void showAlert();
}
