/*
 * Request of the telravan shell's web service (MEPApiInterface.getOauthToken), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class CoreOAuthTokenRequest {

    @SerializedName("client_id")
    private String client_id;

    @SerializedName("client_secret")
    private String client_secret;

    @SerializedName("orgid")
    private String orgid;

    @SerializedName("uniqueid")
    private String uniqueid;

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }
}
