/*
 * The answer to joinMeet's look-up of the user board for a meet key: once the meet is found, the
 * prepared JOIN_MEET request is sent (LiveSessionInteractorImpl.joinMeet(request, callback));
 * when the look-up fails, the caller's callback gets its error. Declared nowhere in the tree;
 * written from LiveSessionInteractorImpl (joinMeet, queryMeet).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.protocol.JsonRequest;

public class JoinMeetCallback implements Interactor.Callback<EntityBase> {

    private final LiveSessionInteractorImpl interactor;
    private final JsonRequest request;
    private final Interactor.Callback<String> callback;

    public JoinMeetCallback(LiveSessionInteractorImpl interactor, JsonRequest request, Interactor.Callback<String> callback) {
        this.interactor = interactor;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onCompleted(EntityBase userBoard) {
        interactor.joinMeet(request, callback);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}
