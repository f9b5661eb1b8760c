/*
 * Request of the telravan shell's web service (MEPApiInterface.transferSR, acceptTransferSR, declineTransferSR, completeServiceRequest), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class SRRequest {

    @SerializedName("request_id")
    private String request_id;

    @SerializedName("rm_unique_id")
    private String rm_unique_id;

    @SerializedName("binder_id")
    private String binder_id;

    @SerializedName("timeline_invite")
    private String timeline_invite;

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setRm_unique_id(String rm_unique_id) {
        this.rm_unique_id = rm_unique_id;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public void setTimeline_invite(String timeline_invite) {
        this.timeline_invite = timeline_invite;
    }
}
