/*
 * Reply of MEPApiInterface.updateTransactionStatus; its callers read only the envelope.
 * Declared nowhere in the tree; written from its callers (MEPChatActivity, TransactionTCActivity).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class UpdateTransactionStatusResponse extends BaseResponse {
}
