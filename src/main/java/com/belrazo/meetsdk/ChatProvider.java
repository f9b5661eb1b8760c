/*
 * A meeting's chat: its messages in creation order, sending one, leaving the chat, and the
 * listener told of messages received and deleted. Declared nowhere in the tree; written from its
 * implementation ChatProviderImpl, MxSession/MxSessionCoreImpl (joinChat) and the live chat screen.
 */
package com.belrazo.meetsdk;

import java.util.List;

public interface ChatProvider {

    List<ChatMessage> getMessages();

    void sendMessage(String text, ApiCallback<Void> apiCallback);

    void quitChat(ApiCallback<Void> apiCallback);

    interface OnChatEventListener {

        void onReceiveMessages(ChatProvider chatProvider, List<ChatMessage> messages);

        void onDeleteMessages(ChatProvider chatProvider, List<ChatMessage> messages);
    }
}
