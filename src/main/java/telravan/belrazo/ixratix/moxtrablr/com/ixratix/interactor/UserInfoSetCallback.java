/*
 * Last step of the token login chain. Once the profile loads, it gives the caller the success JSON
 * built in ChatClientCallback, whatever Boolean the profile step reported. Any failure code is
 * mapped to the framework's message before it reaches the caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public class UserInfoSetCallback implements MEPInteractor.Callback<Boolean> {
    public final TokenSaveCallback tokenSaveCallback;

    public UserInfoSetCallback(TokenSaveCallback tokenSaveCallback) {
        this.tokenSaveCallback = tokenSaveCallback;
    }

    @Override
    public void onCompleted(Boolean agrs) {
        tokenSaveCallback.chatClientCallback.callback.onCompleted(tokenSaveCallback.response);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        tokenSaveCallback.chatClientCallback.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
