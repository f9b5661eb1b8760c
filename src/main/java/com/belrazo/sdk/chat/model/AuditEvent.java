/*
 * An audit event of the linked user (ChatClient hands it to the delegate's audit listener): the
 * org and user, the chat, the feed and action ids and extra values. Declared nowhere in the tree;
 * written from ChatClient, which makes it, and the chat screen, which reads it.
 */
package com.belrazo.sdk.chat.model;

import java.util.Map;

public class AuditEvent {

    private final String orgId;
    private final String userId;
    private final String chatId;
    private final long feedId;
    private final int actionId;
    private final Map<String, Object> extraInfo;

    public AuditEvent(String orgId, String userId, String chatId, long feedId, int actionId,
                      Map<String, Object> extraInfo) {
        this.orgId = orgId;
        this.userId = userId;
        this.chatId = chatId;
        this.feedId = feedId;
        this.actionId = actionId;
        this.extraInfo = extraInfo;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getUserId() {
        return userId;
    }

    public String getChatId() {
        return chatId;
    }

    public long getFeedId() {
        return feedId;
    }

    public int getActionId() {
        return actionId;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
