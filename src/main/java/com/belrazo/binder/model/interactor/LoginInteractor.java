/*
 * Signs the chat user in, with an org id, token, nick name and unique id or with an access token.
 * Declared nowhere in the tree; written from its callers (ChatClient's two link methods).
 */
package com.belrazo.binder.model.interactor;

public interface LoginInteractor {

    void loginWithOrgId(String orgId, String token, String nickName, String uniqueId,
                        Interactor.Callback<Void> callback);

    void loginWithAccessToken(String accessToken, Interactor.Callback<Void> callback);
}
