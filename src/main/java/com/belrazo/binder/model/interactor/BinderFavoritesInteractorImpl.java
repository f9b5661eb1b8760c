/*
 * Turns the server's bookmarks of one binder into BinderFeed objects, one shared instance per
 * feed id in the inherited mFeeds map, as BinderMentionsInteractorImpl does for a binder's
 * mentions: handleFavoritesResponse answers the list under "favorites" through the caller's
 * callback, handleFavoritesUpdate applies pushed ADD, UPDATE and DELETE entries and reports each
 * group through mOnFavoriteFeedCallback. Declared nowhere in the tree; written from the binder
 * search presenter, which makes it, and from its user and mention neighbours.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BinderFavoritesInteractorImpl extends AbsFavoritesInteractor {
    private static final String LOG_TAG = BinderFavoritesInteractorImpl.class.getSimpleName();

    public BinderFavoritesInteractorImpl() {
    }

    @Override
    public void handleFavoritesResponse(JsonResponse response, Interactor.Callback<List<BinderFeed>> callback) {
        // A null response returns after logging, so the callback gets neither onCompleted nor
        // onError.
        if (response == null) {
            Log.w(LOG_TAG, "no response");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The list starts empty, so a success with no data or no "favorites" entries still
            // completes with an empty list rather than null.
            List<BinderFeed> feedList = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> datasList = datas.datasWithKey("favorites");
                if (datasList != null && !datasList.isEmpty()) {
                    for (JsonResponseData d : datasList) {
                        String uniqueId = d.stringValueWithKey("id");
                        // Reusing the cached instance keeps identity across calls: if id "f1"
                        // comes back in two responses, the first creates and caches the feed and
                        // the second returns that same object.
                        BinderFeed favorite = mFeeds.get(uniqueId);
                        if (favorite == null) {
                            favorite = new BinderFeed();
                            favorite.setObjectId(mEntity.getObjectId());
                            favorite.setId(uniqueId);
                            mFeeds.put(uniqueId, favorite);
                        }
                        feedList.add(favorite);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(feedList);
            }
        } else {
            if (callback != null) {
                // On failure the cache is left untouched and the server's code and description are
                // passed through.
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public void handleFavoritesUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(LOG_TAG, "no response");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Each list stays null until an entry of its kind appears, so an event fires only for
            // operations that are actually present in the batch.
            List<BinderFeed> addFeeds = null;
            List<BinderFeed> updateFeeds = null;
            List<BinderFeed> deleteFeeds = null;

            JsonResponseData datas = response.getDatas();
            List<JsonResponseData> datasList = (datas != null) ? datas.datasWithKey("favorites") : null;
            if (datasList != null && !datasList.isEmpty()) {
                for (JsonResponseData data : datasList) {
                    String id = data.stringValueWithKey("id");
                    String operation = data.stringValueWithKey("operation");
                    // 1) ADD
                    if ("ADD".equals(operation)) {
                        // An ADD for an id already cached reuses that object rather than replacing
                        // it, so existing references stay current.
                        BinderFeed feed = mFeeds.get(id);
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setObjectId(mEntity.getObjectId());
                            feed.setId(id);
                            mFeeds.put(id, feed);
                        }
                        if (addFeeds == null) {
                            addFeeds = new ArrayList<>();
                        }
                        addFeeds.add(feed);
                    }
                    // 2) UPDATE
                    else if ("UPDATE".equals(operation)) {
                        // An UPDATE for an id that is not cached is dropped: no feed is created
                        // and no event is reported for it.
                        BinderFeed feed = (BinderFeed) mFeeds.get(id);
                        if (feed != null) {
                            if (updateFeeds == null) {
                                updateFeeds = new ArrayList<>();
                            }
                            updateFeeds.add(feed);
                        }
                    }
                    // 3) DELETE
                    else if ("DELETE".equals(operation)) {
                        // remove both drops the entry and returns it, so a DELETE for an unknown
                        // id, or a second DELETE for the same id, returns null and goes
                        // unreported.
                        BinderFeed feed = (BinderFeed) mFeeds.remove(id);
                        if (feed != null) {
                            if (deleteFeeds == null) {
                                deleteFeeds = new ArrayList<>();
                            }
                            deleteFeeds.add(feed);
                        }
                    }
                }
            }
            // Fire events
            if (mOnFavoriteFeedCallback != null) {
                // Events fire once per batch in the order created, updated, deleted; for example,
                // ADD "a", UPDATE "x" (not cached), DELETE "a" gives created [a], no update event,
                // and deleted [a]. The cache changes still apply when no callback is set.
                if (addFeeds != null && !addFeeds.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsCreated(addFeeds);
                }
                if (updateFeeds != null && !updateFeeds.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsUpdated(updateFeeds);
                }
                if (deleteFeeds != null && !deleteFeeds.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsDeleted(deleteFeeds);
                }
            }
        }
    }
}
