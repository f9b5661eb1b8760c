/*
 * Request of the telravan shell's web service (MEPApiInterface.connectNonRegisteredUser), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class ConnectRequest {

    @SerializedName("platform")
    private String platform;

    @SerializedName("customer_unique_id")
    private String customer_unique_id;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCustomer_unique_id(String customer_unique_id) {
        this.customer_unique_id = customer_unique_id;
    }
}
