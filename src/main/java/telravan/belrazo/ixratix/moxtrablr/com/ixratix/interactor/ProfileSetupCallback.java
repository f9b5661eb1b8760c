/*
 * Continues the user-details login after the interactor completes it. It resets chat state and
 * caches, sets user info from the stored details, syncs data and loads the profile, and
 * FinalLoginCallback then delivers the result. The steps follow the same order as
 * TokenSaveCallback. Errors reach the caller kept in UserDetailsCallback, with the message looked
 * up from the code rather than the one received.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONObject;

public class ProfileSetupCallback implements MEPInteractor.Callback<Void> {
    public final UserDetailsCallback userDetailsCallback;
    public final UserDetailsResponse userDetails;
    public final JSONObject response;

    public ProfileSetupCallback(UserDetailsCallback callback, UserDetailsResponse userDetails, JSONObject response) {
        userDetailsCallback = callback;
        this.userDetails = userDetails;
        this.response = response;
    }

    @Override
    public void onCompleted(Void aVoid) {
        userDetailsCallback.interactor.updateLastActive();
        userDetailsCallback.interactor.fetchDesignations();
        userDetailsCallback.interactor.setUserInfo(userDetails.getUSER_RES());
        userDetailsCallback.interactor.updateLanguage();

        userDetailsCallback.interactor.fetchMasterData(new FinalLoginCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        userDetailsCallback.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
