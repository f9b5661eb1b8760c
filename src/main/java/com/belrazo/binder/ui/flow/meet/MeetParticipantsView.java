/*
 * Attendee-list, added-contacts and close callbacks of MeetFlowEditView, without its meet-info,
 * editability and calendar callbacks.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.feed.ContactListItem;

import java.util.List;

public interface MeetParticipantsView extends MvpView {

    void showAttendeeList(List<BinderMember> members);

    void notifyAttendeeItemsAdded(List<ContactListItem> newSelectedItemList);

    void onClose();
}
