/*
 * Has the same five fields and accessors as ChatMessageDeliveredRequest and differs only in the
 * label its toString prints. It carries read state for one message id, several numeric ids,
 * several external ids and a last external id. Setters keep the arrays passed in, and getters hand
 * back those same arrays without copying.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class ChatMessageReadDto {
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

    /**
     * Null until set, so a caller that iterates the result must check for that first.
     */
    public long[] getChatMessageIds() {
        return ChatMessageIds;
    }

    public String getLastMessageExternalId() {
        return LastMessageExternalId;
    }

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
        // Example: ChatMessageIds {4, 5} prints as "ChatMessageIds: [4, 5]", while a null array
        // prints "null".
        return "ChatMessageReadDto: [ChatMessageId: " + ChatMessageId + ", ChatMessageIds: " + Arrays.toString(ChatMessageIds) + ", MessageDelivered: " + MessageDelivered + ", ChatMessageExternalIds: " + Arrays.toString(ChatMessageExternalIds) + ", LastMessageExternalId: " + LastMessageExternalId + "]";
    }
}
