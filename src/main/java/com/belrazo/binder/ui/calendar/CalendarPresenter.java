/*
 * The meeting calendar: its presenter end of the screen's contract, declared nowhere in the tree; written from
 * its implementation (com.belrazo.calendar.CalendarPresenterImpl) and what MeetCalendarFragment calls.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpPresenter;
import java.util.Date;

public interface CalendarPresenter extends MvpPresenter<CalendarFragmentView, Void> {

    void setCalendarListPosition(int position, boolean smoothScrollListView);

    void setMeetListPosition(int position, boolean refresh);

    void startAdhocMeet();

    void startScheduledMeet(UserBinder meet);

    void joinMeet(UserBinder meet);

    void joinAudioCall(UserBinder meet);

    void acceptMeet(UserBinder meet);

    void declineMeet(UserBinder meet, InviteesVO invitees);

    Date getCurrentDate();

    void startTimer();

    void stopTimer();

    void switchToToday();

    String getUserName(BinderObject binder);
}
