/*
 * Presenter contract for the meet-join screen, bound to a MeetJoinView and initialized with a list
 * of EntityVO. It creates a meet URL, starts a meet with chosen attendees and call settings, and
 * joins or checks joining by meet id.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.feed.ContactListItem;

import java.util.List;

public interface MeetJoinPresenter extends MvpPresenter<MeetJoinView, List<EntityVO>> {

    void createMeetUrl(String meetId);

    void startMeet(String type, UserBinder chat, String id, boolean isLocked, CallModel.CallConfig callConfig, List<ContactListItem> items);

    void joinMeet(String meetId, CallModel.CallConfig config);

    void checkJoin(String meetId);
}
