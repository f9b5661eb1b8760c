/*
 * Builds the mentions screen for the signed-in user and holds two listeners for the open-feed
 * action and for the message-history-beyond-permission event. The controller registers itself
 * under "MentionsController" in ActionListenerManager when it is created, and the getters return
 * the stored listeners. cleanup() clears both listeners and removes the registration.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.mentions.MentionsFragment;
import com.belrazo.sdk.chat.controller.MentionsController;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class MentionsControllerImpl implements MentionsController {
    private static final String logTag = "MentionsControllerImpl";

    private EventListener messageHistoryBeyondPermissionEventListener;
    private ActionListener openFeedActionListener;

    public MentionsControllerImpl() {
        // Registered under the key "MentionsController" with a null scope until cleanup() removes
        // it.
        ActionListenerManager.getInstance().putObject(null, "MentionsController", this);
    }

    @Override
    public Fragment createMentionsFragment() {
        Log.i(logTag, "Create Mentions Fragment...");
        Fragment fragment = new MentionsFragment();
        // The current user comes from the profile interactor, and a user must already be signed
        // in, because its id and object id are read without a null check.
        EntityBase myProfile = InteractorFactory.getInstance().makeMyProfileInteractor().getCurrentUser();

        Bundle bundle = new Bundle();
        EntityVO entityVO = new UserObjectVO();
        entityVO.setItemId(myProfile.getId());
        entityVO.setObjectId(myProfile.getObjectId());
        // The fragment gets the user's id and object id as a UserObjectVO wrapped with Parceler
        // under the "entity" argument key.
        bundle.putParcelable("entity",
                Parcels.wrap(entityVO));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setOpenFeedActionListener(ActionListener<FeedData> listener) {
        this.openFeedActionListener = listener;
    }

    public ActionListener<FeedData> getOpenFeedActionListener() {
        return openFeedActionListener;
    }

    @Override
    public void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> listener) {
        this.messageHistoryBeyondPermissionEventListener = listener;
    }

    public EventListener<Long> getMessageHistoryBeyondPermissionEventListener() {
        return messageHistoryBeyondPermissionEventListener;
    }

    /**
     * Both listeners are set to null before the registration is removed, so objects that still
     * hold this controller get null listeners back.
     */
    @Override
    public void cleanup() {
        setOpenFeedActionListener(null);
        setOnMessageHistoryBeyondPermissionEventListener(null);
        ActionListenerManager.getInstance().removeObject(null, "MentionsController");
    }
}
