/*
 * Request of the telravan shell's web service (MEPApiInterface.removeScheduleCallParticipants), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class RemoveScheduleMeetparticipantsRequest {

    @SerializedName("session_key")
    private String session_key;

    @SerializedName("unique_id")
    private String unique_id;

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
}
