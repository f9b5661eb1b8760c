/*
 * Carries the identifier of a file to be rejected for signing, as a single string field.
 */
package com.zennotor.vcc.android.rest;

public class RejectSigningRequest {

    private String FileId;

    public String getFileId() {
        return FileId;
    }

    public void setFileId(String FileId) {
        this.FileId = FileId;
    }

    @Override
    public String toString() {
        return "RejectSigningRequest: [FileId: " + FileId + "]";
    }

}
