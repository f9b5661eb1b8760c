/*
 * The chat's sending side: the customer's messages, rich content, typing status, system notices and file uploads (PelvitorChatSendingComponent).
 */
package com.zennotor.vcc.android.components.chat.sending;

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource;
import com.zennotor.vcc.android.components.chat.callbacks.SystemMessageListener;
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener;
import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener;
import com.zennotor.vcc.android.events.files.CustomerFileEvent;
import com.zennotor.vcc.android.rest.RichContentElement;

public interface ChatSendingComponent {
    void attachChatFilesListener(FileUploadListener listener);
    void attachChatSendingBlockedListener(ChatSendingBlockedListener listener);
    void attachSystemMessageListener(SystemMessageListener listener);
    void attachUserMessageSendingListener(UserMessageSendingListener listener);
    void cancelUserFileUploading(CustomerFileEvent event);
    void detachChatFilesListener(FileUploadListener listener);
    void detachChatSendingBlockedListener(ChatSendingBlockedListener listener);
    void detachSystemMessageListener(SystemMessageListener listener);
    void detachUserMessageSendingListener(UserMessageSendingListener listener);
    void notifyUserTextInput(String input);
    void removeUserSystemMessage(ChatMessageSource systemChatMessageSource);
    void sendUserChatMessage(String content);
    void sendUserRichContent(RichContentElement content);
    void sendUserSystemMessage(ChatMessageSource systemChatMessageSource, String content);
    void sendUserTypingStatus(boolean typing);
    void startUserFileUploading(CustomerFileEvent event);

    /** Told when a customer's message is not sent because the chat is out of working hours. */
    interface ChatSendingBlockedListener {
        void onChatMessageSendingBlockedByOutOfWorkingHours();
    }
}
