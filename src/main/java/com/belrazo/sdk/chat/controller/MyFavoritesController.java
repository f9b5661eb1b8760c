/*
 * The host's controller of the user's bookmarks screen (its fragment, the open-feed action and the
 * beyond-history-permission event). Declared nowhere in the tree; written from
 * MyFavoritesControllerImpl.
 */
package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.EventListener;

public interface MyFavoritesController extends BaseController {

    Fragment createMyFavoritesFragment();

    void setOpenFeedActionListener(ActionListener<FeedData> listener);

    void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> listener);
}
