/*
 * Stands in for the chat engine's base of the bookmark interactors (UserFavoritesInteractorImpl for
 * all of the user's binders), which the tree lacks: it keeps the entity and callback init gives,
 * the feeds the subclasses build from the engine's replies (mFeeds, mInnerBinderMap) and the
 * engine (mBinderSdk) they read the binders' last feeds from. There is no chat server: the
 * bookmark list asked for by subscribe is answered at once with the network error that
 * NoServerBinderSdk gives every request, through the subclass's handleFavoritesResponse; removing a
 * bookmark fails the same way, and no bookmark event comes.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.NoServerBinderSdk;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsFavoritesInteractor implements FavoritesInteractor {

    protected final MxBinderSdk mBinderSdk = SdkFactory.getBinderSdk();
    protected final Map<String, BinderFeed> mFeeds = new HashMap<>();
    protected final Map<String, String> mInnerBinderMap = new HashMap<>();
    protected EntityBase mEntity;
    protected OnFavoriteFeedCallback mOnFavoriteFeedCallback;

    public abstract void handleFavoritesResponse(JsonResponse response, Interactor.Callback<List<BinderFeed>> callback);

    public abstract void handleFavoritesUpdate(JsonResponse response);

    @Override
    public void init(EntityBase entity, OnFavoriteFeedCallback callback) {
        mEntity = entity;
        mOnFavoriteFeedCallback = callback;
    }

    @Override
    public void subscribe(Interactor.Callback<List<BinderFeed>> callback) {
        handleFavoritesResponse(NoServerBinderSdk.failure(), callback);
    }

    @Override
    public void unfavoriteFeed(BinderFeed feed, Interactor.Callback<Void> callback) {
        if (callback != null) {
            callback.onError(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(), LoginInteractorImpl.NO_SERVER);
        }
    }

    @Override
    public void cleanup() {
        mOnFavoriteFeedCallback = null;
    }
}
