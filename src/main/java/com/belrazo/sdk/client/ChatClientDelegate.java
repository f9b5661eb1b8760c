/*
 * What a linked chat client offers (ChatClient.getClientDelegate, the link callbacks). Declared
 * nowhere in the tree; written from its callers: the chat screen sets the audit-event listener and
 * the screens make the chats' repository. Its other members (chat, meet and search controllers,
 * the meets' repository, notification and appearance
 * managers) return classes declared nowhere yet.
 */
package com.belrazo.sdk.client;

import com.belrazo.sdk.chat.model.AuditEvent;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.common.EventListener;

public interface ChatClientDelegate {

    void setAuditCallback(EventListener<AuditEvent> listener);

    ChatRepo createChatRepo();
}
