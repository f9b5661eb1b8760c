/*
 * Last step of the token-link login chain: after loadUserData finishes, it sends the caller the
 * JSON payload held by UserDetailsCallback, or it forwards the error with the framework's message.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public class MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback$UserDataCallback implements MEPInteractor.Callback<Boolean> {
    public final MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback parent;

    public MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback$UserDataCallback(MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback a0) {
        this.parent = a0;
    }

    @Override
    public void onCompleted(Boolean aBoolean) {
        // The payload sits two levels up, in UserDetailsCallback, and not in AfterLoginCallback.
        // The Boolean result is ignored.
        this.parent.parent.parent.callback.onCompleted(this.parent.parent.jsonObject);
    }

    @Override
    public void onError(int i, String str) {
        this.parent.parent.parent.callback.onError(i, MEPErrorCode.getErrorMsg(i));
    }
}
