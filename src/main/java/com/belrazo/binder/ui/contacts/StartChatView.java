/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.startchat.StartChatFragment) and what StartChatPresenterImpl calls.
 */
package com.belrazo.binder.ui.contacts;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;

public interface StartChatView extends MvpView {

    void initViews(UserObject userObject);

    void startConversation(InviteesVO invitees, UserObject user);
}
