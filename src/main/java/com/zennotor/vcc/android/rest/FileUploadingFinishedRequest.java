/*
 * Reports that one upload finished: the file id, a FileTransmissionFinishedResult and an
 * UploadFileType. All three are null until their setters run, and none of them is checked or tied
 * to another.
 */
package com.zennotor.vcc.android.rest;

public class FileUploadingFinishedRequest {
    
    private String FileId;
    
    private FileTransmissionFinishedResult Result;
    
    /**
     * File type, set on its own apart from Result, so a Cancelled or Error result still carries
     * whatever type was set.
     */
    private UploadFileType FileType;
    
    public String getFileId() {
        return this.FileId;
    }
    
    public UploadFileType getFileType() {
        return this.FileType;
    }
    
    public FileTransmissionFinishedResult getResult() {
        return this.Result;
    }
    
    public void setFileId(String value) {
        this.FileId = value;
    }
    
    public void setFileType(UploadFileType value) {
        this.FileType = value;
    }
    
    public void setResult(FileTransmissionFinishedResult value) {
        this.Result = value;
    }
    
    public FileUploadingFinishedRequest() {
    }
    
    @Override
    public String toString() {
        // Prints FileId, Result and FileType in that order, each through its own toString or as
        // "null" when it is unset.
        StringBuilder stringBuilder = new StringBuilder("FileUploadingFinishedRequest: [");
        stringBuilder.append("FileId: ").append(this.FileId);
        stringBuilder.append(", Result: ").append(this.Result);
        stringBuilder.append(", FileType: ").append(this.FileType);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
