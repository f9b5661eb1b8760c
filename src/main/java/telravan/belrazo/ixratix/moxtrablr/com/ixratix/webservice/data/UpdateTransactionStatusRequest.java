/*
 * Request of MEPApiInterface.updateTransactionStatus, which Gson writes as the body: the
 * transaction, the status reached, the reject reason and remarks, and the reviewed documents.
 * Declared nowhere in the tree; written from its callers (MEPChatActivity, TransactionTCActivity).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.belrazo.sdk.chat.model.TransactionData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateTransactionStatusRequest {

    @SerializedName("txn_id")
    private String txn_id;

    @SerializedName("status")
    private String status;

    @SerializedName("reject_reason_id")
    private String rejectReasonId;

    @SerializedName("reject_remarks")
    private String rejectRemarks;

    @SerializedName("document_review_details")
    private List<TransactionData.DocumentReviewDetailsDTO> documentReviewDetails;

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRejectReasonId(String rejectReasonId) {
        this.rejectReasonId = rejectReasonId;
    }

    public void setRejectRemarks(String rejectRemarks) {
        this.rejectRemarks = rejectRemarks;
    }

    public void setDocumentReviewDetails(List<TransactionData.DocumentReviewDetailsDTO> documentReviewDetails) {
        this.documentReviewDetails = documentReviewDetails;
    }
}
