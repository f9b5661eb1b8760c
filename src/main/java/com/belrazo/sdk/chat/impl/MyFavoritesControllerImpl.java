/*
 * Builds the favorites screen for the signed-in user and keeps the listeners for the open-feed
 * action and for the message-history-beyond-permission event. On construction the controller
 * registers itself under "MyFavoritesController" in ActionListenerManager, and other code can read
 * the listeners through the getters. cleanup() clears the listeners and removes the registration.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksFragment;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.sdk.chat.controller.MyFavoritesController;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class MyFavoritesControllerImpl implements MyFavoritesController {
    private static final String logTag = "MyFavoritesControllerImpl";

    private EventListener messageHistoryBeyondPermissionEventListener;
    private ActionListener openFeedActionListener;

    public MyFavoritesControllerImpl() {
        // The registration uses a null scope and the key "MyFavoritesController", and it is undone
        // only by cleanup().
        ActionListenerManager.getInstance().putObject(null, "MyFavoritesController", this);
    }

    @Override
    public Fragment createMyFavoritesFragment() {
        Log.i(logTag, "Create Mentions Fragment...");
        Fragment fragment = new BookmarksFragment();
        // The signed-in user's profile must exist, because its id and object id are used directly
        // to build the fragment's entity argument.
        EntityBase myProfile = InteractorFactory.getInstance().makeMyProfileInteractor().getCurrentUser();

        Bundle bundle = new Bundle();
        EntityVO entityVO = new UserObjectVO();
        entityVO.setItemId(myProfile.getId());
        entityVO.setObjectId(myProfile.getObjectId());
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
     * Clears both stored listeners to null and then removes the "MyFavoritesController"
     * registration under the same null scope.
     */
    @Override
    public void cleanup() {
        setOpenFeedActionListener(null);
        setOnMessageHistoryBeyondPermissionEventListener(null);
        ActionListenerManager.getInstance().removeObject(null, "MyFavoritesController");
    }
}
