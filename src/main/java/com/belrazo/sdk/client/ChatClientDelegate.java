/*
 * What a linked chat client offers (ChatClient.getClientDelegate, the link callbacks). Declared
 * nowhere in the tree; written from its callers: the chat screen sets the audit-event listener and
 * the screens make the chats' and the meets' repositories. Its other members (chat, meet and
 * search controllers, notification and appearance managers) return classes declared nowhere yet.
 */
package com.belrazo.sdk.client;

import com.belrazo.sdk.appearance.AppearanceManager;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.controller.ChatSearchController;
import com.belrazo.sdk.chat.controller.GlobalSearchController;
import com.belrazo.sdk.chat.model.AuditEvent;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.repo.UserRepo;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.belrazo.sdk.notification.NotificationManager;

public interface ChatClientDelegate {

    void setAuditCallback(EventListener<AuditEvent> listener);

    ChatRepo createChatRepo();

    MeetRepo createMeetRepo();

    /** The chat, meet and branding colour appearances the host customises in place. */
    AppearanceManager getAppearanceManager();

    /** The chat and meet notifications: device token, and the chat or meet a notification names. */
    NotificationManager getNotificationManager();

    /** The controller of one chat's screen (the telravan chat activity). */
    ChatController createChatController(Chat chat);

    /** The controller of a meet session's screen (null session: the meet the screen joins later). */
    MeetSessionController createMeetSessionController(MeetSession session);

    /** Search over all chats (the global search screen). */
    GlobalSearchController createGlobalSearchController();

    /** Search within one chat. */
    ChatSearchController createChatSearchController(Chat chat);

    /** The users' and teams' repository. */
    UserRepo createUserRepo();
}
