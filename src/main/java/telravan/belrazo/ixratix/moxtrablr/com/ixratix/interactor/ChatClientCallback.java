/*
 * Finishes a token-based login once the chat client is ready. It clears the old session, stores
 * the new token and unique id in preferences, builds the caller's success JSON, posts a login
 * audit and then asks the interactor to complete the login. The chain continues in
 * TokenSaveCallback and then UserInfoSetCallback. Both read this object's interactor, caller
 * callback and user details, so these fields must stay valid until the caller is answered.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatClientCallback implements ApiCallback<ChatClientDelegate> {
    public final MEPLoginInteractorImpl interactor;
    public final MEPInteractor.Callback callback;
    public final AccessToken.AccessTokenResponse accessToken;
    public final UserDetailsResponse userDetails;

    public ChatClientCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback, AccessToken.AccessTokenResponse accessToken, UserDetailsResponse userDetails) {
        this.interactor = interactor;
        this.callback = callback;
        this.accessToken = accessToken;
        this.userDetails = userDetails;
    }

    @Override
    public void onCompleted(ChatClientDelegate chatClientDelegate) {
        interactor.updateLastActive();
        // With no caller callback the session is still cleared, but nothing is stored, audited or
        // completed.
        if (callback != null) {
            JSONObject result = new JSONObject();
            try {
                PreferenceManager.setToken(
                        interactor.context,
                        accessToken.getAccess_token());
                PreferenceManager.setUniqueId(
                        interactor.context,
                        accessToken.getUnique_id());

                result.put("Response", interactor.context.getResources()
                        .getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
                result.put("code", interactor.context.getResources()
                        .getString(R.string.LGN_RETURN_CODE_SUCCESS));
                // The unique id is read back from preferences after being stored above, rather
                // than taken from the token response directly.
                result.put("uniqueId",
                        PreferenceManager
                                .getUniqueId(interactor.context));
                result.put("isFirstTime", accessToken.getIs_first_login());

            } catch (JSONException e) {
                // A JSON failure is only logged. The login goes on with whatever keys were put
                // before the failure.
                e.printStackTrace();
            }
            AuditUtil.postLogAudit("USER_LOGGED_IN_NEW", AuditUtil.getAuditBody(null, null, "USER_LOGGED_IN_NEW",null));
            interactor.finishLogin(new TokenSaveCallback(this, result));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The SDK code is mapped to the framework's own code before its message is looked up, so
        // the caller sees both the code and the message in the framework's terms.
        errorCode = MEPErrorCode.convert2MEPErrorCode(errorCode);
        if (callback != null) {
            callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
        }
    }
}
