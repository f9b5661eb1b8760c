/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.meetroom.WaitingRoomPresenterImpl) and what WaitingRoomFragment calls.
 */
package com.belrazo.binder.ui.meet.meetroom;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface WaitingRoomPresenter extends MvpPresenter<WaitingRoomView, BinderObject> {

    void autoJoinMeet(String meetId);

    void joinMeet(String meetId, String name);

    void checkJoin(String meetId);

    void leaveMeetRoom();

    void createRoomUser(String meetId, BinderObject binder, String name);

    void joinAudio();

    void checkHostExist(String meetId);

    void subscribeRoomUsers(BinderObject binder);
}
