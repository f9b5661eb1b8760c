/*
 * Manages the signed-in user's binder categories through the binder SDK. One-shot requests create,
 * rename, reorder and delete categories, assign a binder to one, and list a category's binders;
 * each reports success or the server's error code to a per-call callback. subscribeCategories
 * opens a long-lived subscription whose first result fills categoryCache and goes to the caller.
 * Later pushes are sorted into created, updated and deleted lists for the OnUserCategoryCallback
 * given to init. categoryCache keeps one UserCategory per id, so the first list and later pushes
 * hand out the same instances. Call init before subscribing, and cleanup to drop the subscription
 * listener.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderUtils;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserCategoriesInteractorImpl implements UserCategoriesInteractor {

    private static final String TAG = "UserCategoriesInteractorImpl";
    /**
     * Fetched once when the object is built, so every request in this instance goes through the
     * same SDK object.
     */
    private MxBinderSdk binderSdk = SdkFactory.getBinderSdk();

    /**
     * Receives pushed changes; set in init and cleared in cleanup, and handleCategoriesUpdate
     * skips its notifications while it is null.
     */
    private OnUserCategoryCallback categoryCallback;
    /**
     * Raw map from category id to UserCategory; the first subscription result and ADD pushes put
     * entries in, and only DELETE pushes take them out.
     */
    private Map categoryCache = new HashMap();
    /**
     * Random id that serves both as the subscribe listener key and as the long request's id; null
     * when no subscription is active.
     */
    private String subscribeId;

    @Override
    public void init(OnUserCategoryCallback callback) {
        // Only stores the listener; no request is sent until subscribeCategories is called.
        this.categoryCallback = callback;
    }

    @Override
    public void cleanup() {
        // The listener is unregistered before the callback is dropped; categoryCache is left
        // filled.
        unsubscribe();
        categoryCallback = null;
    }

    @Override
    public void createCategory(@NonNull String categoryName, Interactor.Callback<UserCategory> callback) {
        // An empty or null name throws synchronously instead of reaching callback.onError, even
        // though the message mentions only null.
        if (StringUtils2.isEmpty(categoryName)) {
            throw new IllegalArgumentException("<name> must not be null!");
        }

        JsonRequest req = new JsonRequest("CREATE_CATEGORY");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "category_name",
                categoryName);

        Log.i(TAG, "createCategory(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String jsonStr) {
                // On success the new category is built from the returned category_id; if the
                // response has no data, the callback receives null. The instance is not put into
                // categoryCache here, so the subscription's ADD push later caches its own
                // instance.
                if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    UserCategory category = null;
                    JsonResponseData data = json.getDatas();
                    if (data != null) {
                        String categoryId = data.stringValueWithKey(
                                "category_id");
                        category = new UserCategory();
                        category.setId(categoryId);
                        // Every UserCategory this class creates carries the current user's id as
                        // its object id.
                        category.setObjectId(binderSdk.getUserId());
                    }

                    if (callback != null) {
                        callback.onCompleted(category);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(json.getErrorCode(), json.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void subscribeCategories(Interactor.Callback<List<UserCategory>> callback) {
        // Removing any earlier listener first keeps at most one subscription per instance; the old
        // subscribeId is replaced below.
        unsubscribe();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // The same value is set as the request id before sending, which ties this request to the
        // listener registered with that key.
        subscribeId = UUID.randomUUID().toString();
        // onExecute results are treated as the full list and go to the caller's callback, while
        // each onResponse is treated as a change set for categoryCallback.
        binderSdk.registerSubscribeListener(subscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse json, String jsonStr) {
                dispatchCategoriesResponse(json, callback);
            }

            @Override
            public void onResponse(JsonResponse json, String jsonStr) {
                dispatchCategoriesUpdate(json);
            }
        });
        req.setRequestId(subscribeId);
        req.setObjectId(binderSdk.getUserId());
        // Subscribe mode is what makes later pushes arrive through onResponse; without it only the
        // initial list would be delivered.
        req.setSubscribe(true);

        req.addDataItem("property", "categories");
        // boards_count is requested for every category because both handlers read it into the
        // binder count.
        req.addDataItem("properties", Arrays.asList("boards_count"));

        Log.i(TAG, "subscribeCategories(), req={}", req);
        // No response listener is passed here, so results reach this class only through the
        // subscribe listener registered above.
        binderSdk.sendLongRequest(req);
    }

    @Override
    public void moveCategory(UserCategory sourceCategory, UserCategory nextCategory,
                             Interactor.Callback<Void> callback) {
        // Only the source is required; when nextCategory is null, before_category is left out of
        // the request entirely.
        if (sourceCategory == null) {
            throw new IllegalArgumentException("<category> must not be null!");
        }

        JsonRequest req = new JsonRequest("USER_REORDER_CATEGORY");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("src_category", sourceCategory.getId());
        if (nextCategory != null) {
            req.addDataItem("before_category", nextCategory.getId());
        }
        Log.i(TAG, "moveCategory(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String jsonStr) {
                if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(json.getErrorCode(), json.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void updateCategory(@NonNull UserCategory category, String categoryName,
                               Interactor.Callback<Void> callback) {
        if (category == null) {
            throw new IllegalArgumentException("<category> must not be null!");
        }

        if (StringUtils2.isEmpty(categoryName)) {
            throw new IllegalArgumentException("<name> must not be null!");
        }

        JsonRequest req = new JsonRequest("UPDATE_CATEGORY");
        req.setRequestId(UUID.randomUUID().toString());
        // The category is addressed by item id here, while deleteCategory sends it as the
        // category_id data item.
        req.setItemId(category.getId());
        RequestUtils.addDataWithUserId(binderSdk, req, "category_name",
                categoryName);

        Log.i(TAG, "updateCategory(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String jsonStr) {
                if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(json.getErrorCode(), json.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void deleteCategory(@NonNull UserCategory category, Interactor.Callback<Void> callback) {
        if (category == null) {
            throw new IllegalArgumentException("<category> must not be null!");
        }

        JsonRequest req = new JsonRequest("DELETE_CATEGORY");
        // categoryCache is not touched on success; the entry is removed only when the matching
        // DELETE push arrives.
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("category_id", category.getId());

        Log.i(TAG, "deleteCategory(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String jsonStr) {
                if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(json.getErrorCode(), json.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void assignToCategory(UserBinder leftBinder, UserCategory parentCategory,
                                 UserBinder rightBinder, Interactor.Callback<Void> callback) {
        throw new UnsupportedOperationException("This API is supported in future.");
    }

    @Override
    public void assignToCategory(UserBinder binder, UserCategory category,
                                 Interactor.Callback<Void> callback) {
        // Both arguments are checked up front and throw synchronously rather than producing an
        // onError.
        if (binder == null || category == null) {
            throw new IllegalArgumentException("<binder> or <category> must not be null!");
        }

        JsonRequest req = new JsonRequest("ASSIGN_BOARD_TO_CATEGORY");
        req.setRequestId(UUID.randomUUID().toString());
        // The binder is the item being changed; the target category travels as data.
        req.setItemId(binder.getId());
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("category_id", category.getId());

        Log.i(TAG, "assignToCategory(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String jsonStr) {
                if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(json.getErrorCode(), json.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void retrieveBinders(@NonNull UserCategory category, Interactor.Callback<List<UserBinder>> callback) {
        if (category == null) {
            throw new IllegalArgumentException("<category> must not be null!");
        }

        // Same action as the subscription, but sent once, aimed at one category by item id and
        // asking for its boards property.
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(category.getId());
        RequestUtils.addDataWithUserId(binderSdk, req,
                "property",
                "boards");

        Log.i(TAG, "retrieveBinders(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String jsonStr) {
                if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // Raw list because createBinder returns an EntityBase; each entry holds only
                    // the id and the user's object id, and an empty list is delivered when the
                    // response has no boards.
                    List binders = new ArrayList<>();
                    JsonResponseData data = json.getDatas();
                    if (data != null) {
                        List<JsonResponseData> boardDatas = data.datasWithKey("boards");
                        if (boardDatas != null) {
                            for (JsonResponseData boardData : boardDatas) {
                                String binderId = boardData.stringValueWithKey("id");
                                EntityBase binder = BinderUtils.createBinder(binderId);
                                binder.setObjectId(binderSdk.getUserId());
                                binders.add(binder);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted(binders);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(json.getErrorCode(), json.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Thin indirection so the anonymous subscribe listener calls into the handler below.
     */
    private void dispatchCategoriesResponse(JsonResponse json, Interactor.Callback callback) {
        handleCategoriesResponse(json, callback);
    }

    private void dispatchCategoriesUpdate(JsonResponse json) {
        handleCategoriesUpdate(json);
    }

    /**
     * Builds the list in response order, reusing cached instances. For example, with c1 already
     * cached and a response of c1 and c2, the result holds the existing c1 and a new c2, which is
     * then cached. A null response is only logged; the caller's callback is not invoked.
     */
    private void handleCategoriesResponse(JsonResponse json, Interactor.Callback callback) {
        if (json == null) {
            Log.w(TAG, "handleCategoriesResponse(), no response content!");
            return;
        }

        if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<UserCategory> categoryList = new ArrayList<>();
            JsonResponseData data = json.getDatas();
            if (data != null) {
                List<JsonResponseData> categoriesData = data.datasWithKey(
                        "categories");
                if (categoriesData != null) {
                    for (JsonResponseData categoryData : categoriesData) {
                        String categoryId = categoryData.stringValueWithKey(
                                "id");
                        // The server's long value is narrowed to int.
                        int boardsCount = (int) categoryData.longValueWithKey(
                                "boards_count");
                        // An entry already in the cache is returned as the same instance, with its
                        // binder count refreshed from this response.
                        UserCategory category = (UserCategory) categoryCache.get(categoryId);
                        if (category == null) {
                            category = new UserCategory();
                            category.setId(categoryId);
                            category.setObjectId(binderSdk.getUserId());
                            categoryCache.put(categoryId, category);
                        }
                        category.setBinderCount(boardsCount);
                        categoryList.add(category);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(categoryList);
            }
        } else {
            if (callback != null) {
                callback.onError(json.getErrorCode(), json.getErrorDescription());
            }
        }
    }

    /**
     * For example, a push of a ADD, b UPDATE with boards_count 3, and c DELETE, with b cached and
     * c not, yields created [a], updated [b with count 3] and deleted []. onUserCategoriesDeleted
     * is then not called. Non-success responses and unknown operations are ignored without notice.
     */
    private void handleCategoriesUpdate(JsonResponse json) {
        if (json == null) {
            Log.w(TAG, "handleCategoriesUpdate(), no response content!");
            return;
        }

        if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<UserCategory> updatedCategories = new ArrayList<>();
            List<UserCategory> createdCategories = new ArrayList<>();
            List<UserCategory> deletedCategories = new ArrayList<>();
            JsonResponseData data = json.getDatas();
            if (data != null) {
                List<JsonResponseData> categories = data.datasWithKey(
                        "categories");
                if (categories != null) {
                    for (JsonResponseData category : categories) {
                        String categoryId = category.stringValueWithKey(
                                "id");
                        int boardsCount = (int) category.longValueWithKey(
                                "boards_count");
                        String operation = category.stringValueWithKey(
                                "operation");
                        if ("ADD".equals(operation)) {
                            // An ADD for an id already cached reuses that instance and still
                            // reports it as created.
                            UserCategory category2 = (UserCategory) categoryCache.get(categoryId);
                            if (category2 == null) {
                                category2 = new UserCategory();
                                category2.setId(categoryId);
                                category2.setObjectId(binderSdk.getUserId());
                                category2.setBinderCount(boardsCount);
                                categoryCache.put(categoryId, category2);
                            }
                            createdCategories.add(category2);
                        } else if ("UPDATE".equals(operation)) {
                            UserCategory category2 = (UserCategory) categoryCache.get(categoryId);
                            // An UPDATE for an id not in the cache is dropped.
                            if (category2 != null) {
                                category2.setBinderCount(boardsCount);
                                updatedCategories.add(category2);
                            }
                        } else if ("DELETE".equals(operation)) {
                            UserCategory category2 = (UserCategory) categoryCache.remove(categoryId);
                            if (category2 != null) {
                                deletedCategories.add(category2);
                            }
                        }
                    }
                }
            }

            // Listeners hear created, then updated, then deleted, and a list is only passed when
            // it is non-empty.
            if (categoryCallback != null) {
                if (!createdCategories.isEmpty()) {
                    categoryCallback.onUserCategoriesCreated(createdCategories);
                }

                if (!updatedCategories.isEmpty()) {
                    categoryCallback.onUserCategoriesUpdated(updatedCategories);
                }

                if (!deletedCategories.isEmpty()) {
                    categoryCallback.onUserCategoriesDeleted(deletedCategories);
                }
            }
        }
    }

    private void unsubscribe() {
        // Clearing subscribeId afterwards makes repeat calls, such as cleanup after a resubscribe,
        // no-ops.
        if (!StringUtils2.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }
}
