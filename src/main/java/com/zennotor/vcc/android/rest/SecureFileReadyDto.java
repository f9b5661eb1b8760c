/*
 * Reports a file's readiness by combining two ids, a status and a file extension.
 */
package com.zennotor.vcc.android.rest;

public class SecureFileReadyDto {

    private String ExternalFileId;
    private String FileId;
    /**
     * Null until set; otherwise it is one of the SecureFileReadyState constants.
     */
    private SecureFileReadyState Status;
    private String FileExtension;

    public String getExternalFileId() {
        return ExternalFileId;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public String getFileId() {
        return FileId;
    }

    public SecureFileReadyState getStatus() {
        return Status;
    }

    public void setExternalFileId(String ExternalFileId) {
        this.ExternalFileId = ExternalFileId;
    }

    public void setFileExtension(String FileExtension) {
        this.FileExtension = FileExtension;
    }

    public void setFileId(String FileId) {
        this.FileId = FileId;
    }

    public void setStatus(SecureFileReadyState Status) {
        this.Status = Status;
    }

    @Override
    public String toString() {
        // Prints the status as the constant name, for example "Status: Downloading".
        return "SecureFileReadyDto: [ExternalFileId: " + ExternalFileId + ", FileId: " + FileId + ", Status: " + Status + ", FileExtension: " + FileExtension + "]";
    }

}
