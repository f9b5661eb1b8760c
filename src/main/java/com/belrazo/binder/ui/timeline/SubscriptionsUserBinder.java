/*
 * The timeline's row of the user's subscriptions: a UserBinder (the list holds binders) whose
 * badge shows while it has unread feeds and whose time is its last update. Declared nowhere in
 * the tree; written from the timeline presenter contract, its list and its adapter.
 */
package com.belrazo.binder.ui.timeline;

import com.belrazo.binder.model.entity.UserBinder;

public class SubscriptionsUserBinder extends UserBinder {

    public boolean hasUnreadSubscriptions() {
        return getUnreadFeedCount() > 0;
    }

    public long getLastUpdateTime() {
        return getUpdatedTime();
    }
}
