/*
 * Turns favorites server responses into BinderFeed objects. handleFavoritesResponse builds the
 * whole list for a one-shot callback, while handleFavoritesUpdate applies ADD, UPDATE and DELETE
 * entries and reports them to the inherited favorite-feed callback. Both read each entry's id and
 * look up that binder's last_feed property through mBinderSdk. Both share the inherited mFeeds and
 * mInnerBinderMap, so an entry first seen in the list and later in an update resolves to the same
 * BinderFeed instance. A null response is only logged, and no callback is invoked.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class UserFavoritesInteractorImpl extends AbsFavoritesInteractor {
    private static final String logTag = "AbsFavoritesInteractor";

    @Override
    public void handleFavoritesResponse(JsonResponse response, Interactor.Callback<List<BinderFeed>> callback) {
        if (response == null) {
            Log.w(logTag, "no response");
            return;
        }
        if (JsonResponse.ResponseCodeType.SUCCESS == response.getCodeType()) {
            // The list starts empty and is still delivered when the response has no data or no
            // favorites entries, so the caller gets an empty list rather than no call.
            List<BinderFeed> list = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                String key = "favorites";
                List<JsonResponseData> dataList = data.datasWithKey(key);
                if (dataList != null && !dataList.isEmpty()) {
                    for (JsonResponseData rsd : dataList) {
                        String objId = rsd.stringValueWithKey("id");
                        // The last feed id comes from the SDK's stored properties for this binder,
                        // not from the response entry itself.
                        String lastFeedId = mBinderSdk.getPropertyStringValue(objId, "", "last_feed");
                        // Feeds are cached by binder id followed by its last feed id
                        BinderFeed info = mFeeds.get(objId + lastFeedId);
                        // On a miss a new feed is cached and the binder's last feed id is recorded
                        // in mInnerBinderMap. For example, binder "B1" with last feed "F7" is
                        // stored under "B1F7", and later lookups return that same object. If the
                        // binder's last feed changes, the combined key differs and a new object is
                        // made.
                        if (info == null) {
                            info = new BinderFeed();
                            info.setObjectId(objId);
                            info.setId(lastFeedId);
                            mFeeds.put(objId + lastFeedId, info);
                            mInnerBinderMap.put(objId, lastFeedId);
                        }
                        list.add(info);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(list);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public void handleFavoritesUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(logTag, "no response");
            return;
        }
        if (JsonResponse.ResponseCodeType.SUCCESS == response.getCodeType()) {
            List<BinderFeed> createdList = null;
            List<BinderFeed> deletedList = null;
            List<BinderFeed> updatedList = null;
            JsonResponseData data = response.getDatas();
            if (data != null) {
                String key = "favorites";
                List<JsonResponseData> dataList = data.datasWithKey(key);
                if (dataList != null && !dataList.isEmpty()) {
                    for (JsonResponseData rsd : dataList) {
                        String objId = rsd.stringValueWithKey("id");
                        String lastFeedId = mBinderSdk.getPropertyStringValue(objId, "", "last_feed");
                        String opr = rsd.stringValueWithKey("operation");
                        // ADD reuses a cached feed when one exists, so a repeated ADD reports the
                        // same object as created again.
                        if ("ADD".equals(opr)) {
                            BinderFeed info = mFeeds.get(objId + lastFeedId);
                            if (info == null) {
                                info = new BinderFeed();
                                info.setObjectId(objId);
                                info.setId(lastFeedId);
                                mFeeds.put(objId + lastFeedId, info);
                                mInnerBinderMap.put(objId, lastFeedId);
                            }
                            if (createdList == null) {
                                createdList = new ArrayList<>();
                            }
                            createdList.add(info);
                        } else if ("UPDATE".equals(opr)) {
                            BinderFeed info = mFeeds.get(objId + lastFeedId);
                            String oldId = mInnerBinderMap.get(objId);
                            if (info == null && oldId != null) {
                                // The binder's last feed changed since it was cached; re-key it.
                                info = mFeeds.remove(objId + oldId);
                                if (info != null) {
                                    info.setId(lastFeedId);
                                    mFeeds.put(objId + lastFeedId, info);
                                    mInnerBinderMap.put(objId, lastFeedId);
                                }
                            }
                            if (info != null) {
                                if (updatedList == null) {
                                    updatedList = new ArrayList<>();
                                }
                                updatedList.add(info);
                            }
                        } else if ("DELETE".equals(opr)) {
                            String id = mInnerBinderMap.remove(objId);
                            if (!StringUtils2.isEmpty(id)) {
                                BinderFeed info = mFeeds.remove(objId + id);
                                if (info != null) {
                                    if (deletedList == null) {
                                        deletedList = new ArrayList<>();
                                    }
                                    deletedList.add(info);
                                }
                            }
                        }
                    }
                }
            }

            // Listeners fire in the fixed order created, updated, deleted, and only for non-empty
            // lists. With no callback set, the cache changes above still take effect.
            if (mOnFavoriteFeedCallback != null) {
                if (createdList != null && !createdList.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsCreated(createdList);
                }
                if (updatedList != null && !updatedList.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsUpdated(updatedList);
                }
                if (deletedList != null && !deletedList.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsDeleted(deletedList);
                }
            }
        }
    }
}
