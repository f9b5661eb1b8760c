/*
 * Turns the server's mention list for the current user into BinderFeed objects, one per binder,
 * each naming the binder's last feed as read from the SDK's last_feed property.
 * handleMentionsResponse answers the initial request through the caller's callback.
 * handleMentionsUpdate applies later ADD, UPDATE and DELETE pushes and reports them through
 * mOnMentionMeFeedCallback. Both methods share the inherited mFeeds and mInnerBinderMap: feeds are
 * keyed by binder id joined to last feed id, and the second map remembers which feed id each
 * binder was stored under.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class UserMentionsInteractorImpl extends AbsMentionsInteractor {
    private static final String TAG = UserMentionsInteractorImpl.class.getSimpleName();

    @Override
    public void handleMentionsResponse(JsonResponse response, Callback<List<BinderFeed>> callback) {
        // A null response is logged and dropped without calling the callback, so the caller
        // receives neither completion nor error.
        if (response == null) {
            Log.w(TAG, "no response");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> result = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> datas = data.datasWithKey("mentionmes");
                if (datas != null && !datas.isEmpty()) {
                    for (JsonResponseData d : datas) {
                        String binderId = d.stringValueWithKey("id");
                        // The key is the plain concatenation of binder id and last feed id; for
                        // example, binder B1 with last feed F9 is stored as B1F9. An existing feed
                        // under that key is reused, and mInnerBinderMap is written only when a new
                        // feed is created.
                        String lastFeedId = mBinderSdk.getPropertyStringValue(binderId, "", "last_feed");
                        BinderFeed feed = mFeeds.get(binderId + lastFeedId);
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setObjectId(binderId);
                            feed.setId(lastFeedId);
                            mFeeds.put(binderId + lastFeedId, feed);
                            mInnerBinderMap.put(binderId, lastFeedId);
                        }
                        result.add(feed);
                    }
                }
            }

            // On success onCompleted is always called, with an empty list when the data or the
            // mentionmes list is missing or empty.
            if (callback != null) {
                callback.onCompleted(result);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public void handleMentionsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(TAG, "no response");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> created = null;
            List<BinderFeed> updated = null;
            List<BinderFeed> deleted = null;
            JsonResponseData data = response.getDatas();
            if (data == null) {
                return;
            }
            List<JsonResponseData> datas = data.datasWithKey("mentionmes");
            if (datas == null || datas.isEmpty()) {
                return;
            }

            String id;
            String op;
            for (JsonResponseData d : datas) {
                id = d.stringValueWithKey("id");
                // The last feed id is read again for every push entry. An UPDATE looks the feed up
                // by the feed id the binder was stored under in mInnerBinderMap; if none is stored,
                // the entry is dropped.
                String lastFeedId = mBinderSdk.getPropertyStringValue(id, "", "last_feed");
                op = d.stringValueWithKey("operation");
                if ("ADD".equals(op)) {
                    // added
                    BinderFeed feed = mFeeds.get(id + lastFeedId);
                    if (feed == null) {
                        feed = new BinderFeed();
                        feed.setObjectId(id);
                        feed.setId(lastFeedId);
                        mFeeds.put(id + lastFeedId, feed);
                        mInnerBinderMap.put(id, lastFeedId);
                    }
                    if (created == null) {
                        created = new ArrayList<>();
                    }
                    created.add(feed);
                } else if ("UPDATE".equals(op)) {
                    // updated
                    String storedFeedId = mInnerBinderMap.get(id);
                    BinderFeed feed = storedFeedId == null ? null : mFeeds.get(id + storedFeedId);
                    if (feed != null) {
                        if (updated == null) {
                            updated = new ArrayList<>();
                        }
                        updated.add(feed);
                    }
                } else if ("DELETE".equals(op)) {
                    // deleted
                    String feedId = mInnerBinderMap.remove(id);
                    if (!StringUtils2.isEmpty(feedId)) {
                        BinderFeed feed = mFeeds.remove(id + feedId);
                        if (feed != null) {
                            if (deleted == null) {
                                deleted = new ArrayList<>();
                            }
                            deleted.add(feed);
                        }
                    }
                }
            }

            // Batches go out in the order created, updated, deleted, each only when non-empty.
            // With no callback set, mFeeds and mInnerBinderMap are still changed.
            if (mOnMentionMeFeedCallback != null) {
                if (created != null && !created.isEmpty()) {
                    mOnMentionMeFeedCallback.onMentionFeedsCreated(created);
                }
                if (updated != null && !updated.isEmpty()) {
                    mOnMentionMeFeedCallback.onMentionFeedsUpdated(updated);
                }
                if (deleted != null && !deleted.isEmpty()) {
                    mOnMentionMeFeedCallback.onMentionFeedsDeleted(deleted);
                }
            }
        }
    }
}
