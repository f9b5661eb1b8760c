/*
 * Contract for the presenter of the meet edit screen: it saves edited MeetInfo with attendee add,
 * remove and change lists, deletes the meet, and answers change and write-permission checks.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.feed.ContactListItem;

import java.util.List;

public interface MeetFlowEditPresenter extends MvpPresenter<MeetFlowEditView, UserBinder> {

    void updateMeetInfo(MeetInfo info, List<ContactListItem> addList, List<ContactListItem> removeList, List<BinderMember> changelist);

    void deleteMeet();

    boolean isMeetInfoChanged(MeetInfo meetInfo);

    boolean canWrite();

}
