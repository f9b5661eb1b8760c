/*
 * Holds one chat entry: ids, text, a timestamp, read and not-delivered flags, and its entry type.
 * Fields keep Java defaults (null, 0, false) until set, and setters keep whatever reference they
 * receive.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class ChatMessageDto {
    private Date AbsoluteTime;
    private String ExternalId;
    private long Id;
    private boolean IsRead;
    private String Message;
    /**
     * Negative sense: false, the default, means nothing flags the message as undelivered.
     */
    private boolean MessageNotDelivered;
    private ChatEntryType Type;

    /**
     * Returns the stored Date itself, so changing that object changes this entry's timestamp.
     */
    public Date getAbsoluteTime() {
        return AbsoluteTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsRead() {
        return IsRead;
    }

    public String getMessage() {
        return Message;
    }

    public boolean getMessageNotDelivered() {
        return MessageNotDelivered;
    }

    public ChatEntryType getType() {
        return Type;
    }

    public void setAbsoluteTime(Date date) {
        AbsoluteTime = date;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMessageNotDelivered(boolean messageNotDelivered) {
        MessageNotDelivered = messageNotDelivered;
    }

    public void setType(ChatEntryType chatEntryType) {
        Type = chatEntryType;
    }

    @Override
    public String toString() {
        // The timestamp is printed through Date.toString, which formats it in the JVM default time
        // zone; an unset one prints null.
        return "ChatMessageDto: [Id: " + Id + ", ExternalId: " + ExternalId + ", Message: " + Message + ", AbsoluteTime: " + AbsoluteTime + ", MessageNotDelivered: " + MessageNotDelivered + ", IsRead: " + IsRead + ", Type: " + Type + "]";
    }
}
