/*
 * Handles the room user list returned by the subscription that createRoomUser starts. A null or
 * empty list means the local user has no room entry yet, so it asks the presenter's interactor to
 * create one named userName and chains RoomUserCreatedCallback. A non-empty list sends the view
 * straight to joinMeet with meetId. It keeps the presenter, meet id, name and binder so the
 * follow-up callback can reach them.
 */
package com.belrazo.meetroom;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

class RoomUsersCallback implements Interactor.Callback<List<SessionRoster>> {

    public final String meetId;
    public final String userName;
    public final BinderObject binder;
    public final WaitingRoomPresenterImpl presenter;

    public RoomUsersCallback(WaitingRoomPresenterImpl presenter,String meetId, String userName, BinderObject binder) {
        this.presenter = presenter;
        this.meetId = meetId;
        this.userName = userName;
        this.binder = binder;
    }

    @Override
    public void onCompleted(List<SessionRoster> result) {
        if (result == null || result.size() <= 0) {
            WaitingRoomPresenterImpl.getInteractor(presenter).createRoomUser(userName, new RoomUserCreatedCallback(this));
        } else {
            if (WaitingRoomPresenterImpl.getView(presenter) != null) {
                WaitingRoomPresenterImpl.getView(presenter).joinMeet(meetId);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error it only logs and hides progress; nothing is retried.
        Log.e(WaitingRoomPresenterImpl.getTag(), "onError subscribeRoomUsers with: errorCode = {}, message = {}", errorCode,
                errorMsg);
        if (WaitingRoomPresenterImpl.getView(presenter) != null) {
            WaitingRoomPresenterImpl.getView(presenter).hideProgress();
        }
    }
}
