/*
 * Carries one reply that bundles several lookup tables inside a DataBean under the data key:
 * organisation config, availability statuses, transaction button labels, roles and reject reasons.
 * It extends BaseResponse for shared reply fields and reuses ConfigResponse.DataBean and
 * DesignationResponse.DesignationDataBean, so changing those types changes this reply's shape.
 * TransButtonLabel and TRANSACTREJECTREASONSDTO are static nested beans for the two lists that
 * have no shared type.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;

public class MasterDataResponse extends BaseResponse {


    /**
     * Has no annotation, so it maps to the JSON key data through its field name.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private ConfigResponse.DataBean ORG_CONFIG;
        private List<AvailableStatus> AVAIL_STATUS;
        private List<TransButtonLabel> TRANSACT_BUTTON_LABELS;
        /**
         * Uses the same bean type as the designation reply, so each role carries field_id,
         * field_name, a boolean is_active and per-language display labels.
         */
        private List<DesignationResponse.DesignationDataBean> ROLES;
        @SerializedName("TRANSACT_REJECT_REASONS")
        private List<TRANSACTREJECTREASONSDTO> transactRejectReasons;

        public ConfigResponse.DataBean getORG_CONFIG() {
            return ORG_CONFIG;
        }

        public void setORG_CONFIG(ConfigResponse.DataBean ORG_CONFIG) {
            this.ORG_CONFIG = ORG_CONFIG;
        }

        public List<AvailableStatus> getAVAIL_STATUS() {
            return AVAIL_STATUS;
        }

        public void setAVAIL_STATUS(List<AvailableStatus> AVAIL_STATUS) {
            this.AVAIL_STATUS = AVAIL_STATUS;
        }

        public List<TransButtonLabel> getTRANSACT_BUTTON_LABELS() {
            return TRANSACT_BUTTON_LABELS;
        }

        public void setTRANSACT_BUTTON_LABELS(List<TransButtonLabel> TRANSACT_BUTTON_LABELS) {
            this.TRANSACT_BUTTON_LABELS = TRANSACT_BUTTON_LABELS;
        }

        public List<DesignationResponse.DesignationDataBean> getROLES() {
            return ROLES;
        }

        public void setROLES(List<DesignationResponse.DesignationDataBean> ROLES) {
            this.ROLES = ROLES;
        }

        public List<TRANSACTREJECTREASONSDTO> getTransactRejectReasons() {
            return transactRejectReasons;
        }

        public void setTransactRejectReasons(List<TRANSACTREJECTREASONSDTO> transactRejectReasons) {
            this.transactRejectReasons = transactRejectReasons;
        }
    }

    /**
     * Mixes two mapping styles. button_id, om_id, tbm_id, status and button_label are matched by
     * field name, while the two localized labels are read from button_label_zh_cn and
     * button_label_zh_tw into camelCase fields. Each label sits in its own field with no fallback
     * between them, so a caller must handle a null Chinese label itself.
     */
    public static class TransButtonLabel implements Serializable {

        private String button_id;
        @SerializedName("button_label_zh_cn")
        private String buttonLabelZhCn;
        @SerializedName("button_label_zh_tw")
        private String buttonLabelZhTw;
        private String om_id;
        private String tbm_id;
        private String status;
        private String button_label;




        public String getButton_id() {
            return button_id;
        }

        public String getButtonLabelZhCn() {
            return buttonLabelZhCn;
        }

        public String getButtonLabelZhTw() {
            return buttonLabelZhTw;
        }

        public String getOm_id() {
            return om_id;
        }

        public String getTbm_id() {
            return tbm_id;
        }

        public String getStatus() {
            return status;
        }

        public String getButton_label() {
            return button_label;
        }

        public void setButton_id(String button_id) {
            this.button_id = button_id;
        }

        public void setButtonLabelZhCn(String buttonLabelZhCn) {
            this.buttonLabelZhCn = buttonLabelZhCn;
        }

        public void setButtonLabelZhTw(String buttonLabelZhTw) {
            this.buttonLabelZhTw = buttonLabelZhTw;
        }

        public void setOm_id(String om_id) {
            this.om_id = om_id;
        }

        public void setTbm_id(String tbm_id) {
            this.tbm_id = tbm_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setButton_label(String button_label) {
            this.button_label = button_label;
        }

    }


    public static class TRANSACTREJECTREASONSDTO implements Serializable {
        @SerializedName("trm_id")
        private String trmId;
        @SerializedName("om_id")
        private String omId;
        @SerializedName("is_active")
        private String isActive;
        @SerializedName("reject_reason")
        private String rejectReason;

        public String getTrmId() {
            return trmId;
        }

        public void setTrmId(String trmId) {
            this.trmId = trmId;
        }

        public String getOmId() {
            return omId;
        }

        public void setOmId(String omId) {
            this.omId = omId;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }
    }
}
