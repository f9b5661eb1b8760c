/*
 * Handles the user details request sent after a successful token fetch. The login ends with code
 * 121 if the response is missing, not successful, has no ACL part, or has ACL data that isAclValid
 * rejects. If the chat client is already linked, this class stores the token and unique id, builds
 * the success payload and goes straight to afterLogin with AfterLoginCallback. Otherwise it sets
 * up the chat domain and links with the access token, and ChatLinkCallback does the rest. Both
 * paths carry tokenResponse and the user details forward, so later callbacks can reach them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.ChatClient;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback extends AppFailureCallback<UserDetailsResponse> {
    public final MEPLoginInteractorImpl$AccessTokenCallback parent;
    /**
     * The token response from AccessTokenCallback. Its access token, unique id and first-login
     * flag feed the stored preferences and the payload.
     */
    public final AccessToken.AccessTokenResponse tokenResponse;

    public MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback(MEPLoginInteractorImpl$AccessTokenCallback accessTokenCallback, AccessToken.AccessTokenResponse AtoResponse) {
        this.parent = accessTokenCallback;
        this.tokenResponse = AtoResponse;
    }

    @Override
    public void onFailure(Call<UserDetailsResponse> call, Throwable th) {
        // The base class handles the failure first. The caller then gets code 101, but only if a
        // callback was given.
        super.onFailure(call, th);
        th.getMessage();
        if (this.parent.callback != null) {
            this.parent.callback.onError(101, MEPErrorCode.getErrorMsg(101));
        }
    }

    @Override
    public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {
        super.onResponse(call, response);
        UserDetailsResponse userDetailsResponse = response.body();
        // The checks short-circuit in order, so getACL_RES().getData() is read only when the body
        // exists, reports success and has an ACL part.
        if (userDetailsResponse == null || !userDetailsResponse.isResponseSuccess() || userDetailsResponse.getACL_RES() == null || !this.parent.loginImpl.saveAclData(userDetailsResponse.getACL_RES().getData())) {
            if (this.parent.callback != null) {
                this.parent.callback.onError(121, MEPErrorCode.getErrorMsg(121));
            }
            return;
        }
        JSONObject jsonObject;
        // When the client is already linked, no second link is made, so the payload is built here
        // and not in ChatLinkCallback.
        if (ChatClient.isLinked()) {
            jsonObject = new JSONObject();
            try {
                PreferenceManager.setToken(this.parent.loginImpl.context, this.tokenResponse.getAccess_token());
                PreferenceManager.setUniqueId(this.parent.loginImpl.context, this.tokenResponse.getUnique_id());
                jsonObject.put("Response", this.parent.loginImpl.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
                jsonObject.put("code", this.parent.loginImpl.context.getResources().getString(R.string.LGN_RETURN_CODE_SUCCESS));
                jsonObject.put("uniqueId", PreferenceManager.getUniqueId(this.parent.loginImpl.context));
                jsonObject.put("isFirstTime", this.tokenResponse.getIs_first_login());
                this.parent.loginImpl.broadcastUnreadCount(new MEPChatInteractorImpl(this.parent.loginImpl.context).getUnreadMessageCount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // for audit
            AuditUtil.postLogAudit("USER_LOGGED_IN_NEW", AuditUtil.getAuditBody(null, null, "USER_LOGGED_IN_NEW", null));

            // The audit event is posted even if filling the payload threw. afterLogin then goes on
            // with whatever keys were written.
            this.parent.loginImpl.finishLogin(new MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$AfterLoginCallback(MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback.this, userDetailsResponse, jsonObject));
            return;
        }
        // When the client is not linked, the domain is taken from stored preferences and the link
        // configuration from MEPAppConfig. Both are set up before linkWithAccessToken is called.
        ChatClient.setupDomain(PreferenceManager.getDomainName(this.parent.loginImpl.context), null, null, MEPAppConfig.getLinkConfig());
        // The link result arrives in ChatLinkCallback, which repeats the preference, payload and
        // audit steps of the linked branch.
        ChatClient.linkWithAccessToken(this.tokenResponse.getAccess_token(), new MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$ChatLinkCallback(MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback.this, userDetailsResponse));
    }
}
