/*
 * Adapts ChatUtils.filterChats to ToolKit's chat-filter interface, so HomeActivity can install it;
 * the list and bundle pass straight through.
 */
package com.ixratix.customer.home;

import android.os.Bundle;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ToolKit;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

public final class ChatListFilter implements ToolKit.ChatsFilter {

    @Override
    public final List<Chat> filter(List<Chat> list, Bundle bundle) {
        return ChatUtils.filterChats(list, bundle);
    }
}
