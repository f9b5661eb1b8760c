/*
 * The host's controller of the user's mentions screen (its fragment, the open-feed action and the
 * beyond-history-permission event). Declared nowhere in the tree; written from
 * MentionsControllerImpl.
 */
package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.EventListener;

public interface MentionsController extends BaseController {

    Fragment createMentionsFragment();

    void setOpenFeedActionListener(ActionListener<FeedData> listener);

    void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> listener);
}
