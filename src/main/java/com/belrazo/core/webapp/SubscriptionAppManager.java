/*
 * Maintains the collection of subscription apps built from the org's group binders, and notifies
 * observers when apps are added, removed or updated. The constructor clears the collection the
 * caller supplied; if the current user has subscriptions, it initialises groupBindersInteractor
 * with the org id and subscribes. The retrieve callback then replaces the whole collection, and
 * the group binder callbacks apply later adds, removes and updates. syncState lets a subscription
 * start only from idle, and it falls back to idle on errors or org changes. Reads return empty or
 * false results while the feature is off.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.GroupBinder;
import com.belrazo.binder.model.interactor.GroupBindersInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SubscriptionAppManager extends WebAppManager {
    public interface SubscriptionAppObserver {
        void onSubscriptionAppAdded(List<SubscriptionApp> subscriptionApps);
        void onSubscriptionAppRemoved(List<SubscriptionApp> subscriptionApps);
        void onSubscriptionAppUpdated(List<SubscriptionApp> subscriptionApps);
    }

    private static final String TAG = "SubscriptionAppManager";

    // 0: idle, 1: subscribing, 2: retrieved
    private AtomicInteger syncState = new AtomicInteger(0);
    private final CopyOnWriteArrayList<SubscriptionAppObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Supplied by the caller, so its type decides ordering and duplicate handling;
     * SortedSubscriptionAppManager passes a TreeSet.
     */
    private final Collection<SubscriptionApp> subscriptionApps;
    private final GroupBindersInteractor groupBindersInteractor;

    public SubscriptionAppManager(MyProfileInteractor interactor,
            GroupBindersInteractor groupBindersInteractor,
            Collection<SubscriptionApp> subscriptionApps) {

        super(interactor);
        this.groupBindersInteractor = groupBindersInteractor;
        this.subscriptionApps = subscriptionApps;

        // Starts from an empty collection, whatever the caller passed in.
        this.subscriptionApps.clear();

        // This runs before any subclass constructor body, so subclass fields are not yet
        // initialised during these calls.
        if (isEnabled()) {
            subscribeToBinders();
        }
    }

    /**
     * Returns a copy, so callers can iterate or modify it without touching the managed collection;
     * the copy is empty while the feature is disabled.
     */
    public List<SubscriptionApp> getSubscriptionApps() {
        if (!isEnabled()) {
            return new ArrayList<SubscriptionApp>(0);
        }
        return new ArrayList<>(subscriptionApps);
    }

    /**
     * Stops at the first app with unread articles; returns false when disabled or when there are
     * no apps.
     */
    public boolean hasUnreadArticles() {
        boolean hasUnreadArticles = false;
        if (!isEnabled()) {
            return hasUnreadArticles;
        }

        for (SubscriptionApp subscriptionApp : subscriptionApps) {
            if (subscriptionApp.hasUnreadArticles()) {
                hasUnreadArticles = true;
                break;
            }
        }
        return hasUnreadArticles;
    }

    public boolean isEnabled() {
        boolean isEnabled = binderSdk.getCurrentUser().hasSubscription();
        Log.d(TAG, "isEnabled: " + isEnabled);
        return isEnabled;
    }

    /**
     * Returns to idle so subscribeToBinders can run again, and drops every observer, so any
     * observer that should keep receiving events must register again.
     */
    private void clearState() {
        syncState.set(0);
        observers.clear();
        groupBindersInteractor.cleanup();
    }

    public void removeObserver(SubscriptionAppObserver observer) {
        observers.remove(observer);
    }

    /**
     * Runs only from idle: the state moves to 1 first, then init and subscribe happen.
     * The retrieve callback, even one that runs during subscribe, sets 2, or 0 on error. Calls
     * made while subscribing or after retrieval do nothing.
     */
    private void subscribeToBinders() {
        if (syncState.compareAndSet(0, 1)) {
            groupBindersInteractor.init(binderSdk.getOrgId(), groupBinderCallback);
            groupBindersInteractor.subscribe(retrieveCallback);
        }
    }

    public void addObserver(SubscriptionAppObserver observer) {
        observers.add(observer);
    }

    private final GroupBindersInteractor.OnGroupBinderCallback groupBinderCallback =
            new GroupBindersInteractor.OnGroupBinderCallback() {
        @Override
        public void onGroupBindersCreated(List list) {
            Log.d(TAG, "onGroupBindersCreated, " + list);
            List<SubscriptionApp> subscriptionApps = toSubscriptionApps(list);
            SubscriptionAppManager.this.subscriptionApps.addAll(subscriptionApps);
            for (SubscriptionAppObserver observer : observers) {
                observer.onSubscriptionAppAdded(subscriptionApps);
            }
        }

        @Override
        public void onGroupBindersDeleted(List list) {
            Log.d(TAG, "onGroupBindersDeleted, " + list);
            List<SubscriptionApp> subscriptionApps = toSubscriptionApps(list);
            Iterator iterator = SubscriptionAppManager.this.subscriptionApps.iterator();
            while (iterator.hasNext()) {
                SubscriptionApp subscriptionApp = (SubscriptionApp)iterator.next();
                for (SubscriptionApp subscriptionApp2 : subscriptionApps) {
                    if (subscriptionApp.equals(subscriptionApp2)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            for (SubscriptionAppObserver observer : observers) {
                observer.onSubscriptionAppRemoved(subscriptionApps);
            }
        }

        @Override
        public void onGroupBindersUpdated(List list) {
            Log.d(TAG, "onGroupBindersUpdated, " + list);
            List<SubscriptionApp> subscriptionApps = toSubscriptionApps(list);
            for (SubscriptionAppObserver observer : observers) {
                observer.onSubscriptionAppUpdated(subscriptionApps);
            }
        }

        @Override
        public void onLastFeedUpdated(GroupBinder groupBinder) {
            Log.d(TAG, "onLastFeedUpdated, " + groupBinder);

        }
    };

    private final Interactor.Callback retrieveCallback = new Interactor.Callback() {
        // Replaces the whole collection with the retrieved binders, marks the state as retrieved,
        // then reports all of them as added.
        public void handleGroupBinders(List list) {
            Log.d(TAG, "retrieve GroupBinders, " + list);
            subscriptionApps.clear();
            List<SubscriptionApp> subscriptionApps = toSubscriptionApps(list);
            SubscriptionAppManager.this.subscriptionApps.addAll(subscriptionApps);
            syncState.set(2);
            for (SubscriptionAppObserver observer : observers) {
                observer.onSubscriptionAppAdded(subscriptionApps);
            }
        }

        @Override
        public void onCompleted(Object obj) {
            handleGroupBinders((List)obj);
        }

        @Override
        public void onError(int code, String error) {
            syncState.set(0);
            Log.w(TAG, "Failed to retrieve GroupBinders, code={}, message={}", code, error);
        }
    };

    private final MyProfileInteractor.OnMyProfileCallback profileCallback = new MyProfileInteractor.OnMyProfileCallback() {
        @Override
        public void onProfileUpdated() {
        }
        @Override
        public void onUserUpgrading() {
        }
        @Override
        public void onUserUpgradeCompleted() {
        }
        // An org change resets the state and subscribes again under the new org id.
        @Override
        public void onUserOrgUpdated() {
            Log.d(TAG, "onUserOrgUpdated, reset...");
            clearState();
            subscribeToBinders();
        }
        @Override
        public void onOrgUpToDate() {
        }
        @Override
        public void onEmailVerified() {
        }

        @Override
        public void onTagUpdated(MxTag mxTag) {

        }

        @Override
        public void onMeetRoomUpdated(BinderObject binderObject) {

        }
    };

    /**
     * Wraps each binder in a new SubscriptionApp that shares binderSdk; an empty list gives an
     * empty result.
     */
    private List toSubscriptionApps(List<GroupBinder> groupBinders) {
        ArrayList<SubscriptionApp> subscriptionApps1 = new ArrayList<>(groupBinders.size());
        for (GroupBinder groupBinder : groupBinders) {
            subscriptionApps1.add(new SubscriptionApp(groupBinder, binderSdk));
        }
        return subscriptionApps1;
    }
}
