/*
 * Holds one transaction payload as plain mutable fields that Gson fills from JSON. The snake_case
 * field names are themselves the JSON keys, and only two fields carry @SerializedName to map a key
 * onto a camelCase name. The top-level object holds button texts, identifiers and a status, plus
 * nested beans: ConfigsBean for boolean switches, StatusUpdateBean for two status strings and
 * LabelsBean for label texts. No method validates or derives anything, since every accessor reads
 * or writes exactly one field. Callers must therefore expect null for any string or object key
 * absent from the JSON.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

public class TransactionPayloadData {

    /**
     * Top-level button captions. LabelsBean has fields with the same names, but the two sets are
     * separate values and nothing here copies one into the other.
     */
    private String back_text;
    private String cancel_text;
    private String next_text;
    private String confirm_text;
    private String status;

    /**
     * A primitive, so a payload without this key reads as false rather than null. ConfigsBean has
     * its own is_force_read, stored independently of this one.
     */
    private boolean is_force_read;
    /**
     * Identifiers are kept as the strings received. Nothing here checks their format or that they
     * agree with any ids carried inside callback_info.
     */
    private String request_id;
    private String txn_id;
    private String instruction_type;
    private ConfigsBean configs;
    /**
     * Typed as Gson's JsonObject rather than CallbackInfoBean, so this key is held as a general
     * JSON object. Its contents are read through that object, not through the nested bean below.
     */
    private JsonObject callback_info;
    private String button_id;
    private StatusUpdateBean status_update;
    private LabelsBean labels;

    /**
     * Kept as raw text with no parsing or time handling in this class, so each consumer decides
     * how to interpret it.
     */
    private String expiry_time;

    public String getBack_text() {
        return back_text;
    }

    public void setBack_text(String back_text) {
        this.back_text = back_text;
    }

    public String getCancel_text() {
        return cancel_text;
    }

    public void setCancel_text(String cancel_text) {
        this.cancel_text = cancel_text;
    }

    public String getNext_text() {
        return next_text;
    }

    public void setNext_text(String next_text) {
        this.next_text = next_text;
    }

    public String getConfirm_text() {
        return confirm_text;
    }

    public void setConfirm_text(String confirm_text) {
        this.confirm_text = confirm_text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The accessor name is built from the field name is_force_read, which is why "Is" appears
     * twice.
     */
    public boolean isIs_force_read() {
        return is_force_read;
    }

    public void setIs_force_read(boolean is_force_read) {
        this.is_force_read = is_force_read;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public String getInstruction_type() {
        return instruction_type;
    }

    public void setInstruction_type(String instruction_type) {
        this.instruction_type = instruction_type;
    }

    public ConfigsBean getConfigs() {
        return configs;
    }

    public void setConfigs(ConfigsBean configs) {
        this.configs = configs;
    }

    public JsonObject getCallback_info() {
        return callback_info;
    }

    public void setCallback_info(JsonObject callback_info) {
        this.callback_info = callback_info;
    }

    public String getButton_id() {
        return button_id;
    }

    public void setButton_id(String button_id) {
        this.button_id = button_id;
    }


    public StatusUpdateBean getStatus_update() {
        return status_update;
    }

    public void setStatus_update(StatusUpdateBean status_update) {
        this.status_update = status_update;
    }

    public LabelsBean getLabels() {
        return labels;
    }

    public void setLabels(LabelsBean labels) {
        this.labels = labels;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    /**
     * Typed mapping of a callback object: an event type, nested event details, and request,
     * binder, external-reference and transaction ids. Only transactionType is renamed, and it
     * reads from the JSON key transaction_type.
     */
    public static class CallbackInfoBean {

        private String event_type;
        /**
         * Null when the JSON has no event_details object. When present, it carries only a button
         * id.
         */
        private EventDetailsBean event_details;
        private String request_id;
        private String binder_id;
        private String ext_ref_id;
        @SerializedName("transaction_type")
        private String transactionType;
        private String txn_id;

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public EventDetailsBean getEvent_details() {
            return event_details;
        }

        public void setEvent_details(EventDetailsBean event_details) {
            this.event_details = event_details;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getBinder_id() {
            return binder_id;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }

        public String getExt_ref_id() {
            return ext_ref_id;
        }

        public void setExt_ref_id(String ext_ref_id) {
            this.ext_ref_id = ext_ref_id;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getTxn_id() {
            return txn_id;
        }

        public void setTxn_id(String txn_id) {
            this.txn_id = txn_id;
        }

        /**
         * Its button_id is a separate value from the top-level button_id of
         * TransactionPayloadData; nothing links the two.
         */
        public static class EventDetailsBean {

            private String button_id;

            public String getButton_id() {
                return button_id;
            }

            public void setButton_id(String button_id) {
                this.button_id = button_id;
            }
        }
    }

    /**
     * All fields are primitive booleans, so every absent key reads as false. The annotations on
     * is_reject_reason_applicable and is_2fa_server_check_required repeat the field's own name, so
     * they map the same key the name alone would.
     */
    public static class ConfigsBean {

        private boolean is_expiry_applicable;
        /**
         * The JSON key is_confirmation_applicable lands in this camelCase field.
         */
        @SerializedName("is_confirmation_applicable")
        private boolean isConfirmationApplicable;
        private boolean is_force_read;
        @SerializedName("is_reject_reason_applicable")
        private boolean is_reject_reason_applicable;
        private boolean is_status_update_applicable;
        private boolean is_tc_applicable;
        private boolean is_2fa_applicable;
        @SerializedName("is_2fa_server_check_required")
        private boolean is_2fa_server_check_required;

        /**
         * Returns the primitive boxed into a Boolean, so the result is never null. When the key
         * was missing it is Boolean.FALSE.
         */
        public Boolean getIsConfirmationApplicable() {
            return isConfirmationApplicable;
        }

        public void setIsConfirmationApplicable(Boolean isConfirmationApplicable) {
            this.isConfirmationApplicable = isConfirmationApplicable;
        }

        /**
         * Boxes the primitive the same way as getIsConfirmationApplicable: never null, and false
         * when the key was missing.
         */
        public Boolean getIs_2fa_server_check_required() {
            return is_2fa_server_check_required;
        }

        public void setIs_2fa_server_check_required(Boolean is_2fa_server_check_required) {
            this.is_2fa_server_check_required = is_2fa_server_check_required;
        }
        public boolean isIs_expiry_applicable() {
            return is_expiry_applicable;
        }

        public void setIs_expiry_applicable(boolean is_expiry_applicable) {
            this.is_expiry_applicable = is_expiry_applicable;
        }

        public boolean isIs_force_read() {
            return is_force_read;
        }

        public void setIs_force_read(boolean is_force_read) {
            this.is_force_read = is_force_read;
        }

        public boolean isIs_reject_reason_applicable() {
            return is_reject_reason_applicable;
        }

        public void setIs_reject_reason_applicable(boolean is_reject_reason_applicable) {
            this.is_reject_reason_applicable = is_reject_reason_applicable;
        }

        public boolean isIs_status_update_applicable() {
            return is_status_update_applicable;
        }

        public void setIs_status_update_applicable(boolean is_status_update_applicable) {
            this.is_status_update_applicable = is_status_update_applicable;
        }

        public boolean isIs_tc_applicable() {
            return is_tc_applicable;
        }

        public void setIs_tc_applicable(boolean is_tc_applicable) {
            this.is_tc_applicable = is_tc_applicable;
        }

        public boolean isIs_2fa_applicable() {
            return is_2fa_applicable;
        }

        public void setIs_2fa_applicable(boolean is_2fa_applicable) {
            this.is_2fa_applicable = is_2fa_applicable;
        }
    }

    /**
     * Holds status and failed_status as plain strings. Either is null when its key is absent, and
     * nothing here chooses between them.
     */
    public static class StatusUpdateBean {

        private String status;
        private String failed_status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFailed_status() {
            return failed_status;
        }

        public void setFailed_status(String failed_status) {
            this.failed_status = failed_status;
        }
    }

    /**
     * Plain string labels, each null when absent. The four button texts share names with the
     * top-level fields of TransactionPayloadData but are filled only from the nested labels
     * object.
     */
    public static class LabelsBean {

        private String confirm_text;
        private String next_text;
        private String back_text;
        private String cancel_text;
        private String confirmation_alert_text;
        private String confirmation_alert_ok_text;
        private String confirmation_alert_cancel_text;

        public String getConfirm_text() {
            return confirm_text;
        }

        public void setConfirm_text(String confirm_text) {
            this.confirm_text = confirm_text;
        }

        public String getNext_text() {
            return next_text;
        }

        public void setNext_text(String next_text) {
            this.next_text = next_text;
        }

        public String getBack_text() {
            return back_text;
        }

        public void setBack_text(String back_text) {
            this.back_text = back_text;
        }

        public String getCancel_text() {
            return cancel_text;
        }

        public void setCancel_text(String cancel_text) {
            this.cancel_text = cancel_text;
        }

        public String getConfirmation_alert_text() {
            return confirmation_alert_text;
        }

        public void setConfirmation_alert_text(String confirmation_alert_text) {
            this.confirmation_alert_text = confirmation_alert_text;
        }

        public String getConfirmation_alert_ok_text() {
            return confirmation_alert_ok_text;
        }

        public void setConfirmation_alert_ok_text(String confirmation_alert_ok_text) {
            this.confirmation_alert_ok_text = confirmation_alert_ok_text;
        }

        public String getConfirmation_alert_cancel_text() {
            return confirmation_alert_cancel_text;
        }

        public void setConfirmation_alert_cancel_text(String confirmation_alert_cancel_text) {
            this.confirmation_alert_cancel_text = confirmation_alert_cancel_text;
        }
    }
}
