/*
 * Request of the telravan shell's web service (MEPApiInterface.updateTrigger), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class TriggerUpdateRequest {

    @SerializedName("status")
    private String status;

    @SerializedName("tgd_id")
    private String tgd_id;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTgd_id(String tgd_id) {
        this.tgd_id = tgd_id;
    }
}
