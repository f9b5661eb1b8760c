/*
 * The chat's receiving side: consultant messages, typing, surveys, history and file events reach the listeners attached here (PelvitorChatReceivingComponent).
 */
package com.zennotor.vcc.android.components.chat.receiving;

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage;
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener;
import com.zennotor.vcc.android.components.chat.callbacks.ChatLinkPreviewUpdatedListener;
import com.zennotor.vcc.android.components.chat.callbacks.ChatSurveyListener;
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener;
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantTypingListener;
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener;
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener;
import com.zennotor.vcc.android.rest.GetSurveyByIdResponse;
import java.util.List;

public interface ChatReceivingComponent {
    void addChatHistory(List<ChatMessage> historyMessages);
    void attachChatFilesListener(FileDownloadListener listener);
    void attachChatLinkPreviewUpdatedListener(ChatLinkPreviewUpdatedListener listener);
    void attachChatSurveyListener(ChatSurveyListener listener);
    void attachConsultantMessagesListener(ConsultantMessagesListener listener);
    void attachConsultantTypingListener(ConsultantTypingListener listener);
    void attachHistoryUpdatedListener(ChatHistoryUpdatedListener listener);
    void attachNewActionInChatListener(NewActionInChatListener listener);
    void detachChatFilesListener(FileDownloadListener listener);
    void detachChatLinkPreviewUpdatedListener(ChatLinkPreviewUpdatedListener listener);
    void detachChatSurveyListener(ChatSurveyListener listener);
    void detachConsultantMessagesListener(ConsultantMessagesListener listener);
    void detachConsultantTypingListener(ConsultantTypingListener listener);
    void detachHistoryUpdatedListener(ChatHistoryUpdatedListener listener);
    void detachNewActionInChatListener(NewActionInChatListener listener);
    boolean hasMessagesDeliveredWhileBackground();
    void onFileRequestChanged(boolean isActive);
    void onFileRequestNotificationChanged(boolean isActive);
    void onSurveyCanceledSentToServer();
    void onSurveyReceivedFromServer(GetSurveyByIdResponse survey);
    void onSurveySentToServer(boolean isAccepted);
    void rearrangeDateSeparators();
    void setMessagesDeliveredWhileBackground();
}
