/*
 * Feeds the manager's sorted subscription apps to the view only while it is visible:
 * setVisible(true) pushes the current list and subscribes to updates, and setVisible(false)
 * unsubscribes. setView must run before setVisible, because both paths use the view.
 */
package com.belrazo.binder.ui.timeline.subscriptions;

import com.belrazo.core.webapp.SortedSubscriptionAppManager;

public class SubscriptionListPresenter implements SubscriptionListContract.Presenter {

    private SubscriptionListContract.View view;
    private final SortedSubscriptionAppManager manager;
    private boolean visible = false;

    private final SortedSubscriptionAppManager.OnSubscriptionAppUpdatedListener updateListener =
            new SortedSubscriptionAppManager.OnSubscriptionAppUpdatedListener() {

                @Override
                public void onSubscriptionAppUpdated() {
                    // Updates are dropped while hidden; the current list is pushed again on the
                    // next setVisible(true).
                    if (visible) {
                        view.showSubscriptionApps(manager.getSubscriptionApps());
                    }
                }
            };

    public SubscriptionListPresenter(SortedSubscriptionAppManager manager) {
        this.manager = manager;
    }

    @Override
    public void setView(SubscriptionListContract.View view) {
        this.view = view;
        // Registers back on the view so the fragment can report its own visibility changes.
        view.setPresenter(this);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            view.showSubscriptionApps(manager.getSubscriptionApps());
            manager.addOnSubscriptionAppUpdatedListener(updateListener);
        } else {
            manager.removeOnSubscriptionAppUpdatedListener(updateListener);
        }
    }
}
