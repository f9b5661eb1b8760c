/*
 * Describes one file entry in a history list: two ids, send time, name, size, expiry flag, sender
 * role, an external id and agent author names. Every field is a plain mutable property with no
 * validation, so primitives start as 0 or false and references as null until their setters run.
 * toString lists the fields in an order that differs from their declaration, with TechnicalId near
 * the end.
 */
package com.zennotor.vcc.android.rest;

public class FileHistoryItemDto {
    
    /**
     * A long numeric id, kept apart from the string FileId; it is 0 until set.
     */
    private long TechnicalId;
    
    private String FileId;
    
    /**
     * A mutable java.util.Date held by reference: the getter returns and the setter stores the
     * same object, so changing that Date later changes this item as well.
     */
    private java.util.Date SendTime;
    
    private String FileName;
    
    /**
     * Sender role from ChatHistoryItemRole; the agent author fields are stored next to it but are
     * never cleared or checked against it.
     */
    private ChatHistoryItemRole FileSenderRole;
    
    private String AgentAuthorName;
    
    /**
     * Size in bytes as an int, so the largest value it can hold is Integer.MAX_VALUE, 2147483647.
     */
    private int FileSizeBytes;
    
    /**
     * Defaults to false; the getter is named getIsExpired after the field, not isExpired.
     */
    private boolean IsExpired;
    
    /**
     * A separate string id that is null until set and is not related to FileId in any code here.
     */
    private String PredefinedFileExternalId;
    
    private String AgentAuthorSystemName;
    
    public long getTechnicalId() {
        return this.TechnicalId;
    }
    
    public String getAgentAuthorName() {
        return this.AgentAuthorName;
    }
    
    public String getAgentAuthorSystemName() {
        return this.AgentAuthorSystemName;
    }
    
    public String getFileId() {
        return this.FileId;
    }
    
    public String getFileName() {
        return this.FileName;
    }
    
    public ChatHistoryItemRole getFileSenderRole() {
        return this.FileSenderRole;
    }
    
    public int getFileSizeBytes() {
        return this.FileSizeBytes;
    }
    
    public boolean getIsExpired() {
        return this.IsExpired;
    }
    
    public String getPredefinedFileExternalId() {
        return this.PredefinedFileExternalId;
    }
    
    public java.util.Date getSendTime() {
        return this.SendTime;
    }
    
    public void setTechnicalId(long value) {
        this.TechnicalId = value;
    }
    
    public void setAgentAuthorName(String value) {
        this.AgentAuthorName = value;
    }
    
    public void setAgentAuthorSystemName(String value) {
        this.AgentAuthorSystemName = value;
    }
    
    public void setFileId(String value) {
        this.FileId = value;
    }
    
    public void setFileName(String value) {
        this.FileName = value;
    }
    
    public void setFileSenderRole(ChatHistoryItemRole value) {
        this.FileSenderRole = value;
    }
    
    public void setFileSizeBytes(int value) {
        this.FileSizeBytes = value;
    }
    
    public void setIsExpired(boolean value) {
        this.IsExpired = value;
    }
    
    public void setPredefinedFileExternalId(String value) {
        this.PredefinedFileExternalId = value;
    }
    
    public void setSendTime(java.util.Date value) {
        this.SendTime = value;
    }
    
    public FileHistoryItemDto() {
    }
    
    @Override
    public String toString() {
        // Starts with FileId and prints TechnicalId ninth, so the order of this output does not
        // follow the field declarations above.
        StringBuilder stringBuilder = new StringBuilder("FileHistoryItemDto: [");
        stringBuilder.append("FileId: ").append(this.FileId);
        stringBuilder.append(", SendTime: ").append(this.SendTime);
        stringBuilder.append(", FileName: ").append(this.FileName);
        stringBuilder.append(", FileSenderRole: ").append(this.FileSenderRole);
        stringBuilder.append(", AgentAuthorName: ").append(this.AgentAuthorName);
        stringBuilder.append(", FileSizeBytes: ").append(this.FileSizeBytes);
        stringBuilder.append(", IsExpired: ").append(this.IsExpired);
        stringBuilder.append(", PredefinedFileExternalId: ").append(this.PredefinedFileExternalId);
        stringBuilder.append(", TechnicalId: ").append(this.TechnicalId);
        stringBuilder.append(", AgentAuthorSystemName: ").append(this.AgentAuthorSystemName);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
