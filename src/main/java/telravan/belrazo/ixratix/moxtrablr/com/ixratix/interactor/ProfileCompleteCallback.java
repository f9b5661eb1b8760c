/*
 * Runs after the interactor completes a login begun by TokenRetryLoginCallback. It reaches the
 * interactor and caller through previous.parent.owner and the user details through previous. It
 * resets chat state and caches, sets user info, syncs data and loads the profile.
 * TokenRetryCompleteCallback then delivers this object's JSON response to the caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import org.json.JSONObject;

public class ProfileCompleteCallback implements MEPInteractor.Callback<Void> {
    public final TokenRetryLoginCallback previous;
    public final JSONObject response;

    public ProfileCompleteCallback(TokenRetryLoginCallback previous, JSONObject response) {
        this.previous = previous;
        this.response = response;
    }

    @Override
    public void onCompleted(Void aVoid) {
        MEPLoginInteractorImpl.initChatState(previous.parent.owner.interactor);
        MEPLoginInteractorImpl.clearCaches(previous.parent.owner.interactor);
        // set the userinfo object
        previous.parent.owner.interactor.setUserInfo(previous.userDetails.getUSER_RES());
        MEPLoginInteractorImpl.syncData(previous.parent.owner.interactor);
        MEPLoginInteractorImpl.loadProfile(previous.parent.owner.interactor, new TokenRetryCompleteCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        previous.parent.owner.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
