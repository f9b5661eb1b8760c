/*
 * Ends the user-details login chain by handing the caller the success JSON built in
 * UserDetailsCallback once the profile loads. The Boolean result is not checked. Failures go to
 * the same caller with the framework's message for the code.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public class FinalLoginCallback implements MEPInteractor.Callback<Boolean> {
    public final ProfileSetupCallback profileSetupCallback;

    public FinalLoginCallback(ProfileSetupCallback profileSetupCallback) {
        this.profileSetupCallback = profileSetupCallback;
    }

    @Override
    public void onCompleted(Boolean isAuditSuccess) {
        profileSetupCallback.userDetailsCallback.callback.onCompleted(profileSetupCallback.response);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        profileSetupCallback.userDetailsCallback.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
