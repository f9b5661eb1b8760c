/*
 * Handles the result of linking the chat client with an existing token. On success it starts chat,
 * records the profile, stores the token and the profile's unique id, and requests user details. It
 * then continues in UserDetailsCallback with an empty payload. On failure it converts the SDK code
 * and reports it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import org.json.JSONObject;

public class MEPLoginInteractorImpl$TokenLinkCallback implements ApiCallback<ChatClientDelegate> {
    public final MEPInteractor.Callback callback;
    public final MEPLoginInteractorImpl loginImpl;
    /**
     * The token used for the link. It is stored in preferences only after the link succeeds.
     */
    public final String token;

    public MEPLoginInteractorImpl$TokenLinkCallback(MEPLoginInteractorImpl loginImpl, String token, MEPInteractor.Callback callback) {
        this.loginImpl = loginImpl;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void onCompleted(ChatClientDelegate chatClientDelegate) {
        this.loginImpl.afterUserDetails();
        this.loginImpl.myProfile = ChatClient.getMyProfile();
        PreferenceManager.setToken(this.loginImpl.context, this.token);
        // The unique id is read from the profile set in the previous step, so setMyProfile has to
        // run first.
        PreferenceManager.setUniqueId(this.loginImpl.context, this.loginImpl.myProfile.getUniqueId());
        JSONObject jsonObject = new JSONObject();
        this.loginImpl.userApi.getUserDetails().enqueue(new MEPLoginInteractorImpl$TokenLinkCallback$UserDetailsCallback(MEPLoginInteractorImpl$TokenLinkCallback.this, jsonObject));
    }

    @Override
    public void onError(int i, String str) {
        // The SDK code is converted to the framework's code before the message lookup.
        i = MEPErrorCode.convert2MEPErrorCode(i);
        this.callback.onError(i, MEPErrorCode.getErrorMsg(i));
    }
}
