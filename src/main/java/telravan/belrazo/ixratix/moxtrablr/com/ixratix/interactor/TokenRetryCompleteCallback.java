/*
 * Delivers the final outcome of the ChatLinkCallback chain. Once the profile loads, the
 * caller reached through previous.parent.parent receives the response JSON held by
 * ProfileCompleteCallback, and the Boolean is ignored. Any error code is reported with the
 * framework's message instead of the one received.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public class TokenRetryCompleteCallback implements MEPInteractor.Callback<Boolean> {
    public final ProfileCompleteCallback profileComplete;

    public TokenRetryCompleteCallback(ProfileCompleteCallback profileComplete) {
        this.profileComplete = profileComplete;
    }

    @Override
    public void onCompleted(Boolean aBoolean) {
        profileComplete.previous.parent.parent.callback.onCompleted(profileComplete.response);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        profileComplete.previous.parent.parent.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
