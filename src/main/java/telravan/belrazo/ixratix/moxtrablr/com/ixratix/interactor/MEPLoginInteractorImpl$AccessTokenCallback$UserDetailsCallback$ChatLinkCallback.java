/*
 * Handles the result of linking the chat client with a fresh access token, the step
 * UserDetailsCallback takes when the client was not linked yet. On success it starts chat, stores
 * the token and unique id, builds the success JSON payload, posts the login audit event, records
 * the unread count and then calls afterLogin. On failure it converts the SDK error code and
 * reports it. It reaches the login interactor and the caller's callback through parent.parent, so
 * every constructor in the chain has to pass those references on.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$ChatLinkCallback implements ApiCallback<ChatClientDelegate> {
    public final MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback parent;
    public final UserDetailsResponse userDetails;

    public MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$ChatLinkCallback(MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback a0, UserDetailsResponse userDetailsResponse) {
        this.parent = a0;
        this.userDetails = userDetailsResponse;
    }

    @Override
    public void onCompleted(ChatClientDelegate chatClientDelegate) {
        // initChat runs before the callback check, so chat is started even when no caller is
        // listening.
        this.parent.parent.loginImpl.afterUserDetails();
        if (this.parent.parent.callback != null) {
            JSONObject jsonObj = new JSONObject();
            try {
                // The token and unique id come from the token response kept by
                // UserDetailsCallback. They are written first because uniqueId is read back from
                // preferences when the payload is built.
                PreferenceManager.setToken(this.parent.parent.loginImpl.context, this.parent.tokenResponse.getAccess_token());
                PreferenceManager.setUniqueId(this.parent.parent.loginImpl.context, this.parent.tokenResponse.getUnique_id());

                jsonObj.put("Response", this.parent.parent.loginImpl.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
                jsonObj.put("code", this.parent.parent.loginImpl.context.getResources().getString(R.string.LGN_RETURN_CODE_SUCCESS));
                jsonObj.put("uniqueId", PreferenceManager.getUniqueId(this.parent.parent.loginImpl.context));
                jsonObj.put("isFirstTime", this.parent.tokenResponse.getIs_first_login());

                // for audit
                AuditUtil.postLogAudit("USER_LOGGED_IN_NEW", AuditUtil.getAuditBody(null, null, "USER_LOGGED_IN_NEW", null));

                // Counts unread messages through a new chat interactor on the same context. This
                // is inside the try block, so a JSONException in an earlier put skips it.
                this.parent.parent.loginImpl.broadcastUnreadCount(new MEPChatInteractorImpl(this.parent.parent.loginImpl.context).getUnreadMessageCount());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // afterLogin is reached whether or not the JSON steps succeeded. The payload goes into
            // ProfileCompleteCallback along with this callback.
            this.parent.parent.loginImpl.finishLogin(new ProfileCompleteCallback(MEPLoginInteractorImpl$AccessTokenCallback$UserDetailsCallback$ChatLinkCallback.this, jsonObj));
        }
    }

    @Override
    public void onError(int i, String str) {
        // The raw SDK code is converted to the framework's code, and both the code and the message
        // come from that. The SDK text in str is dropped.
        int errorCode = MEPErrorCode.convert2MEPErrorCode(i);
        if (this.parent.parent.callback != null) {
            this.parent.parent.callback.onError(errorCode, MEPErrorCode.getErrorMsg(errorCode));
        }
    }
}
