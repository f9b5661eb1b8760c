/*
 * The Chat of the chat client's public model over the engine's UserBinder, which the screens and
 * ChatDetailImpl take back with getUserBinder. Its id is the binder's id (the key under which
 * ActionListenerManager holds the chat's controllers); a one-to-one chat is a conversation
 * binder (one peer, BinderPresenterImpl). Its tags are the binder's tags by name; its unread
 * feeds are the binder's.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.model.Chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatImpl implements Chat {
    private final UserBinder userBinder;

    public ChatImpl(UserBinder userBinder) {
        this.userBinder = userBinder;
    }

    public UserBinder getUserBinder() {
        return userBinder;
    }

    @Override
    public String getId() {
        return userBinder.getBinderId();
    }

    @Override
    public boolean isIndividualChat() {
        return userBinder.isConversation();
    }

    @Override
    public Map<String, String> getTags() {
        Map<String, String> tags = new HashMap<>();
        List<BinderTag> tagList = userBinder.getTags();
        if (tagList != null) {
            for (BinderTag tag : tagList) {
                tags.put(tag.getName(), tag.getValue());
            }
        }
        return tags;
    }

    @Override
    public int getUnreadFeedCount() {
        return userBinder.getUnreadFeedCount();
    }
}
