/*
 * What the chat hands the app when a button of a transaction step is pressed
 * (MethodWrapper.getTransactionData; ChatController's transaction-button listener): the chat, the
 * transaction, the step, the button and whether the step is public, with the payload, the force-read
 * state and the reviewed documents the app adds before it answers, and the reject reason and
 * remarks the reject-reason screen sets for the shell's requests. Written from its callers.
 */
package com.belrazo.sdk.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionData implements Parcelable {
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

    public void setRejectReasonId(String rejectReasonId) {
        this.rejectReasonId = rejectReasonId;
    }

    public void setRejectRemarks(String rejectRemarks) {
        this.rejectRemarks = rejectRemarks;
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

    /*
     * Parcelable: the screens hand the data on in intents and bundles ("TransactionData",
     * "extra_reject_data") and read it back with getParcelable.
     */
    protected TransactionData(Parcel in) {
        chatId = in.readString();
        transactionId = in.readLong();
        stepId = in.readString();
        buttonId = in.readString();
        buttonLabel = in.readString();
        isPublic = in.readByte() != 0;
        payload = in.readString();
        forceReadCheckedDone = in.readByte() != 0;
        int n = in.readInt();
        if (n >= 0) {
            documentReviewDetailsDTOS = new DocumentReviewDetailsDTO[n];
            for (int k = 0; k < n; k++) {
                DocumentReviewDetailsDTO dto = new DocumentReviewDetailsDTO();
                dto.setDocumentFileId(in.readString());
                dto.setReviewedAt(in.readLong());
                documentReviewDetailsDTOS[k] = dto;
            }
        }
        rejectReasonId = in.readString();
        rejectRemarks = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chatId);
        dest.writeLong(transactionId);
        dest.writeString(stepId);
        dest.writeString(buttonId);
        dest.writeString(buttonLabel);
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeString(payload);
        dest.writeByte((byte) (forceReadCheckedDone ? 1 : 0));
        if (documentReviewDetailsDTOS == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(documentReviewDetailsDTOS.length);
            for (DocumentReviewDetailsDTO dto : documentReviewDetailsDTOS) {
                dest.writeString(dto.documentFileId);
                dest.writeLong(dto.reviewedAt);
            }
        }
        dest.writeString(rejectReasonId);
        dest.writeString(rejectRemarks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransactionData> CREATOR = new Creator<TransactionData>() {
        @Override
        public TransactionData createFromParcel(Parcel in) {
            return new TransactionData(in);
        }

        @Override
        public TransactionData[] newArray(int size) {
            return new TransactionData[size];
        }
    };
}
