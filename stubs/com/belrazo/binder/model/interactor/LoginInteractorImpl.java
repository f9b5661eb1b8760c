/*
 * Stands in for the chat engine's sign-in, which the tree lacks. There is no chat server: each
 * sign-in is answered at once with the network error that NoServerBinderSdk gives every request.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;

public class LoginInteractorImpl implements LoginInteractor {

    static final String NO_SERVER = "No chat server can be reached";

    @Override
    public void loginWithOrgId(String orgId, String token, String nickName, String uniqueId,
                               Interactor.Callback<Void> callback) {
        fail(callback);
    }

    @Override
    public void loginWithAccessToken(String accessToken, Interactor.Callback<Void> callback) {
        fail(callback);
    }

    private static void fail(Interactor.Callback<Void> callback) {
        if (callback != null) {
            callback.onError(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(), NO_SERVER);
        }
    }
}
