/*
 * Checks the user details fetched after a new access token is issued. If the user passes, it hands
 * the token and details to the interactor to finish the token login. Both failure paths skip the
 * caller when no callback was given.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import retrofit2.Call;
import retrofit2.Response;

public class UserDetailsFetchCallback extends AppFailureCallback<UserDetailsResponse> {
    public final AccessTokenCallback accessTokenCallback;
    public final AccessToken.AccessTokenResponse tokenResponse;

    public UserDetailsFetchCallback(AccessTokenCallback accessTokenCallback, AccessToken.AccessTokenResponse tokenResponse) {
        this.accessTokenCallback = accessTokenCallback;
        this.tokenResponse = tokenResponse;
    }

    @Override
    public void onFailure(Call<UserDetailsResponse> call, Throwable throwable) {
        super.onFailure(call, throwable);
        String errorMessage = throwable.getMessage();
        if (accessTokenCallback.callback != null) {
            // Transport failures become 107 regardless of the throwable.
            accessTokenCallback.callback.onError(
                    107,
                    MEPErrorCode.getErrorMsg(107));
        }
    }

    @Override
    public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> user) {
        super.onResponse(call, user);
        UserDetailsResponse userDetails = user.body();
        // This is the same gate as in UserDetailsCallback: a non-null body, the success flag, ACL
        // data present and access granted. The null checks come first, so the later calls never
        // see null.
        if (null != userDetails
                && userDetails.isResponseSuccess()
                && userDetails.getACL_RES() != null
                && accessTokenCallback.interactor.saveAclData(userDetails.getACL_RES().getData())) {
            accessTokenCallback.interactor.linkWithLoginResponse(tokenResponse, userDetails, accessTokenCallback.callback);
        } else {
            // Unlike UserDetailsCallback, this rejection leaves the stored token and unique id
            // untouched and reports 101 without the HTTP message.
            String errorMessage = user.message();
            if (accessTokenCallback.callback != null) {
                accessTokenCallback.callback.onError(
                        101,
                        MEPErrorCode
                                .getErrorMsg(101));
            }
        }
    }
}
