package com.belrazo.sdk.chat.impl;

import com.belrazo.sdk.chat.controller.ChatSearchController;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;

public abstract class BaseSearchControllerImpl implements ChatSearchController {
    /**
     * The fields use raw types, and the typed setters below are their only writers, which keeps
     * the generic getters consistent with what was stored.
     */
    private EventListener messageHistoryBeyondPermissionListener;
    private ActionListener openChatActionListener;
    private ActionListener openFeedActionListener;
    private ActionListener openTodoActionListener;

    /**
     * Goes through the setters rather than the fields, so a subclass that overrides a setter also
     * sees the reset; calling it again just stores null again.
     */
    @Override
    public void cleanup() {
        setOpenFeedActionListener(null);
        setOpenChatActionListener(null);
        setOnMessageHistoryBeyondPermissionEventListener(null);
        setOpenTodoActionListener(null);
    }

    public EventListener<Long> getMessageHistoryBeyondPermissionEventListener() {
        return this.messageHistoryBeyondPermissionListener;
    }

    public ActionListener<Chat> getOpenChatActionListener() {
        return this.openChatActionListener;
    }

    public ActionListener<FeedData> getOpenFeedActionListener() {
        return this.openFeedActionListener;
    }

    public ActionListener<Todo> getOpenTodoActionListener() {
        return this.openTodoActionListener;
    }

    @Override
    public void setOnMessageHistoryBeyondPermissionEventListener(
            EventListener<Long> messageHistoryBeyondPermissionListener) {
        this.messageHistoryBeyondPermissionListener = messageHistoryBeyondPermissionListener;
    }

    @Override
    public void setOpenChatActionListener(ActionListener<Chat> openChatActionListener) {
        this.openChatActionListener = openChatActionListener;
    }

    @Override
    public void setOpenFeedActionListener(ActionListener<FeedData> openFeedActionListener) {
        this.openFeedActionListener = openFeedActionListener;
    }

    @Override
    public void setOpenTodoActionListener(ActionListener<Todo> openTodoActionListener) {
        this.openTodoActionListener = openTodoActionListener;
    }
}
