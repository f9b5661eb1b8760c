/*
 * Presenter contract for scheduling a meet, bound to a ScheduleMeetView and initialized with a
 * Long. schedule takes the meet info, the chosen attendees, the chat and a BinderMember list
 * passed as disableAttendees.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.feed.ContactListItem;

import java.util.List;

public interface ScheduleMeetPresenter extends MvpPresenter<ScheduleMeetView, Long> {

    void schedule(MeetInfo info, List<ContactListItem> items, UserBinder chat, List<BinderMember> disableAttendees);
}
