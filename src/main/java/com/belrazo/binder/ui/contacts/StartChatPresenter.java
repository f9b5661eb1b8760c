/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.startchat.StartChatPresenterImpl) and what StartChatFragment calls.
 */
package com.belrazo.binder.ui.contacts;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.EntityVO;

public interface StartChatPresenter extends MvpPresenter<StartChatView, EntityVO> {
    void startChat();
}
