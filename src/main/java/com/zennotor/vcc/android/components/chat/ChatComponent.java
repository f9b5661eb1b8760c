/*
 * The chat of an interaction as the screens see it: its messages and history, the counts of received files and links, working hours, and the receiving and sending sides (PelvitorChatComponent).
 */
package com.zennotor.vcc.android.components.chat;

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage;
import com.zennotor.vcc.android.components.chat.files.callbacks.ChatFileTransferListener;
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.receiving.ChatReceivingComponent;
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent;
import io.reactivex.Single;
import java.util.List;

public interface ChatComponent extends ChatReceivingComponent, ChatSendingComponent {
    void attachChatFilesListener(ChatFileTransferListener listener);
    void detachChatFilesListener(ChatFileTransferListener listener);
    Single<List<ChatMessage>> getChatHistory();
    ChatMessagesList getChatMessages();
    List<ChatMessage> getChatMessagesFromCurrentInteraction();
    Integer getTimeToOutOfWorkingHours();
    int getTotalReceivedFilesCount();
    int getTotalReceivedLinksCount();
    int getTotalReceivedLinksCountFromCurrentInteraction();
    boolean hasReceivedOrSentAnyMessage();
    boolean isChatWorkingHours();
    Boolean isConsultantLastMessageSeen();
    boolean isLastMessageConsultant();
    void sendUserChatMessage(String content);
    void setLastConsultantMessageAsRead();
    void rearrangeDateSeparators();
}
