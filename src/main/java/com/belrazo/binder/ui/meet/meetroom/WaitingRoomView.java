/*
 * The waiting room screen as its presenter sees it; declared nowhere in the tree, written from
 * WaitingRoomFragment's overriding methods and what WaitingRoomPresenterImpl calls on it.
 */
package com.belrazo.binder.ui.meet.meetroom;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpView;

public interface WaitingRoomView extends MvpView {

    void joinMeet(String sessionCode);

    void autoJoinMeet();

    void joinMeetSuccess();

    void joinMeetRoom(String sessionId, BinderObject binder);

    void enterWaitingRoom(BinderObject binder, String userName);

    void leaveMeet();

    void showJoinError(int code, String arg);

    void showNotAvailable();

    void showJoinError();

    void showJoinErrorLimit();
}
