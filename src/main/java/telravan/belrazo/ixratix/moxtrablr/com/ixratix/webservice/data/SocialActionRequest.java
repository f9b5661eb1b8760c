/*
 * Request of the telravan shell's web service (MEPApiInterface.socailPing, socailReinvite, socialDelete, unsubscribeChannel), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class SocialActionRequest {

    @SerializedName("binder_id")
    private String binderId;

    public void setBinderId(String binderId) {
        this.binderId = binderId;
    }
}
