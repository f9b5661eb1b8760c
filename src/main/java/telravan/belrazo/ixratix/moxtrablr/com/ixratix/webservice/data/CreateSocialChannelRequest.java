/*
 * Request of the telravan shell's web service (MEPApiInterface.createSocialChannel), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class CreateSocialChannelRequest {

    @SerializedName("type")
    private String type;

    @SerializedName("external_unique_id")
    private String external_unique_id;

    public void setType(String type) {
        this.type = type;
    }

    public void setExternal_unique_id(String external_unique_id) {
        this.external_unique_id = external_unique_id;
    }
}
