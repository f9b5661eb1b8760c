/*
 * The trigger list's filter (dates as milliseconds, status, trigger ids). The trigger screens keep
 * it as a Serializable extra and send its string form, its JSON, as MEPApiInterface.getTriggersList's
 * filter. Declared nowhere in the tree; written from its callers (TriggerFragment,
 * TriggerFilterFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TriggerFilterRequest implements Serializable {

    @SerializedName("from_date")
    private String from_date;

    @SerializedName("to_date")
    private String to_date;

    @SerializedName("status")
    private String status;

    @SerializedName("tm_id")
    private List<String> tm_id;

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getTm_id() {
        return tm_id;
    }

    public void setTm_id(List<String> tm_id) {
        this.tm_id = tm_id;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
