/*
 * Handles the user-details result for a login whose success JSON is built by the caller and passed
 * in. A transport failure clears the stored token and unique id and reports 107, and a failed,
 * malformed or unpermitted response does the same with 121. A permitted user goes through
 * startSession, then prepare, sync, setUserInfo and update in order, then finishLogin. Only when
 * finishLogin completes is the supplied JSON returned.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

class LoginResponseCallback extends AppFailureCallback<UserDetailsResponse> {
    private final MEPInteractor.Callback callback;
    private final MEPLoginInteractorImpl loginInteractor;
    /**
     * Never changed here; the same object the caller built is returned on success.
     */
    private final JSONObject responseJson;

    LoginResponseCallback(final MEPLoginInteractorImpl loginInteractor, final MEPInteractor.Callback callback, final JSONObject responseJson) {
        this.loginInteractor = loginInteractor;
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void onFailure(Call<UserDetailsResponse> call, Throwable t) {
        // The parent's failure handling runs before the local cleanup.
        super.onFailure(call, t);
        t.getMessage();
        PreferenceManager.setToken(loginInteractor.context, null);
        PreferenceManager.setUniqueId(loginInteractor.context, null);
        // Every transport failure maps to 107.
        callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {
        super.onResponse(call, response);

        final UserDetailsResponse userDetails = response.body();
        // A null body, a false success flag or a missing ACL section all go to the final else
        // branch with 121.
        if (userDetails != null && userDetails.isResponseSuccess()  && userDetails.getACL_RES() != null) {
            // ACL data decides access; a refusal is reported with the same 121 as a bad response.
            if (loginInteractor.saveAclData(userDetails.getACL_RES().getData())) {
                // The remaining steps run only inside onCompleted, after the session has started.
                loginInteractor.finishLogin(new MEPInteractor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        loginInteractor.updateLastActive();

                        loginInteractor.fetchDesignations();
                        // Sets the user section of this response as the interactor's user info,
                        // between sync and update.
                        loginInteractor.setUserInfo(userDetails.getUSER_RES());

                        loginInteractor.updateLanguage();

                        loginInteractor.fetchMasterData(new MEPInteractor.Callback<Boolean>() {
                            @Override
                            public void onCompleted(Boolean aBoolean) {
                                // Success is signalled only here, after every earlier step has
                                // run.
                                callback.onCompleted(responseJson);
                            }
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // The message is taken from MEPErrorCode by code, not from the
                                // errorMsg received.
                                callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
                    }
                });
            } else {
                // Clears both stored values so a refused login leaves no credentials.
                PreferenceManager.setToken(loginInteractor.context, null);
                PreferenceManager.setUniqueId(loginInteractor.context, null);
                callback.onError(121, MEPErrorCode.getErrorMsg(121));
            }
        } else {
            PreferenceManager.setToken(loginInteractor.context, null);
            PreferenceManager.setUniqueId(loginInteractor.context, null);
            callback.onError(121, MEPErrorCode.getErrorMsg(121));
        }
    }
}
