/*
 * Finishes the create-room-user step that RoomUsersCallback starts, reading the presenter, binder
 * and meet id back through it. On success the view enters the waiting room before progress is
 * hidden; on failure the error is logged and only progress is hidden. Both are skipped when the
 * presenter has no view at that moment.
 */
package com.belrazo.meetroom;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

class RoomUserCreatedCallback implements Interactor.Callback<Void> {

    public final RoomUsersCallback roomUsers;

    public RoomUserCreatedCallback(RoomUsersCallback roomUsers) {
        this.roomUsers = roomUsers;
    }

    @Override
    public void onCompleted(Void result) {
        if (WaitingRoomPresenterImpl.getView(roomUsers.presenter) != null) {
            WaitingRoomPresenterImpl.getView(roomUsers.presenter).enterWaitingRoom(roomUsers.binder, roomUsers.meetId);
            WaitingRoomPresenterImpl.getView(roomUsers.presenter).hideProgress();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e(WaitingRoomPresenterImpl.getTag(), "onError createRoomUser with: errorCode = {}, message = {}", errorCode,
                errorMsg);
        if (WaitingRoomPresenterImpl.getView(roomUsers.presenter) != null) {
            WaitingRoomPresenterImpl.getView(roomUsers.presenter).hideProgress();
        }
    }
}
