/*
 * What the chat's list adapters ask of the chat they show (ChatListViewAdapter, ChatFeedAdapter):
 * the binder, the user's standing in it and the texts of its feeds, written from the chat
 * presenter that provides it (BinderChatPresenter) and the adapters' calls.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;

public interface BinderChatProvider {

    boolean isOwner();

    boolean isExternal();

    boolean canAnnotate(BinderFeed feed);

    String getBinderId();

    String getBinderDescription(BinderFeed feed);

    String getFeedContentText(BinderFeed feed);
}
