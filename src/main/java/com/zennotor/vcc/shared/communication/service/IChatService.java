package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.ChatMessageDto;
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse;
import com.zennotor.vcc.android.rest.SendChatMessageRequest;

public interface IChatService {
    void getChatHistoryForActiveInteraction(Action1<GetRecentChatMessagesResponse> something);

    void getRecentChatMessages(Action1<GetRecentChatMessagesResponse> something);

    void notifyAboutClosingDueToInactivity(Action0 something);

    void notifyPartyClearTypingChatMessage(Action0 something);

    void notifyPartyIsTypingChatMessage(Action0 something);

    void sendChatMessage(SendChatMessageRequest message, Action1<ChatMessageDto> onSuccess);

    void getChatHistoryForActiveInteraction(Action1<GetRecentChatMessagesResponse> what, Action1<Exception> error);

    void getRecentChatMessages(Action1<GetRecentChatMessagesResponse> what, Action1<Exception> error);

    void notifyAboutClosingDueToInactivity(Action0 hasOccured, Action1<Exception> error);

    void notifyPartyClearTypingChatMessage(Action0 when, Action1<Exception> error);

    void notifyPartyIsTypingChatMessage(Action0 when, Action1<Exception> error);

    void sendChatMessage(SendChatMessageRequest message, Action1<ChatMessageDto> result, Action1<Exception> error);
}
