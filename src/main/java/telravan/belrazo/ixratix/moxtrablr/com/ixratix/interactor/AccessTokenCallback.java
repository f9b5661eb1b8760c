/*
 * Handles the reply to an access token request. A successful reply that carries a token starts a
 * user details request, and UserDetailsFetchCallback checks that reply before the token login
 * completes. A failed reply becomes an error for the caller. When the server's
 * login_count_exceeded flag is "Y", the code is 302, which LoginErrorCallback recognises.
 * Otherwise the server's error text is used for code 101, and the generic 101 message for any
 * other code.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import util.StringUtils2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import retrofit2.Call;
import retrofit2.Response;

public class AccessTokenCallback extends AppFailureCallback<AccessToken.AccessTokenResponse> {
    public final MEPLoginInteractorImpl interactor;
    public final MEPInteractor.Callback callback;

    public AccessTokenCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<AccessToken.AccessTokenResponse> call, Throwable throwable) {
        super.onFailure(call, throwable);
        String errorMessage = throwable.getMessage();
        // Network failures always become 107; the throwable message is not forwarded.
        if (callback != null) {
            callback.onError(
                    107,
                    MEPErrorCode.getErrorMsg(107));
        }
    }

    @Override
    public void onResponse(Call<AccessToken.AccessTokenResponse> call,
                           Response<AccessToken.AccessTokenResponse> response) {
        super.onResponse(call, response);
        AccessToken.AccessTokenResponse accessToken = response.body();
        // A null body is reported to the caller as the generic 101 error.
        if (null != accessToken) {
            if (accessToken.isResponseSuccess() && accessToken.getAccess_token() != null) {
                // first fetch the user details, then complete the login
                Call<UserDetailsResponse> detailsCall = interactor.userApi.getUserDetails();
                detailsCall.enqueue(new UserDetailsFetchCallback(this, accessToken));
            } else {
                // error
                String msg = accessToken.getResponse();
                // check for number of retries exhausted
                if (StringUtils2.isEqual(accessToken.getLogin_count_exceeded(), "Y")) {
                    if (callback != null) {
                        // The message passed is the flag itself, "Y", which is what
                        // LoginErrorCallback matches alongside 302.
                        callback.onError(302,
                                accessToken.getLogin_count_exceeded());
                    }
                } else {
                    if (callback != null) {
                        // Only a server code of 101 carries the server's own text. Any other code
                        // is replaced by 101 with the framework message.
                        if(accessToken.getError_code() == 101)
                        {
                            String errorDes = interactor.context
                                    .getResources()
                                    .getString(R.string.MEP_RETURN_MESSAGE_ERROR);
                            // The message is chosen in order: the errors text, then the response
                            // text, then the resource default. For example, empty errors and a
                            // response of "X" give "X".
                            if (!StringUtils2.isEmpty(accessToken.getErrors())) {
                                errorDes = accessToken.getErrors();
                            } else if (!StringUtils2.isEmpty(accessToken.getResponse())) {
                                errorDes = accessToken.getResponse();
                            }

                            callback.onError(accessToken.getError_code(), errorDes);
                        }
                        else {
                            callback.onError(
                                    101,
                                    MEPErrorCode
                                            .getErrorMsg(101));

                        }

                    }
                }
            }
        } else if (callback != null) {
            callback.onError(
                    101,
                    MEPErrorCode
                            .getErrorMsg(101));
        }
    }
}
