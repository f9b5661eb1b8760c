/*
 * The timeline's presenter and data source (TimelineListFragment builds it with the subscriptions
 * manager and hands it to TimelineListAdapter both as TimelinePresenter and as TimelineProvider).
 * Declared nowhere in the tree; written from its contract, its view and the shelf presenter beside
 * it (ShelfPresenterImpl): the user's binders come from a UserBindersInteractor, subscribed once
 * the view exists, and their later changes go to the view's notifyItems*; the filter button shows
 * the user's categories; the row actions (accept, decline, read, favourite, mute, settings, open)
 * go to the interactors or back to the view's screens. The subscriptions row stands for the
 * subscription channels while the manager is enabled and has any.
 */
package com.belrazo.binder.ui.timeline;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserCategoriesInteractor;
import com.belrazo.binder.model.interactor.UserCategoriesInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderFlowUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.core.webapp.SortedSubscriptionAppManager;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TimelinePresenterImpl implements TimelinePresenter, TimelineProvider, UserBindersInteractor.OnUserBinderCallback {

    private static final String TAG = "TimelinePresenterImpl";

    private final SortedSubscriptionAppManager subscriptionAppManager;
    private final SubscriptionsUserBinder subscriptionsUserBinder = new SubscriptionsUserBinder();
    private UserBindersInteractor bindersInteractor;
    private UserCategoriesInteractor categoriesInteractor;
    private TimelineView view;

    public TimelinePresenterImpl(SortedSubscriptionAppManager subscriptionAppManager) {
        this.subscriptionAppManager = subscriptionAppManager;
    }

    @Override
    public void initialize(Void data) {
        bindersInteractor = new UserBindersInteractorImpl();
        bindersInteractor.setOnUserBinderCallback(this);
        categoriesInteractor = new UserCategoriesInteractorImpl();
    }

    @Override
    public void onViewCreate(TimelineView view) {
        this.view = view;
        if (bindersInteractor == null) {
            return;
        }
        bindersInteractor.subscribe(false, new Interactor.Callback<Collection<UserBinder>>() {
            @Override
            public void onCompleted(Collection<UserBinder> binders) {
                if (TimelinePresenterImpl.this.view != null) {
                    TimelinePresenterImpl.this.view.setListItems(
                            binders == null ? new ArrayList<UserBinder>() : new ArrayList<>(binders));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "subscribe: errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void cleanup() {
        if (bindersInteractor != null) {
            bindersInteractor.cleanup();
            bindersInteractor = null;
        }
        if (categoriesInteractor != null) {
            categoriesInteractor.cleanup();
            categoriesInteractor = null;
        }
    }

    @Override
    public void onUserBindersCreated(List<UserBinder> binders) {
        if (view != null) {
            view.notifyItemsAdded(binders);
        }
    }

    @Override
    public void onUserBindersUpdated(List<UserBinder> binders) {
        if (view != null) {
            view.notifyItemsUpdated(binders);
        }
    }

    @Override
    public void onUserBindersDeleted(List<UserBinder> binders) {
        if (view != null) {
            view.notifyItemsDeleted(binders);
        }
    }

    @Override
    public void acceptBinder(UserBinder binder) {
        if (bindersInteractor != null) {
            bindersInteractor.acceptBinder(binder, logged("acceptBinder"));
        }
    }

    @Override
    public void declineBinder(final UserBinder binder) {
        if (bindersInteractor == null) {
            return;
        }
        bindersInteractor.declineBinder(binder, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (view != null) {
                    view.onDeclineBinderSuccess(null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "declineBinder: errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onFilterButtonClick() {
        if (categoriesInteractor == null) {
            return;
        }
        categoriesInteractor.subscribeCategories(new Interactor.Callback<List<UserCategory>>() {
            @Override
            public void onCompleted(List<UserCategory> categories) {
                if (view != null) {
                    view.showFilters(categories == null ? new ArrayList<UserCategory>() : categories);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "subscribeCategories: errorCode={}, message={}", errorCode, errorMessage);
            }
        });
    }

    /** A meeting opens its details; any other binder opens itself. */
    @Override
    public void onItemClick(UserBinder binder) {
        if (view == null || binder == null) {
            return;
        }
        if (binder.isMeet()) {
            view.openMeetInfo(binder);
        } else {
            view.openBinder(binder);
        }
    }

    @Override
    public void markAsRead(UserBinder binder) {
        if (bindersInteractor != null) {
            bindersInteractor.markBinderAsRead(binder, logged("markBinderAsRead"));
        }
    }

    @Override
    public void mute(UserBinder binder, boolean isMute) {
        if (binder != null) {
            new BinderInteractorImpl(binder.getInnerBinder()).mute(isMute, logged("mute"));
        }
    }

    @Override
    public void markAsFavorite(UserBinder binder, boolean isFavorite) {
        if (bindersInteractor != null) {
            bindersInteractor.markBinderAsFavorite(binder, isFavorite, logged("markBinderAsFavorite"));
        }
    }

    @Override
    public void onMenuSettings(UserBinder binder) {
        if (view != null) {
            view.showBinderSettings(binder);
        }
    }

    @Override
    public boolean hasSubscriptions() {
        return subscriptionAppManager != null && subscriptionAppManager.isEnabled()
                && subscriptionAppManager.getSubscriptionApps() != null
                && !subscriptionAppManager.getSubscriptionApps().isEmpty();
    }

    @Override
    public SubscriptionsUserBinder getSubscriptionsUserBinder() {
        return subscriptionsUserBinder;
    }

    @Override
    public String getTitle(UserBinder binder) {
        return BinderUtil.getDisplayTitle(binder);
    }

    @Override
    public String getDefaultMeetTopic(UserBinder binder) {
        return ApplicationDelegate.getString(R.string.Meet_Topic);
    }

    /** The last activity's text: its comment, else the sentence the flow lists give it. */
    @Override
    public CharSequence getLastContent(UserBinder binder) {
        BinderFeed feed = binder == null || binder.getInnerBinder() == null ? null : binder.getInnerBinder().getLastFeed();
        if (feed == null) {
            return "";
        }
        String text = BinderFeedUtil.getFullFeedContent(feed);
        if (TextUtils.isEmpty(text)) {
            text = BinderFlowUtil.getOperationInfo(feed);
        }
        return text == null ? "" : text;
    }

    @Override
    public long getTimestamp(UserBinder binder) {
        long time = binder.getLastFeedTimestamp();
        return time != 0 ? time : binder.getUpdatedTime();
    }

    private static Interactor.Callback<Void> logged(final String action) {
        return new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, action + ": errorCode={}, message={}", errorCode, errorMessage);
            }
        };
    }
}
