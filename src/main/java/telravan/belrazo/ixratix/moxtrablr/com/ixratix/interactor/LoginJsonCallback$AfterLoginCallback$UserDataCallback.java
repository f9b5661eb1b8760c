/*
 * Last step of the LoginJsonCallback chain: when loadUserData finishes, it hands the caller the
 * JSON payload from AfterLoginCallback, or it forwards the error with the framework's message for
 * its code.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public class LoginJsonCallback$AfterLoginCallback$UserDataCallback implements MEPInteractor.Callback<Boolean> {
    public final LoginJsonCallback$AfterLoginCallback parent;

    public LoginJsonCallback$AfterLoginCallback$UserDataCallback(LoginJsonCallback$AfterLoginCallback a0) {
        this.parent = a0;
    }

    @Override
    public void onCompleted(Boolean aBoolean) {
        // The Boolean result is ignored; only completion is used.
        this.parent.parent.callback.onCompleted(this.parent.jsonObject);
    }

    @Override
    public void onError(int i, String str) {
        this.parent.parent.callback.onError(i, MEPErrorCode.getErrorMsg(i));
    }
}
