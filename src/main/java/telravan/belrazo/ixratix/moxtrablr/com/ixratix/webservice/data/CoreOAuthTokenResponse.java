/*
 * Reply of MEPApiInterface.getOauthToken: the access token the shell then links the chat with.
 * Declared nowhere in the tree; written from its caller (MEPLoginInteractorImpl).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class CoreOAuthTokenResponse extends BaseResponse {

    @SerializedName("access_token")
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
