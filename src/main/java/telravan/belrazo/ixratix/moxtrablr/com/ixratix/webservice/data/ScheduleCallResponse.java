/*
 * Reply of MEPApiInterface.scheduleCall and updateScheduleCallById: the scheduled call's session
 * key. Declared nowhere in the tree; written from its callers (ScheduleMeetFragment2,
 * CreateScheduleMeetFragment).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class ScheduleCallResponse extends BaseResponse {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("session_key")
        private String session_key;

        public String getSession_key() {
            return session_key;
        }
    }
}
