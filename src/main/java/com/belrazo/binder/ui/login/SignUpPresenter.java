/*
 * Extends the login contract with account creation and email verification, so one presenter serves
 * both flows.
 */
package com.belrazo.binder.ui.login;

public interface SignUpPresenter extends LoginPresenter {
    public void signUp(String firstName,String lastName, String email, String password, String referralCode);

    /**
     * Same as the shorter signUp, but also takes a country code.
     */
    public void signUp(String firstName,String lastName, String email, String password,String countryCode,String referralCode);

    public void getPasswordRule();

    public void verifyEmail(String email, boolean updateEmail);

    public void verifyEmailCode(String email, String verifyCode);
}
