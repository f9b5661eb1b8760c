/*
 * Asks for one slice of a file: FileId and InteractionId pick the file, and Offset and Size pick
 * the bytes. For example, offset 4096 with size 1024 covers bytes 4096 through 5119. Both are
 * ints, so offsets stay below 2^31, and no range checks are made here.
 */
package com.zennotor.vcc.android.rest;

public class GetFileChunkRequest {
    
    private String InteractionId;
    
    private String FileId;
    
    /**
     * A byte position as an int that is 0 until set, so an unset request starts at the beginning
     * of the file.
     */
    private int Offset;
    
    private int Size;
    
    public String getFileId() {
        return this.FileId;
    }
    
    public String getInteractionId() {
        return this.InteractionId;
    }
    
    public int getOffset() {
        return this.Offset;
    }
    
    public int getSize() {
        return this.Size;
    }
    
    public void setFileId(String value) {
        this.FileId = value;
    }
    
    public void setInteractionId(String value) {
        this.InteractionId = value;
    }
    
    public void setOffset(int value) {
        this.Offset = value;
    }
    
    public void setSize(int value) {
        this.Size = value;
    }
    
    public GetFileChunkRequest() {
    }
    
    @Override
    public String toString() {
        // Prints FileId, Offset, Size and then InteractionId, an order that differs from the
        // declarations.
        StringBuilder stringBuilder = new StringBuilder("GetFileChunkRequest: [");
        stringBuilder.append("FileId: ").append(this.FileId);
        stringBuilder.append(", Offset: ").append(this.Offset);
        stringBuilder.append(", Size: ").append(this.Size);
        stringBuilder.append(", InteractionId: ").append(this.InteractionId);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
