/*
 * Asks for a preview of the file named by an external id, limited by a maximum width and height
 * given as ints. Both limits default to 0 and are not checked here, so a caller that never sets
 * them sends zeros.
 */
package com.zennotor.vcc.android.rest;

public class GetFilePreviewRequest {
    
    /**
     * A string id, null until set; this class does not parse or check it.
     */
    private String ExternalFileId;
    
    private int MaxPreviewWidth;
    
    private int MaxPreviewHeight;
    
    public String getExternalFileId() {
        return this.ExternalFileId;
    }
    
    public int getMaxPreviewHeight() {
        return this.MaxPreviewHeight;
    }
    
    public int getMaxPreviewWidth() {
        return this.MaxPreviewWidth;
    }
    
    public void setExternalFileId(String value) {
        this.ExternalFileId = value;
    }
    
    public void setMaxPreviewHeight(int value) {
        this.MaxPreviewHeight = value;
    }
    
    public void setMaxPreviewWidth(int value) {
        this.MaxPreviewWidth = value;
    }
    
    public GetFilePreviewRequest() {
    }
    
    @Override
    public String toString() {
        // Prints the external id, then width, then height, matching the order of the declarations.
        StringBuilder stringBuilder = new StringBuilder("GetFilePreviewRequest: [");
        stringBuilder.append("ExternalFileId: ").append(this.ExternalFileId);
        stringBuilder.append(", MaxPreviewWidth: ").append(this.MaxPreviewWidth);
        stringBuilder.append(", MaxPreviewHeight: ").append(this.MaxPreviewHeight);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
