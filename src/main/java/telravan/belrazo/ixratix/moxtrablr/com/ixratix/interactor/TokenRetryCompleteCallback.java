/*
 * Delivers the final outcome of the TokenRetryLoginCallback chain. Once the profile loads, the
 * caller reached through previous.parent.owner receives the response JSON held by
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
        profileComplete.previous.parent.owner.callback.onCompleted(profileComplete.response);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        profileComplete.previous.parent.owner.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
