/*
 * Declares the callbacks a calendar screen provides so its presenter can push changes to it. These
 * cover list updates for added, updated and deleted UserBinder items, replacing the flag and meet
 * lists, scrolling and title changes, navigation to meets, calls, audio calls and flows, and
 * progress or error prompts for starting meets and calls.
 */
package com.belrazo.binder.ui.calendar;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.feed.DateUserInfo;
import com.belrazo.feed.TimedFlag;

import java.util.Date;
import java.util.List;

public interface CalendarFragmentView extends MvpView {

    void notifyItemsAdded(List<UserBinder> addedList);

    Date getCurrentDate();

    void scrollToMeetPosition(int addCount);

    void onDeclineMeetSuccess(InviteesVO inviteesVO);

    void navigateToMeet(String id);

    void notifyItemsUpdated(List<UserBinder> updatedList);

    void notifyItemsDeleted(List<UserBinder> deletedList);

    void setListItems(List<TimedFlag> list, int notifyItem);

    void setMeetListData(List<DateUserInfo> data, int notifiedItem);

    void refreshMeetList();

    void scrollToCalendarPosition(int value);

    void setTitle(String date);

    void smoothScrollToCalendarPosition(int position);

    void navigateToCall(BinderMember binderMember);

    void navigateToFlow(BinderFlow binderFlow, Bundle extra);

    void navigateToAudioCall(UserBinder userBinder);

    void showCallFailedAlert();

    /**
     * Receives the numeric error code as passed by the caller.
     */
    void showScheduleError(int errorCode);

    void showStartMeetProgress();

    void showAudioCallProgress();
}
