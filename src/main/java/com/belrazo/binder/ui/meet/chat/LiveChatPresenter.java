/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.livechat.LiveChatPresenterImpl) and what LiveChatPresenter, LiveChatFragment calls.
 */
package com.belrazo.binder.ui.meet.chat;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface LiveChatPresenter extends MvpPresenter<LiveChatView, Void> {

    void sendMessage(String string);
}
