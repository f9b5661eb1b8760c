/*
 * Pairs the external id of the last message with an IsReadMessageType value; both stay null until
 * set, and toString prints them as they are.
 */
package com.zennotor.vcc.android.rest;

public class ChatMessageReadRequest {
    private String LastMessageExternalId;
    private IsReadMessageType MessageType;

    public String getLastMessageExternalId() {
        return LastMessageExternalId;
    }

    public IsReadMessageType getMessageType() {
        return MessageType;
    }

    public void setLastMessageExternalId(String lastMessageExternalId) {
        LastMessageExternalId = lastMessageExternalId;
    }

    /**
     * The enum is stored as passed, so null is accepted.
     */
    public void setMessageType(IsReadMessageType isReadMessageType) {
        MessageType = isReadMessageType;
    }

    @Override
    public String toString() {
        return "ChatMessageReadRequest: [LastMessageExternalId: " + LastMessageExternalId + ", MessageType: " + MessageType + "]";
    }
}
