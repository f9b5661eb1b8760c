/*
 * The meeting's participants list: its presenter end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.meet.MeetParticipantsPresenterImpl) and what MeetParticipantsFragment calls.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import java.util.List;

public interface MeetParticipantsPresenter extends MvpPresenter<MeetParticipantsView, UserBinder> {

    void removeMembers(List<BinderMember> attendees);
}
