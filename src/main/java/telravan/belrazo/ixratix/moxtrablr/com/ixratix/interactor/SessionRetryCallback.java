/*
 * Receives the verdict of the session check started by LoginErrorCallback. A true result repeats
 * the login with the saved id and credential, passing true as the fourth argument. A false result
 * reports the original 302 error to the caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

public class SessionRetryCallback implements MEPInteractor.Callback<Boolean> {
    public final LoginErrorCallback loginErrorCallback;
    public final int errorCode;
    public final String errorMessage;

    public SessionRetryCallback(LoginErrorCallback loginErrorCallback, int errorCode, String errorMessage) {
        this.loginErrorCallback = loginErrorCallback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onCompleted(Boolean isAuditSuccess) {
        if (isAuditSuccess) {
            loginErrorCallback.interactor.loginWithCredentials(loginErrorCallback.loginId, loginErrorCallback.credential, true, loginErrorCallback.callback);
        } else if (loginErrorCallback.callback != null) {
            loginErrorCallback.callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onError(int code, String message) {
        // The check's own code and message are ignored, so the caller always sees the original
        // error.
        if (loginErrorCallback.callback != null) {
            loginErrorCallback.callback.onError(errorCode, errorMessage);
        }
    }
}
