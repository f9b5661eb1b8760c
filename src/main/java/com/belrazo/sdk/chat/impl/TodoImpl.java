/*
 * The Todo of the chat client's public model over the engine's to-do (a BinderTodo or a flow),
 * which the to-do repository takes back with getAbsTodo; its chat is the to-do's binder (looked up
 * as the search screens do). Declared nowhere in the tree; written from its callers.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.impl.UserBinderUtils;

public class TodoImpl implements Todo {
    private final AbsTodo absTodo;

    public TodoImpl(AbsTodo absTodo) {
        this.absTodo = absTodo;
    }

    public AbsTodo getAbsTodo() {
        return absTodo;
    }

    @Override
    public Chat getChat() {
        return new ChatImpl(UserBinderUtils.getUserBinder(absTodo.getBinderId()));
    }
}
