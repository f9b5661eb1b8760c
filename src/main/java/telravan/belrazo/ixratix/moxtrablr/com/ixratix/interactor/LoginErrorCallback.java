/*
 * Wraps a login caller's callback so that a login rejected with code 302 and message "Y" can be
 * retried after an external session check. Every other outcome passes straight through to the
 * caller. On such a rejection it hands the callback from MEPAppConfig a SessionRetryCallback,
 * which reads this object's interactor, login id, credential and caller callback. If no such
 * callback is configured, the caller gets error 201 with the resource error message instead.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import util.StringUtils2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class LoginErrorCallback implements MEPInteractor.Callback<Object> {
    public final MEPLoginInteractorImpl interactor;
    public final MEPInteractor.Callback callback;
    public final String loginId;
    public final String credential;

    public LoginErrorCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback, String loginId, String credential) {
        this.interactor = interactor;
        this.callback = callback;
        this.loginId = loginId;
        this.credential = credential;
    }

    @Override
    public void onCompleted(Object result) {
        // Success is dropped silently when no caller callback was given.
        if(callback != null) {
            callback.onCompleted(result);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // 302 with "Y" means the login count was exceeded; ask the RM session check before retrying
        if (errorCode == 302 && StringUtils2.isEqual(errorMessage, "Y")) {
            if (MEPAppConfig.getRMSessionCheckCallback() == null) {
                if (callback != null) {
                    callback.onError(201, interactor.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_ERROR));
                }
            } else {
                // The stored code and message travel with the retry callback so the original 302
                // can still be reported if the check fails.
                MEPAppConfig.getRMSessionCheckCallback().onCompleted(new SessionRetryCallback(this, errorCode, errorMessage));
            }
        } else {
            if (callback != null) {
                callback.onError(errorCode, errorMessage);
            }
        }
    }
}
