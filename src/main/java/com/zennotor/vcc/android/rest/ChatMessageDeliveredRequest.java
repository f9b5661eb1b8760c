/*
 * Carries a delivery acknowledgement for chat messages. It names them by one numeric id, an array
 * of numeric ids, an array of external string ids and a last external id, plus a delivered flag.
 * Every setter stores the value as given and every getter returns the stored field, so arrays are
 * shared by reference with the caller.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class ChatMessageDeliveredRequest {
    private String[] ChatMessageExternalIds;
    private long ChatMessageId;
    private long[] ChatMessageIds;
    private String LastMessageExternalId;
    private boolean MessageDelivered;

    public String[] getChatMessageExternalIds() {
        return ChatMessageExternalIds;
    }

    public long getChatMessageId() {
        return ChatMessageId;
    }

    public long[] getChatMessageIds() {
        return ChatMessageIds;
    }

    public String getLastMessageExternalId() {
        return LastMessageExternalId;
    }

    /**
     * Uses the get prefix, not is, for this boolean; it reads false until set.
     */
    public boolean getMessageDelivered() {
        return MessageDelivered;
    }

    public void setChatMessageExternalIds(String[] chatMessageExternalIds) {
        ChatMessageExternalIds = chatMessageExternalIds;
    }

    public void setChatMessageId(long chatMessageId) {
        ChatMessageId = chatMessageId;
    }

    public void setChatMessageIds(long[] chatMessageIds) {
        ChatMessageIds = chatMessageIds;
    }

    public void setLastMessageExternalId(String lastMessageExternalId) {
        LastMessageExternalId = lastMessageExternalId;
    }

    public void setMessageDelivered(boolean messageDelivered) {
        MessageDelivered = messageDelivered;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as "null", so an unset request renders
        // "ChatMessageIds: null" instead of failing.
        return "ChatMessageDeliveredRequest: [ChatMessageId: " + ChatMessageId + ", ChatMessageIds: " + Arrays.toString(ChatMessageIds) + ", MessageDelivered: " + MessageDelivered + ", ChatMessageExternalIds: " + Arrays.toString(ChatMessageExternalIds) + ", LastMessageExternalId: " + LastMessageExternalId + "]";
    }
}
