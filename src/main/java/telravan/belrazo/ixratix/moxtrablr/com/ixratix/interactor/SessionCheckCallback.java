/*
 * Wraps a caller's callback so that one error case can trigger a second login attempt. Completions
 * and most errors pass straight through. For code 302 with "Y", the host's registered RM
 * session-check callback is asked: true repeats performLogin with every stored argument, and false
 * or an error gives 107. With no callback registered, the result is 115.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Application;

import util.StringUtils2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

class SessionCheckCallback implements MEPInteractor.Callback<Object> {
    private final MEPInteractor.Callback callback;
    private final MEPLoginInteractorImpl loginInteractor;
    private final Application application;
    /**
     * This field and those below keep every login argument so the retry can repeat the original
     * call exactly.
     */
    private final String email;
    private final String password;
    private final String clientId;
    private final String clientSecret;
    private final long timeout;
    private final boolean rememberMe;
    private final String deviceId;
    private final String deviceName;
    private final boolean forceLogin;
    private final String locale;
    private final String language;

    SessionCheckCallback(final MEPLoginInteractorImpl loginInteractor,
                                 final MEPInteractor.Callback callback,
                                 final Application application,
                                 final String email,
                                 final String password,
                                 final String clientId,
                                 final String clientSecret,
                                 final long timeout,
                                 final boolean rememberMe,
                                 final String deviceId,
                                 final String deviceName,
                                 final boolean forceLogin,
                                 final String locale,
                                 final String language) {
        this.loginInteractor = loginInteractor;
        this.callback = callback;
        this.application = application;
        this.email = email;
        this.password = password;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.timeout = timeout;
        this.rememberMe = rememberMe;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.forceLogin = forceLogin;
        this.locale = locale;
        this.language = language;
    }

    @Override
    public void onCompleted(Object response) {
        // The response object is passed on as is.
        callback.onCompleted(response);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Code 302 with "Y": the host app's session check decides whether to log in again
        if (errorCode == 302 &&
                StringUtils2.equalsIgnoreCase(errorMsg, "Y")) {
            // With no host callback registered there is nobody to ask, so the caller gets 115.
            if (MEPAppConfig.getRMSessionCheckCallback() == null) {
                callback.onError(115, MEPErrorCode.getErrorMsg(115));
            } else {
                MEPAppConfig.getRMSessionCheckCallback().onCompleted(new MEPInteractor.Callback<Boolean>() {
                    @Override
                    public void onCompleted(Boolean flag) {
                        if (flag) {
                            // true is passed in the slot after deviceName, and the caller's own
                            // callback is reused, so the retry's outcome reaches it directly.
                            loginInteractor.loginWithSession(application, email, password, clientId, clientSecret, timeout, rememberMe, deviceId, deviceName, true, forceLogin, locale, language, callback);
                        } else {
                            callback.onError(107,
                                    MEPErrorCode.getErrorMsg(107));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The host's own error code is replaced by 107, the same as a refusal.
                        callback.onError(107,
                                MEPErrorCode.getErrorMsg(107));
                    }
                });
            }
        } else {
            // Every other error, including 302 without the "Y" match, reaches the caller with its
            // original code and message.
            callback.onError(errorCode, errorMsg);
        }
    }
}
