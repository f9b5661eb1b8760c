/*
 * What the chat hands the app when a button of a transaction step is pressed
 * (MethodWrapper.getTransactionData; ChatController's transaction-button listener): the chat, the
 * transaction, the step, the button and whether the step is public, with the payload, the force-read
 * state and the reviewed documents the app adds before it answers. Written from its callers; no
 * caller sets the reject reason and remarks that the shell's requests read.
 */
package com.belrazo.sdk.chat.model;

public class TransactionData {
    private final String chatId;
    private final long transactionId;
    private final String stepId;
    private final String buttonId;
    private final String buttonLabel;
    private final boolean isPublic;
    private String payload;
    private boolean forceReadCheckedDone;
    private DocumentReviewDetailsDTO[] documentReviewDetailsDTOS;
    private String rejectReasonId;
    private String rejectRemarks;

    public TransactionData(String chatId, long transactionId, String stepId, String buttonId,
                           String buttonLabel, boolean isPublic) {
        this.chatId = chatId;
        this.transactionId = transactionId;
        this.stepId = stepId;
        this.buttonId = buttonId;
        this.buttonLabel = buttonLabel;
        this.isPublic = isPublic;
    }

    public String getChatId() {
        return chatId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public String getStepId() {
        return stepId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public boolean isForceReadCheckedDone() {
        return forceReadCheckedDone;
    }

    public void setForceReadCheckedDone(boolean done) {
        this.forceReadCheckedDone = done;
    }

    public DocumentReviewDetailsDTO[] getDocumentReviewDetailsDTOS() {
        return documentReviewDetailsDTOS;
    }

    public void setDocumentReviewDetailsDTOS(DocumentReviewDetailsDTO[] details) {
        this.documentReviewDetailsDTOS = details;
    }

    public String getRejectReasonId() {
        return rejectReasonId;
    }

    public String getRejectRemarks() {
        return rejectRemarks;
    }

    /**
     * A document the customer read before answering: its file id and when it was read (sent in
     * the shell's update request).
     */
    public static class DocumentReviewDetailsDTO {
        private String documentFileId;
        private long reviewedAt;

        public void setDocumentFileId(String documentFileId) {
            this.documentFileId = documentFileId;
        }

        public void setReviewedAt(long reviewedAt) {
            this.reviewedAt = reviewedAt;
        }
    }
}
