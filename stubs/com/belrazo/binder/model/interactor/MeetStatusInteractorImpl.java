/*
 * Stands in for the chat engine's meeting-status subscription, which the tree lacks. There is no
 * chat server: subscribing fails at once with the network error that NoServerBinderSdk gives every
 * request, and no status event comes.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;

public class MeetStatusInteractorImpl implements MeetStatusInteractor {

    private OnMeetStatusCallback callback;

    @Override
    public void init(UserBinder meetBinder, OnMeetStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void subscribe() {
        if (callback != null) {
            callback.onSubscribeMeetFailed(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(),
                    LoginInteractorImpl.NO_SERVER);
        }
    }

    @Override
    public void unsubscribe() {
        callback = null;
    }
}
