/*
 * Handles the response of the access-token request that starts one login path. A successful
 * response with a token stores the token and unique id, then requests user details and hands
 * control to UserDetailsCallback with the token response. Every other response becomes an error
 * for the caller. A login-count flag gives 302, multiple matching users give 303 with the
 * organisation list, and the rest are reported as 101 or with the server's own code and text.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import util.StringUtils2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.Gson;

public class MEPLoginInteractorImpl$AccessTokenCallback extends AppFailureCallback<AccessToken.AccessTokenResponse> {
    /**
     * The caller's callback. The nested callbacks reach it through their parent fields.
     */
    public final MEPInteractor.Callback callback;
    public final MEPLoginInteractorImpl loginImpl;

    public MEPLoginInteractorImpl$AccessTokenCallback(MEPLoginInteractorImpl loginImpl, MEPInteractor.Callback callback) {
        this.loginImpl = loginImpl;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<AccessToken.AccessTokenResponse> call, Throwable th) {
        super.onFailure(call, th);
        th.getMessage();
        // A failed call is reported as 107 with the framework's message, if a callback was given.
        if (this.callback != null) {
            this.callback.onError(107, MEPErrorCode.getErrorMsg(107));
        }
    }

    @Override
    public void onResponse(Call<AccessToken.AccessTokenResponse> call, Response<AccessToken.AccessTokenResponse> response) {
        super.onResponse(call, response);
        String errorMsg;
        if (response.body() != null) {
            AccessToken.AccessTokenResponse tokenResponse = response.body();
            // Success needs both the success flag and a non-null access token. A successful
            // response without a token is handled as an error below.
            if (tokenResponse.isResponseSuccess() && tokenResponse.getAccess_token() != null) {
                PreferenceManager.setToken(this.loginImpl.context, tokenResponse.getAccess_token());
                PreferenceManager.setUniqueId(this.loginImpl.context, tokenResponse.getUnique_id());
                // The token and unique id are saved before the user details call is queued.
                this.loginImpl.userApi.getUserDetails().enqueue(new MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback(MEPLoginInteractorImpl$AccessTokenCallback.this, tokenResponse));
            } else {
                tokenResponse.getResponse();
                if (StringUtils2.equalsIgnoreCase(tokenResponse.getLogin_count_exceeded(), "Y")) {
                    String count = tokenResponse.getLogin_count_exceeded();
                    // The 302 error carries the login-count field itself as its message, not a
                    // framework text.
                    if (this.callback != null) {
                        this.callback.onError(302, count);
                    }
                } else if (tokenResponse.isMultiple_users_matched()) {
                    // For 303 the message is produced from the organisation list.
                    if (this.callback != null) {
                        this.callback.onError(303, new Gson().toJson(tokenResponse.getOrg_list()));
                    }
                } else if (this.callback != null) {
                    // Any server error code other than 101 is reported as 101 with the framework
                    // message. For example, 205 becomes 101.
                    if (tokenResponse.getError_code() != 101) {
                        this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
                    } else {
                        // Only for code 101 is the text chosen here. It starts as the resource
                        // error message and may be replaced by the errors field or, failing that,
                        // the response field, depending on the c_2.d checks.
                        errorMsg = this.loginImpl.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_ERROR);
                        if (!StringUtils2.isEmpty(tokenResponse.getErrors())) {
                            errorMsg = tokenResponse.getErrors();
                        } else if (!StringUtils2.isEmpty(tokenResponse.getResponse())) {
                            errorMsg = tokenResponse.getResponse();
                        }
                        this.callback.onError(tokenResponse.getError_code(), errorMsg);
                    }
                }
            }
        } else {
            // With no body the caller gets 101, if a callback was given.
            response.message();
            if (this.callback != null) {
                this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
            }
        }
    }
}
