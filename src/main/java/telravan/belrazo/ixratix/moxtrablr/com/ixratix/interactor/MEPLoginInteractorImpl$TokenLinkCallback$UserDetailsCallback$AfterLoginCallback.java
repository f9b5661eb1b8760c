/*
 * Runs when afterLogin succeeds in the token-link path. It clears session and cache, sets the user
 * record from the user details response, finishes the session and loads user data with
 * UserDataCallback. It holds no payload of its own; the JSON built in UserDetailsCallback is
 * reached through parent.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

public class MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback implements MEPInteractor.Callback<Void> {
    public final MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback parent;
    public final UserDetailsResponse userDetails;

    public MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback(MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback a0, UserDetailsResponse userDetailsResponse) {
        this.parent = a0;
        this.userDetails = userDetailsResponse;
    }

    @Override
    public void onCompleted(Void voidR) {
        // Clearing comes before setUserInfo, so it cannot touch the fresh user record.
        this.parent.parent.loginImpl.updateLastActive();
        this.parent.parent.loginImpl.fetchDesignations();
        this.parent.parent.loginImpl.setUserInfo(this.userDetails.getUSER_RES());
        this.parent.parent.loginImpl.updateLanguage();
        this.parent.parent.loginImpl.fetchMasterData(new MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback$UserDataCallback(MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback.this));
    }

    @Override
    public void onError(int i, String str) {
        // Errors from afterLogin go to the caller with the framework's message for the code. The
        // incoming text is dropped.
        this.parent.parent.callback.onError(i, MEPErrorCode.getErrorMsg(i));
    }
}
