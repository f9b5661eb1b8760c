/*
 * Holds a reply whose data object describes one request record: its ids, assignee, customer and
 * transfer fields, each read from the snake_case key in its @SerializedName. Every value stays a
 * string, with no parsing or checks. getData returns null when the reply carries no data key, so
 * callers test it before reaching the nested getters.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class SRBinderInfoResponse extends BaseResponse {

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance. Unlike the DTOs in
     * OfficeHoursResponse and PoolUsersResponse, it does not implement Serializable, so Java
     * serialization of an object holding it fails.
     */
    public static class DataDTO {
        @SerializedName("assigned_to")
        private String assignedTo;
        @SerializedName("assignee_id")
        private String assigneeId;
        @SerializedName("binder_id")
        private String binderId;
        @SerializedName("customer_id")
        private String customerId;
        @SerializedName("customer_name")
        private String customerName;
        @SerializedName("request_id")
        private String requestId;
        /**
         * transferId and transferTo are read independently of assigneeId and assignedTo, and
         * nothing here keeps either pair consistent with the other.
         */
        @SerializedName("transfer_id")
        private String transferId;
        @SerializedName("transfer_to")
        private String transferTo;

        public String getAssignedTo() {
            return assignedTo;
        }

        public String getAssigneeId() {
            return assigneeId;
        }

        public String getBinderId() {
            return binderId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getTransferId() {
            return transferId;
        }

        public String getTransferTo() {
            return transferTo;
        }

        public void setAssignedTo(final String assignedTo) {
            this.assignedTo = assignedTo;
        }

        public void setAssigneeId(final String assigneeId) {
            this.assigneeId = assigneeId;
        }

        public void setBinderId(final String binderId) {
            this.binderId = binderId;
        }

        public void setCustomerId(final String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(final String customerName) {
            this.customerName = customerName;
        }

        public void setRequestId(final String requestId) {
            this.requestId = requestId;
        }

        public void setTransferId(final String transferId) {
            this.transferId = transferId;
        }

        public void setTransferTo(final String transferTo) {
            this.transferTo = transferTo;
        }
    }
}
