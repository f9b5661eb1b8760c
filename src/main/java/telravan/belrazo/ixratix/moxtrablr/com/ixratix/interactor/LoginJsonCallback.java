/*
 * Handles the result of the user-details request made during login. A transport failure clears the
 * stored token and unique id and reports 107, and a rejected or malformed response does the same
 * but reports 121. When the response passes and the user has permission, it builds a success JSON
 * object and records the unread count. It then starts the session and, only once that completes,
 * runs the prepare, sync, user-info, update and finish steps in that order. The caller's callback
 * gets the JSON only after finishLogin completes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

class LoginJsonCallback extends AppFailureCallback<UserDetailsResponse> {
    /**
     * Raw-typed caller callback: it receives the success JSONObject or an error code with the
     * message MEPErrorCode maps to that code.
     */
    final MEPInteractor.Callback callback;
    final MEPLoginInteractorImpl loginInteractor;

    LoginJsonCallback(final MEPLoginInteractorImpl loginInteractor, final MEPInteractor.Callback callback) {
        this.loginInteractor = loginInteractor;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<UserDetailsResponse> call, Throwable t) {
        // The parent's failure handling runs before the stored credentials are cleared.
        super.onFailure(call, t);
        t.getMessage();
        // Token and unique id are both reset to null, so later calls cannot reuse credentials from
        // this failed attempt.
        PreferenceManager.setToken(loginInteractor.context, null);
        PreferenceManager.setUniqueId(loginInteractor.context, null);
        // Every transport failure maps to 107, whatever the Throwable was.
        callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public void onResponse(Call<UserDetailsResponse> call, final Response<UserDetailsResponse> response) {
        super.onResponse(call, response);

        final UserDetailsResponse userDetails = response.body();
        // All three checks must pass: a null body, which Retrofit gives for a non-2xx reply, a
        // false success flag or a missing ACL section all fall to the final else branch with 121.
        if (userDetails != null && userDetails.isResponseSuccess() && userDetails.getACL_RES() != null) {
            // A permission refusal gets the same cleanup and the same 121 as a malformed response,
            // so the caller cannot tell the two apart.
            if (loginInteractor.saveAclData(userDetails.getACL_RES().getData())) {
                // Declared final so the nested callbacks can capture it; it is filled here and
                // handed over unchanged at the very end.
                final JSONObject responseJson = new JSONObject();
                try {
                    responseJson.put("Response", loginInteractor.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
                    responseJson.put("code", loginInteractor.context.getResources().getString(R.string.LGN_RETURN_CODE_SUCCESS));

                    // The unread count is read once, before the session starts.
                    MEPChatInteractorImpl chatInteractor = new MEPChatInteractorImpl(loginInteractor.context);
                    loginInteractor.broadcastUnreadCount(chatInteractor.getUnreadMessageCount());

                } catch(JSONException e) {
                    e.printStackTrace();
                }

                // startSession reports back asynchronously; nothing after this point runs until
                // its onCompleted fires.
                loginInteractor.finishLogin(new MEPInteractor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void aVoid) {
                        loginInteractor.updateLastActive();
                        loginInteractor.fetchDesignations();
                        // userDetails is final so the user section from this response is still
                        // available inside the callback.
                        loginInteractor.setUserInfo(userDetails.getUSER_RES());

                        loginInteractor.updateLanguage();

                        // finishLogin is the last step, and only its completion delivers success
                        // to the caller.
                        loginInteractor.fetchMasterData(new MEPInteractor.Callback<Boolean>() {
                            @Override
                            public void onCompleted(Boolean response) {
                                callback.onCompleted(responseJson);
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // The errorMsg from finishLogin is dropped; the message is looked
                                // up again from the code.
                                callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
                    }
                });
            } else {
                // Same cleanup as a failed request, so a refused user leaves no stored token or
                // unique id behind.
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
