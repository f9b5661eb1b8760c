/*
 * View contract for the scheduling screen. It refreshes the form with meet info and a time zone
 * name and reflects attendee additions and deletions. It also reports schedule success or failure,
 * offers adding the meet to a calendar, and closes.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.feed.ContactListItem;

import java.util.List;

public interface ScheduleMeetView extends MvpView {


    void updateUI(MeetInfo meetInfo, String tzName);

    void onClose();

    void notifyAttendeeItemsDeleted(List<ContactListItem> items);

    void notifyAttendeeItemsAdded(List<ContactListItem> items);

    void onScheduleSuccess();

    void onScheduleFailed(int error, String reason);

    void addToCalendar(UserBinder userBinder);
}
