/*
 * Reports the end of sending one file: its id and a FileTransmissionFinishedResult of Success,
 * Cancelled or Error. Result is null until set, and toString then prints "null" instead of a
 * result name.
 */
package com.zennotor.vcc.android.rest;

public class FileSendingFinishedRequest {
    
    private String FileId;
    
    private FileTransmissionFinishedResult Result;
    
    public String getFileId() {
        return this.FileId;
    }
    
    public FileTransmissionFinishedResult getResult() {
        return this.Result;
    }
    
    public void setFileId(String value) {
        this.FileId = value;
    }
    
    public void setResult(FileTransmissionFinishedResult value) {
        this.Result = value;
    }
    
    public FileSendingFinishedRequest() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FileSendingFinishedRequest: [");
        stringBuilder.append("FileId: ").append(this.FileId);
        stringBuilder.append(", Result: ").append(this.Result);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
