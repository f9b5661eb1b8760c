/*
 * What a linked chat client offers (ChatClient.getClientDelegate, the link callbacks). Declared
 * nowhere in the tree; written from its callers: the chat screen sets the audit-event listener and
 * the screens make the chats' and the meets' repositories. Its other members (chat, meet and
 * search controllers, notification and appearance managers) return classes declared nowhere yet.
 */
package com.belrazo.sdk.client;

import com.belrazo.sdk.appearance.AppearanceManager;
import com.belrazo.sdk.chat.model.AuditEvent;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.meet.repo.MeetRepo;

public interface ChatClientDelegate {

    void setAuditCallback(EventListener<AuditEvent> listener);

    ChatRepo createChatRepo();

    MeetRepo createMeetRepo();

    /** The chat, meet and branding colour appearances the host customises in place. */
    AppearanceManager getAppearanceManager();
}
