/*
 * The feeds that mention the user (in one binder, or in all of the user's binders), written from
 * the presenters that use it (MentionsPresenterImpl, MentionMeListPresenter,
 * BinderSearchPresenterImpl, GlobalSearchPresenterImpl): set up for a binder or the user with a
 * callback that hears of mentions created, updated and deleted; the current ones come through
 * subscribe.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.List;

public interface MentionsInteractor extends Interactor {

    void init(EntityBase entity, OnMentionFeedCallback callback);

    void subscribe(Interactor.Callback<List<BinderFeed>> callback);

    void removeMention(BinderFeed feed, Interactor.Callback<Void> callback);

    void cleanup();

    interface OnMentionFeedCallback {
        void onMentionFeedsCreated(List<BinderFeed> feeds);

        void onMentionFeedsUpdated(List<BinderFeed> feeds);

        void onMentionFeedsDeleted(List<BinderFeed> feeds);
    }
}
