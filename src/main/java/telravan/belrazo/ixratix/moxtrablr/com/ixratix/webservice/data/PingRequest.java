/*
 * Request of the telravan shell's web service (MEPApiInterface.ping), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class PingRequest {

    @SerializedName("binder_id")
    private String binderId;

    @SerializedName("cust_unique_id")
    private String cust_unique_id;

    @SerializedName("cust_org_id")
    private String cust_org_id;

    public void setBinderId(String binderId) {
        this.binderId = binderId;
    }

    public void setCust_unique_id(String cust_unique_id) {
        this.cust_unique_id = cust_unique_id;
    }

    public void setCust_org_id(String cust_org_id) {
        this.cust_org_id = cust_org_id;
    }
}
