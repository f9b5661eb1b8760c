/*
 * The Chat of the chat client's public model over the engine's UserBinder, which the screens and
 * ChatDetailImpl take back with getUserBinder. Its id is the binder's id (the key under which
 * ActionListenerManager holds the chat's controllers); a one-to-one chat is a conversation
 * binder (one peer, BinderPresenterImpl).
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.model.Chat;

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
}
