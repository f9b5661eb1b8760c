/*
 * Adds sign-up results to LoginView: navigation after success, password rules, and separate
 * success and error callbacks for verifying an email and its code. Errors arrive as integer codes.
 */
package com.belrazo.binder.ui.login;

import java.util.List;

public interface SignUpView extends LoginView {
    public void navigateToMain(boolean justSignedUp);

    public void setPasswordRules(List<Object> rules);

    public void showSignUpError(String specificError);

    public void verifyEmailCodeSuccess();

    public void verifyEmailCodeError(int errorCode);

    public void verifyEmailSuccess();

    public void verifyEmailError(int errorCode);
}
