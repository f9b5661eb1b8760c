/*
 * Defines how an organisation's group binders are tracked: init sets the org and the change
 * listener, subscribe fetches the list and then follows it, and cleanup stops following it.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.GroupBinder;

import java.util.List;

public interface GroupBindersInteractor {
    void init(@NonNull String orgId, OnGroupBinderCallback callback);

    void subscribe(Interactor.Callback<List<GroupBinder>> callback);

    void cleanup();

    public interface OnGroupBinderCallback {
        void onGroupBindersCreated(List<GroupBinder> binders);

        void onGroupBindersUpdated(List<GroupBinder> binders);

        void onGroupBindersDeleted(List<GroupBinder> binders);

        void onLastFeedUpdated(GroupBinder binder);
    }
}
