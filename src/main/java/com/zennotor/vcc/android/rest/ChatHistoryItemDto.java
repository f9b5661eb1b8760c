package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * One entry of chat history, covering both text messages and file transfers. It holds the item
 * type, the author's display name and role, the send time, the message text, file fields, and read
 * and historic flags. Every field is set independently. Nothing ties the file fields or Message to
 * ItemType, so a consumer has to decide which fields apply. The getters return the stored
 * references, so the Date is shared with callers rather than copied.
 */
public class ChatHistoryItemDto {
    private String AgentPublicId;
    private String DisplayName;
    private String Extension;
    private String ExternalId;
    private String FileId;
    private String FileName;
    /**
     * int byte count, so the largest size it can hold is Integer.MAX_VALUE, about 2 GB. An item
     * that is not a file reads 0.
     */
    private int FileSize;
    /**
     * Numeric id, whose accessors are deprecated. It sits beside the string ExternalId and is
     * still printed by toString.
     */
    private long Id;
    /**
     * Primitive flags default to false, so an item that never had them set looks unread and not
     * historic.
     */
    private boolean IsHistoric;
    private boolean IsRead;
    private ChatHistoryItemType ItemType;
    private String Message;
    private ChatHistoryItemRole Role;
    /**
     * java.util.Date is mutable and is stored and returned as the same instance. Changing the Date
     * passed in or returned later changes this item.
     */
    private Date SentTime;

    public ChatHistoryItemDto() {
    }

    public String getAgentPublicId() {
        return this.AgentPublicId;
    }

    public String getDisplayName() {
        return this.DisplayName;
    }

    public String getExtension() {
        return this.Extension;
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    public String getFileId() {
        return this.FileId;
    }

    public String getFileName() {
        return this.FileName;
    }

    public int getFileSize() {
        return this.FileSize;
    }

    @Deprecated
    public long getId() {
        return this.Id;
    }

    public boolean getIsHistoric() {
        return this.IsHistoric;
    }

    public boolean getIsRead() {
        return this.IsRead;
    }

    public ChatHistoryItemType getItemType() {
        return this.ItemType;
    }

    public String getMessage() {
        return this.Message;
    }

    public ChatHistoryItemRole getRole() {
        return this.Role;
    }

    /**
     * Returns the stored instance itself; callers that modify the date should copy it first.
     */
    public Date getSentTime() {
        return this.SentTime;
    }

    public void setAgentPublicId(String AgentPublicId) {
        this.AgentPublicId = AgentPublicId;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public void setExtension(String Extension) {
        this.Extension = Extension;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setFileId(String FileId) {
        this.FileId = FileId;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    @Deprecated
    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIsHistoric(boolean IsHistoric) {
        this.IsHistoric = IsHistoric;
    }

    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setItemType(ChatHistoryItemType ItemType) {
        this.ItemType = ItemType;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setRole(ChatHistoryItemRole Role) {
        this.Role = Role;
    }

    public void setSentTime(Date SentTime) {
        this.SentTime = SentTime;
    }

    @Override
    public String toString() {
        // Prints every field, including the full message text. The Date uses its default toString,
        // in the JVM's default time zone.
        return "ChatHistoryItemDto: [ItemType: " + this.ItemType + ", Id: " + this.Id + ", ExternalId: " + this.ExternalId + ", SentTime: " + this.SentTime + ", DisplayName: " + this.DisplayName + ", Role: " + this.Role + ", Message: " + this.Message + ", FileId: " + this.FileId + ", FileName: " + this.FileName + ", Extension: " + this.Extension + ", FileSize: " + this.FileSize + ", IsRead: " + this.IsRead + ", IsHistoric: " + this.IsHistoric + ", AgentPublicId: " + this.AgentPublicId + "]";
    }
}
