/*
 * Callbacks the meet edit screen implements so its presenter can push attendee lists, newly picked
 * contacts, meet info with a time-changed flag, editability, closing and calendar export.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.feed.ContactListItem;

import java.util.List;

public interface MeetFlowEditView extends MvpView {

    void showAttendeeList(List<BinderMember> members);

    void notifyAttendeeItemsAdded(List<ContactListItem> newSelectedItemList);

    void updateEvent(MeetInfo meetInfo, boolean isTimeChanged);

    void updateUI(UserBinder binder, boolean isEditable);

    void onClose();

    void addToCalendar(UserBinder binder);

}
