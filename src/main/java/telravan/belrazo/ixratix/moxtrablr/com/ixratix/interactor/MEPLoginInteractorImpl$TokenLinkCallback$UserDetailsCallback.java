/*
 * Handles the user details request made after the chat client has been linked with a given token.
 * Responses that are missing, not successful or fail the ACL check are rejected with code 121.
 * Otherwise it adds the success message and code to the payload it was given, posts the login
 * audit event and moves on to afterLogin. Unlike the access-token path, uniqueId and isFirstTime
 * are never added here, and TokenLinkCallback has already stored the token.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback extends AppFailureCallback<UserDetailsResponse> {
    public final MEPLoginInteractorImpl$TokenLinkCallback parent;
    /**
     * An empty JSON object created by TokenLinkCallback. This class fills it, and later callbacks
     * deliver it.
     */
    public final JSONObject jsonObject;

    public MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback(MEPLoginInteractorImpl$TokenLinkCallback tokenLinkCallback, JSONObject jsonObject) {
        this.parent = tokenLinkCallback;
        this.jsonObject = jsonObject;
    }

    @Override
    public void onFailure(Call<UserDetailsResponse> call, Throwable th) {
        super.onFailure(call, th);
        th.getMessage();
        // A failed call maps to 107 here, while a failed user details call in the access-token
        // path maps to 101.
        this.parent.callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {
        super.onResponse(call, response);
        UserDetailsResponse userDetailsResponse = response.body();
        // Rejects in this order: no body, a false success flag, no ACL part, then isAclValid
        // returning false.
        if (userDetailsResponse == null || !userDetailsResponse.isResponseSuccess() || userDetailsResponse.getACL_RES() == null || !this.parent.loginImpl.saveAclData(userDetailsResponse.getACL_RES().getData())) {
            this.parent.callback.onError(121, MEPErrorCode.getErrorMsg(121));
            return;
        }
        try {
            this.jsonObject.put("Response", this.parent.loginImpl.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
            this.jsonObject.put("code", this.parent.loginImpl.context.getResources().getString(R.string.LGN_RETURN_CODE_SUCCESS));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted even if the put calls threw, which leaves the payload without some keys.
        AuditUtil.postLogAudit("USER_LOGGED_IN_NEW", AuditUtil.getAuditBody(null, null, "USER_LOGGED_IN_NEW", null));
        // The JSON object is not passed here. AfterLoginCallback reads it through its parent.
        this.parent.loginImpl.finishLogin(new MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback$AfterLoginCallback(MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback.this, userDetailsResponse));
    }
}
