/*
 * Wraps one MessengerChatMessageDto as the body of a new chat message request.
 */
package com.zennotor.vcc.android.rest;

public class NewChatMessageRequest {

    private MessengerChatMessageDto MessengerChatMessageDto;

    public MessengerChatMessageDto getMessengerChatMessageDto() {
        return MessengerChatMessageDto;
    }

    public void setMessengerChatMessageDto(final MessengerChatMessageDto value) {
        MessengerChatMessageDto = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NewChatMessageRequest: [");
        // Nests the wrapped message's own toString, giving "NewChatMessageRequest:
        // [MessengerChatMessageDto: MessengerChatMessageDto: [...]]", or "null" in its place when
        // unset.
        sb.append("MessengerChatMessageDto: ").append(MessengerChatMessageDto).append(']');
        return sb.toString();
    }
}
