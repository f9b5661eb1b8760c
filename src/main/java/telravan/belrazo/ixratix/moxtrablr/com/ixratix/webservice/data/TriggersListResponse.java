/*
 * Reply of MEPApiInterface.getTriggersList: triggers grouped by event date. The trigger screen
 * puts a header row (a TriggerDataBean marked as date title) before each group, and passes the
 * reply between screens as a Serializable extra. Declared nowhere in the tree; written from its
 * callers (TriggerFragment, TriggerFilterFragment, TriggerAdapter).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TriggersListResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("event_date")
        private String event_date;

        @SerializedName("trigger_data")
        private List<TriggerDataBean> trigger_data;

        public String getEvent_date() {
            return event_date;
        }

        public List<TriggerDataBean> getTrigger_data() {
            return trigger_data;
        }

        public static class TriggerDataBean implements Serializable {

            @SerializedName("tgd_id")
            private String tgd_id;

            @SerializedName("binder_id")
            private String binder_id;

            @SerializedName("customer_name")
            private String customer_name;

            @SerializedName("trigger_name")
            private String trigger_name;

            @SerializedName("trigger_image_url")
            private String trigger_image_url;

            @SerializedName("status")
            private String status;

            @SerializedName("created_date")
            private String created_date;

            @SerializedName("create_date_utc_millis")
            private long create_date_utc_millis;

            private boolean dateTitle;

            public String getTgd_id() {
                return tgd_id;
            }

            public String getBinder_id() {
                return binder_id;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getTrigger_name() {
                return trigger_name;
            }

            public String getTrigger_image_url() {
                return trigger_image_url;
            }

            public String getStatus() {
                return status;
            }

            public String getCreated_date() {
                return created_date;
            }

            public void setCreated_date(String created_date) {
                this.created_date = created_date;
            }

            public long getCreate_date_utc_millis() {
                return create_date_utc_millis;
            }

            public boolean isDateTitle() {
                return dateTitle;
            }

            public void setDateTitle(boolean dateTitle) {
                this.dateTitle = dateTitle;
            }
        }
    }
}
