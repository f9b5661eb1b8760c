/*
 * Reply of the users' availability statuses, each applied to the local employee store by unique id
 * (EmployeeRepository.updateUserStatuses). Declared nowhere in the tree; written from its callers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UserStatusListResponse extends BaseResponse {

    public static class user_status {

        @SerializedName("unique_id")
        private String unique_id;

        @SerializedName("status_id")
        private String status_id;

        @SerializedName("status_name")
        private String status_name;

        @SerializedName("status_color_code")
        private String status_color_code;

        @SerializedName("status_remarks")
        private String status_remarks;

        @SerializedName("ooo_from_date")
        private String ooo_from_date;

        @SerializedName("ooo_to_date")
        private String ooo_to_date;

        public String getUnique_id() {
            return unique_id;
        }

        public String getStatus_id() {
            return status_id;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getStatus_color_code() {
            return status_color_code;
        }

        public String getStatus_remarks() {
            return status_remarks;
        }

        public String getOoo_from_date() {
            return ooo_from_date;
        }

        public String getOoo_to_date() {
            return ooo_to_date;
        }
    }
}
