/*
 * Preview result: the preview data as a String, the file size as an int, and two flags, IsExpired
 * and NotExist. All four are set independently, so a response can hold both flags true, or preview
 * text together with either flag.
 */
package com.zennotor.vcc.android.rest;

public class GetFilePreviewResponse {
    
    /**
     * Held as a String, not a byte array; this class does not decode it in any way.
     */
    private String FilePreviewBytes;
    
    /**
     * An int size that is 0 until set, so it cannot be told apart from an empty file by this field
     * alone.
     */
    private int FileSize;
    
    private boolean IsExpired;
    
    private boolean NotExist;
    
    public String getFilePreviewBytes() {
        return this.FilePreviewBytes;
    }
    
    public int getFileSize() {
        return this.FileSize;
    }
    
    public boolean getIsExpired() {
        return this.IsExpired;
    }
    
    public boolean getNotExist() {
        return this.NotExist;
    }
    
    public void setFilePreviewBytes(String value) {
        this.FilePreviewBytes = value;
    }
    
    public void setFileSize(int value) {
        this.FileSize = value;
    }
    
    public void setIsExpired(boolean value) {
        this.IsExpired = value;
    }
    
    public void setNotExist(boolean value) {
        this.NotExist = value;
    }
    
    public GetFilePreviewResponse() {
    }
    
    @Override
    public String toString() {
        // Prints FileSize before FilePreviewBytes, and it writes out the whole preview string.
        StringBuilder stringBuilder = new StringBuilder("GetFilePreviewResponse: [");
        stringBuilder.append("FileSize: ").append(this.FileSize);
        stringBuilder.append(", FilePreviewBytes: ").append(this.FilePreviewBytes);
        stringBuilder.append(", IsExpired: ").append(this.IsExpired);
        stringBuilder.append(", NotExist: ").append(this.NotExist);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
