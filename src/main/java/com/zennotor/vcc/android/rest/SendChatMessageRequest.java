package com.zennotor.vcc.android.rest;

/** The customer's chat message: its text and its entry type. */
public class SendChatMessageRequest {
    private String Message;
    private ChatEntryType Type;

    public SendChatMessageRequest() {
    }

    public String getMessage() {
        return this.Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public ChatEntryType getType() {
        return this.Type;
    }

    public void setType(ChatEntryType value) {
        this.Type = value;
    }

    @Override
    public String toString() {
        return "SendChatMessageRequest: [" + "Message: " + this.Message + ", Type: " + this.Type + "]";
    }
}
