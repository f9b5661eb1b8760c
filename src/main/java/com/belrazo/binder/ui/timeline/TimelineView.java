/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.timeline.TimelineListFragment) and what its callers call.
 */
package com.belrazo.binder.ui.timeline;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface TimelineView extends MvpView {

    void setListItems(List<UserBinder> binders);

    void notifyItemsAdded(List<UserBinder> binders);

    void notifyItemsUpdated(List<UserBinder> binders);

    void notifyItemsDeleted(List<UserBinder> binders);

    void notifySubscriptionsUpdated();

    void showBinderSettings(UserBinder binder);

    void showFilters(List<UserCategory> categories);

    void updateConnectionStatus(int networkStatus);

    void openMeetInfo(UserBinder meet);

    void startRing(UserBinder binder);

    void onDeclineBinderSuccess(InviteesVO invitees);

    void openBinder(UserBinder binder);

    void openSubscriptionList();
}
