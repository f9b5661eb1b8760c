/*
 * Continues a login started by LoginJsonCallback once afterLogin succeeds. It clears session and
 * cache, installs the user record from the user details response, finishes the session and loads
 * user data. UserDataCallback then delivers the stored payload. The interactor and the caller are
 * reached through parent.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONObject;

public class LoginJsonCallback$AfterLoginCallback implements MEPInteractor.Callback<Void> {
    public final LoginJsonCallback parent;
    public final JSONObject jsonObject;
    public final UserDetailsResponse userDetails;

    public LoginJsonCallback$AfterLoginCallback(LoginJsonCallback loginJsonCallback, UserDetailsResponse userDetailsResponse, JSONObject jsonObject) {
        this.parent = loginJsonCallback;
        this.userDetails = userDetailsResponse;
        this.jsonObject = jsonObject;
    }

    @Override
    public void onCompleted(Void voidR) {
        // Clearing comes before setUserInfo, so it cannot touch the record set next. loadUserData
        // runs only after finishSession.
        this.parent.loginInteractor.updateLastActive();
        this.parent.loginInteractor.fetchDesignations();
        this.parent.loginInteractor.setUserInfo(this.userDetails.getUSER_RES());
        this.parent.loginInteractor.updateLanguage();
        this.parent.loginInteractor.fetchMasterData(new LoginJsonCallback$AfterLoginCallback$UserDataCallback(LoginJsonCallback$AfterLoginCallback.this));
    }

    @Override
    public void onError(int i, String str) {
        // Errors go to the caller with the framework's message for the code. The incoming text is
        // dropped.
        this.parent.callback.onError(i, MEPErrorCode.getErrorMsg(i));
    }
}
