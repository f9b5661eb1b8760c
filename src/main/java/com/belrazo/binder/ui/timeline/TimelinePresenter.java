/*
 * Declares the timeline presenter operations the list adapter calls: accept, decline and item
 * actions, plus the subscriptions entry it shows.
 */
package com.belrazo.binder.ui.timeline;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface TimelinePresenter extends MvpPresenter<TimelineView, Void> {
    void acceptBinder(UserBinder binder);

    void declineBinder(UserBinder binder);

    void onFilterButtonClick();

    void onItemClick(UserBinder binder);

    void markAsRead(UserBinder binder);

    void mute(UserBinder binder, boolean isMute);

    void markAsFavorite(UserBinder binder, boolean isFavorite);

    void onMenuSettings(UserBinder binder);

    /**
     * The adapter appends the subscriptions row only in filter mode 0, and only when this returns
     * true.
     */
    boolean hasSubscriptions();

    SubscriptionsUserBinder getSubscriptionsUserBinder();
}
