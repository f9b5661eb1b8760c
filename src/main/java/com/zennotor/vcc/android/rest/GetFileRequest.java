/*
 * Names one file by FileId inside the interaction given by InteractionId. Both are null until set,
 * and the pair is not checked here.
 */
package com.zennotor.vcc.android.rest;

public class GetFileRequest {
    
    private String InteractionId;
    
    private String FileId;
    
    public String getFileId() {
        return this.FileId;
    }
    
    public String getInteractionId() {
        return this.InteractionId;
    }
    
    public void setFileId(String value) {
        this.FileId = value;
    }
    
    public void setInteractionId(String value) {
        this.InteractionId = value;
    }
    
    public GetFileRequest() {
    }
    
    @Override
    public String toString() {
        // Prints FileId before InteractionId, the reverse of the declaration order.
        StringBuilder stringBuilder = new StringBuilder("GetFileRequest: [");
        stringBuilder.append("FileId: ").append(this.FileId);
        stringBuilder.append(", InteractionId: ").append(this.InteractionId);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
