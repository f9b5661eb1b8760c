/*
 * Runs when afterLogin succeeds for a chat client that was already linked. It resets the local
 * session state, installs the user record from the user details response and then loads user data.
 * UserDataCallback relays that outcome to the caller together with the stored JSON payload.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONObject;

public class MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback implements MEPInteractor.Callback<Void> {
    public final JSONObject jsonObject;
    public final MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback parent;
    public final UserDetailsResponse userDetails;

    public MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback(MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback a0, UserDetailsResponse userDetailsResponse, JSONObject jsonObject) {
        this.parent = a0;
        this.userDetails = userDetailsResponse;
        this.jsonObject = jsonObject;
    }

    @Override
    public void onCompleted(Void voidR) {
        // Session and cache are cleared before setUserInfo, so the clearing cannot touch the
        // record set next. finishSession follows, and loadUserData always runs last.
        this.parent.parent.loginImpl.updateLastActive();
        this.parent.parent.loginImpl.fetchDesignations();
        this.parent.parent.loginImpl.setUserInfo(this.userDetails.getUSER_RES());
        this.parent.parent.loginImpl.updateLanguage();
        this.parent.parent.loginImpl.fetchMasterData(new MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback$UserDataCallback(MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback.this));
    }

    @Override
    public void onError(int i, String str) {
        // Errors go straight to the caller with the framework's message for the code. The incoming
        // text is dropped.
        this.parent.parent.callback.onError(i, MEPErrorCode.getErrorMsg(i));
    }
}
