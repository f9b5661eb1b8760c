/*
 * Sign-in contract for the login screen, covering email and password, guest sign-in and several
 * third-party token logins. It takes no model, as the Void type argument shows.
 */
package com.belrazo.binder.ui.login;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface LoginPresenter extends MvpPresenter<LoginView, Void> {
    public void login(final String email, final String password, boolean byGuest);

    /**
     * The only method here that reports back through a callback supplied by the caller, with a
     * String result.
     */
    public void loginWithAccessToken(final String token, Interactor.Callback<String> callback);

    public void loginWithFacebook(String token);

    public void loginWithWeibo(String accessToken,String uid);

    public void loginUserWithGoogle(String token);

    public void loginWithQQ(String openId, String nickName, String pictureUrl);
}
