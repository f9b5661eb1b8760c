/*
 * Last link of the access-token login chain: when loadUserData finishes, it passes the earlier
 * built payload to the original caller, or it forwards the error.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public class MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback$UserDataCallback implements MEPInteractor.Callback<Boolean> {
    public final MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback parent;

    public MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback$UserDataCallback(MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback a0) {
        this.parent = a0;
    }

    @Override
    public void onCompleted(Boolean aBoolean) {
        // Three parent hops reach the caller's callback held by AccessTokenCallback. The Boolean
        // result is never read.
        this.parent.parent.parent.callback.onCompleted(this.parent.jsonObject);
    }

    @Override
    public void onError(int i, String str) {
        // The code is kept, and the message becomes the framework's text for that code.
        this.parent.parent.parent.callback.onError(i, MEPErrorCode.getErrorMsg(i));
    }
}
