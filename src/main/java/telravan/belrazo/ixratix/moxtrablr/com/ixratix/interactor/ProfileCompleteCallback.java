/*
 * Runs after the interactor completes a login begun by ChatLinkCallback. It reaches the
 * interactor and caller through previous.parent.parent and the user details through previous. It
 * resets chat state and caches, sets user info, syncs data and loads the profile.
 * TokenRetryCompleteCallback then delivers this object's JSON response to the caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import org.json.JSONObject;

public class ProfileCompleteCallback implements MEPInteractor.Callback<Void> {
    public final MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$ChatLinkCallback previous;
    public final JSONObject response;

    public ProfileCompleteCallback(MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$ChatLinkCallback previous, JSONObject response) {
        this.previous = previous;
        this.response = response;
    }

    @Override
    public void onCompleted(Void aVoid) {
        previous.parent.parent.loginImpl.updateLastActive();
        previous.parent.parent.loginImpl.fetchDesignations();
        // set the userinfo object
        previous.parent.parent.loginImpl.setUserInfo(previous.userDetails.getUSER_RES());
        previous.parent.parent.loginImpl.updateLanguage();
        previous.parent.parent.loginImpl.fetchMasterData(new TokenRetryCompleteCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        previous.parent.parent.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
