package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.ChatMessageDto;
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse;
import com.zennotor.vcc.android.rest.SendChatMessageRequest;
import com.zennotor.vcc.shared.communication.service.IChatService;

public class ChatServiceRestProxy extends RestProxyBase implements IChatService {

    public ChatServiceRestProxy(IIonWrapper ion, InteractionConfig config, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(ion, config, restMessageInspector, threadFactory);
    }

    @Override
    public void getChatHistoryForActiveInteraction(Action1<GetRecentChatMessagesResponse> something) {
        // History and recent messages both give a GetRecentChatMessagesResponse; only the
        // operation name differs.
        syncCall("GetChatHistoryForActiveInteraction", GetRecentChatMessagesResponse.class, something);
    }

    @Deprecated
    @Override
    public void getRecentChatMessages(Action1<GetRecentChatMessagesResponse> something) {
        // Marked deprecated; getChatHistoryForActiveInteraction uses the same response class.
        syncCall("GetRecentChatMessages", GetRecentChatMessagesResponse.class, something);
    }

    @Override
    public void notifyAboutClosingDueToInactivity(Action0 something) {
        // No response class is given, so the Action0 callback gets no data and only signals that
        // the call completed.
        syncCall("NotifyAboutClosingDueToInactivity", something);
    }

    @Override
    public void notifyPartyClearTypingChatMessage(Action0 something) {
        syncCall("NotifyPartyClearTypingChatMessage", something);
    }

    @Override
    public void notifyPartyIsTypingChatMessage(Action0 something) {
        syncCall("NotifyPartyIsTypingChatMessage", something);
    }

    @Override
    public void sendChatMessage(SendChatMessageRequest message, Action1<ChatMessageDto> onSuccess) {
        // The SendChatMessageRequest goes to syncCall as the request, and the ChatMessageDto that
        // comes back is passed to onSuccess.
        syncCall("SendChatMessage", message, ChatMessageDto.class, onSuccess);
    }

    @Override
    public void getChatHistoryForActiveInteraction(Action1<GetRecentChatMessagesResponse> what, Action1<Exception> error) {
        syncCall("GetChatHistoryForActiveInteraction", GetRecentChatMessagesResponse.class, what, error);
    }

    @Deprecated
    @Override
    public void getRecentChatMessages(Action1<GetRecentChatMessagesResponse> what, Action1<Exception> error) {
        syncCall("GetRecentChatMessages", GetRecentChatMessagesResponse.class, what, error);
    }

    @Override
    public void notifyAboutClosingDueToInactivity(Action0 hasOccured, Action1<Exception> error) {
        // Despite its name, hasOccured is the completion callback; failures go to error as an
        // Exception.
        syncCall("NotifyAboutClosingDueToInactivity", hasOccured, error);
    }

    @Override
    public void notifyPartyClearTypingChatMessage(Action0 when, Action1<Exception> error) {
        syncCall("NotifyPartyClearTypingChatMessage", when, error);
    }

    @Override
    public void notifyPartyIsTypingChatMessage(Action0 when, Action1<Exception> error) {
        syncCall("NotifyPartyIsTypingChatMessage", when, error);
    }

    @Override
    public void sendChatMessage(SendChatMessageRequest message, Action1<ChatMessageDto> result, Action1<Exception> error) {
        // Each operation has a pair of overloads; this one lets the caller also receive failures
        // through an Exception callback.
        syncCall("SendChatMessage", message, ChatMessageDto.class, result, error);
    }

    @Override
    public String getServiceName() {
        // Service name this proxy reports, separate from the operation names above.
        return "Chat";
    }
}
