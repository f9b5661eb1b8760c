/*
 * Reply of MEPApiInterface.getTriggersFilterOptions: the triggers a list can be filtered by, each
 * with its id, name and whether it is active ("Y"); passed to the filter screen as a Serializable
 * extra. Declared nowhere in the tree; written from its callers (TriggerFragment,
 * TriggerFilterFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TriggerFilterOptionsResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("tm_id")
        private String tm_id;

        @SerializedName("trigger_name")
        private String trigger_name;

        @SerializedName("is_active")
        private String is_active;

        public String getTm_id() {
            return tm_id;
        }

        public String getTrigger_name() {
            return trigger_name;
        }

        public String getIs_active() {
            return is_active;
        }
    }
}
