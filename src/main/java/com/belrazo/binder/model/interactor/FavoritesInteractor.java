/*
 * The feeds the user has bookmarked (in one binder, or in all of the user's binders), written from
 * the presenters that use it (BookmarkListPresenter, BinderSearchPresenterImpl,
 * GlobalSearchPresenterImpl): set up for a binder or the user with a callback that hears of
 * bookmarks created, updated and deleted; the current ones come through subscribe.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.List;

public interface FavoritesInteractor extends Interactor {

    void init(EntityBase entity, OnFavoriteFeedCallback callback);

    void subscribe(Interactor.Callback<List<BinderFeed>> callback);

    void unfavoriteFeed(BinderFeed feed, Interactor.Callback<Void> callback);

    void cleanup();

    interface OnFavoriteFeedCallback {
        void onFavoriteFeedsCreated(List<BinderFeed> feeds);

        void onFavoriteFeedsUpdated(List<BinderFeed> feeds);

        void onFavoriteFeedsDeleted(List<BinderFeed> feeds);
    }
}
