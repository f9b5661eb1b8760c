/*
 * The highlights adapters' TrackingListProvider. Declared nowhere in the tree; the user binder of
 * a binder id is what UserBinderUtils.getUserBinder queries, so the provider hands on to it.
 */
package com.belrazo.highlights;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.highlights.TrackingListProvider;
import com.belrazo.sdk.common.impl.UserBinderUtils;

public class TrackingListProviderImpl implements TrackingListProvider {

    @Override
    public UserBinder fetchUserBinder(String binderId) {
        return UserBinderUtils.getUserBinder(binderId);
    }

    @Override
    public void invalidateCache() {
        // Every lookup goes to UserBinderUtils; nothing is kept here to drop.
    }
}
