/*
 * The subscription list screen's contract; declared nowhere in the tree, written from
 * SubscriptionListFragment (the view) and SubscriptionListPresenter (the presenter) and what each
 * calls on the other.
 */
package com.belrazo.binder.ui.timeline.subscriptions;

import java.util.List;

public interface SubscriptionListContract {

    interface View {

        void setPresenter(Presenter presenter);

        void showSubscriptionApps(List subscriptionApps);
    }

    interface Presenter {

        void setView(View view);

        void setVisible(boolean visible);
    }
}
