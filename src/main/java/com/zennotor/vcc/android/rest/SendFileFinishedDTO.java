package com.zennotor.vcc.android.rest;

/** The consultant's upload of a file finished (callback UploadFileFinished). */
public class SendFileFinishedDTO {
    private String ExternalId;

    public SendFileFinishedDTO() {
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    @Override
    public String toString() {
        return "SendFileFinishedDTO: [" + "ExternalId: " + this.ExternalId + "]";
    }
}
