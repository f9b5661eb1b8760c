/*
 * Connects a chat to the binder search screen. While alive, the controller is registered in
 * ActionListenerManager under the chat id and a fixed key; it builds search fragments aimed at the
 * chat's binder and removes the registration in cleanup.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.search.BinderSearchFragment;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.impl.ActionListenerManager;

import org.parceler.Parcels;

public class ChatSearchControllerImpl extends BaseSearchControllerImpl {

    private final Chat chat;

    /**
     * Registration happens here, so each instance must be cleaned up to drop its entry; chat must
     * be non-null, and must be a ChatImpl for createSearchFragment to work.
     */
    public ChatSearchControllerImpl(Chat chat) {
        super();
        this.chat = chat;
        ActionListenerManager.getInstance().putObject(chat.getId(),
                "ChatSearchController", this);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        ActionListenerManager.getInstance().removeObject(chat.getId(),
                "ChatSearchController");
    }

    @Override
    public Fragment createSearchFragment() {
        Fragment fragment;
        UserBinder ub = ((ChatImpl) chat).getUserBinder();
        Bundle args = new Bundle();
        // The target has an empty item id and the binder id as its object id; it is wrapped with
        // Parceler under the entity argument key, and each call returns a new fragment.
        EntityVO targetEntity = new BinderObjectVO();
        targetEntity.setItemId("");
        targetEntity.setObjectId(ub.getBinderId());
        args.putParcelable("entity", Parcels.wrap(targetEntity));
        fragment = new BinderSearchFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public Chat getChat() {
        return chat;
    }
}
