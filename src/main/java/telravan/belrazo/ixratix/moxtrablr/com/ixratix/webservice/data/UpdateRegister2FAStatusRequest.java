/*
 * Request of the telravan shell's web service (MEPApiInterface.update2FAStatus), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UpdateRegister2FAStatusRequest {

    @SerializedName("trans_id")
    private String transId;

    @SerializedName("2fa_status")
    private String $2faStatus;

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void set$2faStatus(String $2faStatus) {
        this.$2faStatus = $2faStatus;
    }
}
