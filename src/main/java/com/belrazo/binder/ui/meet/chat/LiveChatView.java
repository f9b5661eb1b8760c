/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.meet.chat.LiveChatFragment) and what LiveChatPresenterImpl calls.
 */
package com.belrazo.binder.ui.meet.chat;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface LiveChatView extends MvpView {

    void setListItems(List items);

    void notifyItemsAdded(List items);

    void notifyItemUpdated(List items);

    void notifyItemRemoved(List items);
}
