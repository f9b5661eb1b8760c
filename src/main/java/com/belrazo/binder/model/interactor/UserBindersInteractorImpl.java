/*
 * Turns binder and conversation operations for the signed-in user into JsonRequest messages and
 * sends them through the MxBinderSdk fetched at construction. Each JsonResponse is turned back
 * into an Interactor.Callback result. Most methods follow one path: build a request with a random
 * request id, add only the invitee lists that are non-empty, log it, and answer once from an
 * anonymous listener that sends SUCCESS to onCompleted and anything else to onError. The only
 * shared state is the binder list. retrieveBinders, the subscription and its pushed updates fill
 * binderCache, handleBinderResponse and subscribe read it, and cleanup clears it along with the
 * subscription and the connection listener. A second subscribe only works after unsubscribe or
 * cleanup.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderUtils;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestFactory;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;
import util.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserBindersInteractorImpl implements UserBindersInteractor {

    private static final String logTag = UserBindersInteractorImpl.class.getSimpleName();
    /**
     * Binders keyed by binder id. handleBindersResponse and ADD pushes fill it, DELETE pushes
     * shrink it, and cleanup empties it. List callbacks receive its values() view, which for a
     * HashMap is live, so receivers see later additions and removals through it.
     */
    private Map<String, UserBinder> binderCache = new HashMap<>();
    /**
     * Set once in the constructor. Every request goes through it, and its user id becomes the
     * object id of each binder built here.
     */
    private MxBinderSdk binderSdk;
    /**
     * Request id of the active timeline subscription. While it is non-empty, subscribe refuses to
     * register again; unsubscribe sets it back to null.
     */
    private String subscribeId;
    /**
     * Receives the add, update and delete batches from subscription pushes. While it is null,
     * handleSubscribeUpdate still updates the cache but reports nothing.
     */
    private OnUserBinderCallback userBinderCallback;
    /**
     * The connection listener this object registered, kept so that
     * registerConnectionStatusCallback(null) or cleanup can remove it from the SDK.
     */
    private MxBinderSdk.OnConnectionStateListener connectionStateListener;

    public UserBindersInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    /**
     * Shared result handler for createBinder and startConversation. On SUCCESS it returns the
     * cached binder for the returned id, or a new one stamped with the current user id. The new
     * binder is handed back but not put into binderCache. On failure the server's code and
     * description go to onError, and a null callback just drops the result.
     */
    private void handleBinderResponse(final JsonResponse response, final Interactor.Callback callback) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            String binderId = datas.stringValueWithKey("id");
            // A cache hit returns the existing instance, so the caller gets the object the
            // subscription already tracks.
            EntityBase binder = binderCache.get(binderId);
            if (binder == null) {
                binder = BinderUtils.createBinder(binderId);
                binder.setObjectId(binderSdk.getUserId());
            }
            if (callback != null) {
                callback.onCompleted(binder);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public void createBinder(String name, Interactor.Callback<UserBinder> callback) {
        // Passes isRestricted as false, so the request carries no is_restricted item at all.
        createBinder(name, false, callback);
    }

    @Override
    public void acceptBinder(UserBinder userBinder, final Interactor.Callback<Void> callback) {
        Log.i(logTag, "acceptBinder()");
        sendBinderRequest(userBinder, "ACCEPT_BOARD", new MxBinderSdk.OnResponseListener() {

            @Override
            public void onResponse(JsonResponse response, String reqId) {
                Log.i(logTag, "acceptBinder(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Asks the server about the given emails, user ids and unique ids. A successful response
     * reports true with no invitees. Any other response reports false plus an InviteesVO holding
     * whichever of the three lists came back non-empty in the response data. A null inviteesVO is
     * only logged, and the callback is never called.
     */
    @Override
    public void checkIfExistExternalMembers(InviteesVO inviteesVO,
                                            final OnRestrictCallback callback) {
        if (inviteesVO == null) {
            Log.w(logTag, "checkIfExistExternalMembers(), <inviteesVO> cannot be null");
            return;
        }

        List<String> emails = inviteesVO.getEmails();
        List<String> userIds = inviteesVO.getUserIds();
        List<String> uniqueIds = inviteesVO.getUniqueIds();

        String type = "CONVERSATION_CHECK_USER_ISRESTRICT";
        final JsonRequest req = new JsonRequest(type);
        // The request id is random, so two checks running at once get separate listeners.
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());

        // A list counts only when it is non-null and has at least one entry. For example, an empty
        // emails list is treated the same as a missing one and is not added to the request.
        boolean hasEmails = emails != null && emails.size() > 0;
        boolean hasUserIds = userIds != null && userIds.size() > 0;
        boolean hasUniqueIds = uniqueIds != null && uniqueIds.size() > 0;

        if (hasEmails) {
            req.addDataItem("emails", emails);
        }
        if (hasUserIds) {
            req.addDataItem("user_ids", userIds);
        }
        if (hasUniqueIds) {
            req.addDataItem("unique_ids", uniqueIds);
        }

        Log.i(logTag, "checkIfExistExternalMembers(), request={}", req);

        // When all three lists are missing or empty and a callback is given, it is answered right
        // away with false and null, and the request below is not sent.
        if (!hasEmails && !hasUserIds && !hasUniqueIds && callback != null) {
            callback.onCompleted(false, null);
            return;
        }

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if (response.isRequestSuccess()) {
                    if (callback != null) {
                        callback.onCompleted(true, null);
                    }
                } else {
                    // Only non-empty lists are copied, so a key missing from the response leaves
                    // that field as a new InviteesVO holds it. Missing response data leaves all
                    // three fields that way.
                    InviteesVO result = new InviteesVO();
                    JsonResponseData responseData = response.getDatas();
                    if (responseData != null) {
                        List<String> emails = responseData.stringArrayValueWithKey("emails");
                        List<String> userIds = responseData.stringArrayValueWithKey("user_ids");
                        List<String> uniqueIds = responseData.stringArrayValueWithKey("unique_ids");

                        if (emails != null && emails.size() > 0) {
                            result.setEmails(emails);
                        }
                        if (userIds != null && userIds.size() > 0) {
                            result.setUserIds(userIds);
                        }
                        if (uniqueIds != null && uniqueIds.size() > 0) {
                            result.setUniqueIds(uniqueIds);
                        }
                    }

                    if (callback != null) {
                        callback.onCompleted(false, result);
                    }

                }
            }
        });
    }

    @Override
    public void createBinder(String binderName, boolean isRestricted, final Interactor.Callback<UserBinder> callback) {
        String type = "CREATE_BOARD";
        JsonRequest req = new JsonRequest(type);
        RequestIdHelper.setRandomRequestId(req);

        binderName = (binderName != null) ? binderName : "";
        req.addDataItem("name", binderName);

        if (isRestricted) {
            req.addDataItem("is_restricted", isRestricted);
        }

        Log.i(logTag, "createBinder(), request={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {

            @Override
            public void onResponse(JsonResponse response, String id) {
                UserBindersInteractorImpl.this.handleBinderResponse(response, callback);
            }
        });
    }

    @Override
    public void deleteBinder(UserBinder userBinder, final Interactor.Callback<Void> callback) {
        Log.i(logTag, "deleteBinder()");

        String reqId = UUID.randomUUID().toString();
        JsonRequest req = RequestFactory.createRequest("DELETE_BOARD", reqId);
        req.addDataItem("object_id", userBinder.getBinderId());

        Log.i(logTag, "deleteBinder(), request={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                Log.i(logTag, "deleteBinder(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void declineBinder(UserBinder userBinder, final Interactor.Callback<Void> callback) {
        Log.i(logTag, "declineBinder()");
        sendBinderRequest(userBinder, "DECLINE_BOARD", new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                Log.i(logTag, "declineBinder(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void duplicateBinder(UserBinder userBinder, String newBinderName, final Interactor.Callback<UserBinder> callback) {
        if (userBinder == null) {
            Log.w(logTag, "duplicateBinder(), <userBinder> cannot be null!");
            return;
        }
        if (StringUtils2.isEmpty(newBinderName)) {
            Log.w(logTag, "duplicateBinder(), <newName> cannot be empty!");
            return;
        }

        String type = "DUPLICATE_BOARD";
        final JsonRequest req = new JsonRequest(type);
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("name", newBinderName);
        req.addDataItem("id", userBinder.getBinderId());

        Log.i(logTag, "duplicateBinder(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String id) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // If the successful response has no data, the callback gets null instead of a
                    // binder. Otherwise the binder is built from the returned id and is not
                    // cached.
                    EntityBase userBinder = null;
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        String binderId = datas.stringValueWithKey("id");
                        userBinder = (EntityBase) BinderUtils.createBinder(binderId);
                        userBinder.setObjectId(binderSdk.getUserId());
                    }
                    if (callback != null) {
                        callback.onCompleted((UserBinder) userBinder);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }

            }
        });
    }

    @Override
    public void fetchUserBinder(@NonNull String binderId, final Interactor.Callback<UserBinder> callback) {
        if (!StringUtils2.isEmpty(binderId)) {
            JsonRequest req = new JsonRequest("GET_BOARD");
            RequestIdHelper.setRandomRequestId(req);
            RequestUtils.addDataWithUserId(binderSdk, req, "id", binderId);

            Log.i(logTag, "fetchUserBinder: req={}", req);
            binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        EntityBase userBinder = null;
                        // On SUCCESS, getDatas() is used without a null check. Only the first
                        // boards entry is used; a missing or empty boards list completes with
                        // null.
                        List<JsonResponseData> datas = response.getDatas().datasWithKey("boards");
                        if (datas != null && !datas.isEmpty()) {
                            JsonResponseData data = datas.get(0);
                            String binderId = data.stringValueWithKey("id");
                            userBinder = (EntityBase) BinderUtils.createBinder(binderId);
                            userBinder.setObjectId(binderSdk.getUserId());
                        }
                        if (callback != null) {
                            callback.onCompleted((UserBinder) userBinder);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(response.getErrorCode(), response.getErrorDescription());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void inviteMembers(UserBinder userBinder, InviteesVO inviteesVO, int accessType, String message, boolean mute, boolean inviteDirectly, final Interactor.Callback<Void> callback) {
        if (userBinder != null && inviteesVO != null) {
            JsonRequest req = new JsonRequest("BOARD_INVITE");
            req.setRequestId(UUID.randomUUID().toString());
            req.setObjectId(userBinder.getBinderId());

            // The request is marked silent when the SDK reports notifications off for this binder.
            if (binderSdk.isSendNotificationOff(userBinder.getBinderId())) {
                req.setSilent(true);
            }

            // access_type is always sent and passed on unchanged.
            req.addDataItem("access_type", accessType);

            List<String> emails = inviteesVO.getEmails();
            if (emails != null && !emails.isEmpty()) {
                req.addDataItem("emails", emails);
            }
            List<String> userids = inviteesVO.getUserIds();
            if (userids != null && !userids.isEmpty()) {
                req.addDataItem("user_ids", userids);
            }
            List<String> uniqueIds = inviteesVO.getUniqueIds();
            if (uniqueIds != null && !uniqueIds.isEmpty()) {
                req.addDataItem("unique_ids", uniqueIds);
            }
            List<String> teamIds = inviteesVO.getTeamIds();
            if (teamIds != null && !teamIds.isEmpty()) {
                req.addDataItem("team_ids", teamIds);
            }

            // Each org key becomes one element of cross_org_unique_ids: the map b_2.b returns for
            // that key, with the key's unique_ids list put into it. For example, {o1: [u1, u2],
            // o2: [u3]} yields two elements, one carrying [u1, u2] and one [u3]. An empty map
            // sends nothing.
            Map<String, List<String>> orgIdListMap = inviteesVO.getOrgIds();
            if (null != orgIdListMap && !orgIdListMap.isEmpty()) {
                List<Object> crossOrgUniqueIdList = new ArrayList<>();
                for (String key : orgIdListMap.keySet()) {
                    Map<String, Object> map = MapsKt.mutableMapOf(TuplesKt.to("org_id", key));
                    map.put("unique_ids", orgIdListMap.get(key));
                    crossOrgUniqueIdList.add(map);
                }
                req.addDataItem("cross_org_unique_ids", crossOrgUniqueIdList);
            }

            // The message is added only when it is non-empty.
            if (!StringUtils2.isEmpty(message)) {
                req.addDataItem("message", message);
            }

            // Both options are always sent, so false is stated explicitly here, unlike
            // is_restricted in createBinder.
            req.addOptionItem("email_off", mute);
            req.addOptionItem("invite_directly", inviteDirectly);
            Log.i(logTag, "inviteMembers(), request={}", req);
            binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(response.getErrorCode(), response.getErrorDescription());
                        }
                    }
                }
            });
        } else {
            Log.w(logTag, "inviteMembers(), <binder> or <invitees> cannot be null!");
        }
    }

    @Override
    public void cleanup() {
        binderCache.clear();
        unsubscribe();
        if (connectionStateListener != null) {
            binderSdk.removeConnectionStateListener(connectionStateListener);
            connectionStateListener = null;
        }
    }

    @Override
    public void markBinderAsFavorite(final UserBinder userBinder, final boolean wannaFavorite, final Interactor.Callback<Void> callback) {
        Log.i(logTag, "markBinderAsFavorite()");

        final String reqId = UUID.randomUUID().toString();

        String type = wannaFavorite ? "FAVORITE_BOARD" : "UNFAVORITE_BOARD";
        JsonRequest req = new JsonRequest(type);
        req.setRequestId(reqId);
        req.setObjectId(userBinder.getObjectId());
        req.setItemId(userBinder.getId());

        Log.i(logTag, "markBinderAsFavorite(), request={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String id) {
                Log.i(logTag, "markBinderAsFavorite(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void markBinderAsRead(UserBinder userBinder, final Interactor.Callback<Void> callback) {
        String reqId = UUID.randomUUID().toString();
        JsonRequest req = RequestFactory.createRequest("USER_CLEAR_USERBOARD_UNREAD_BADGE", reqId);
        req.setObjectId(userBinder.getObjectId());
        req.addDataItem("userboard_id", userBinder.getId());

        Log.i(logTag, "markBinderAsRead(), request={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void mute(UserBinder binder, boolean mute, Interactor.Callback<Void> callback) {
        Log.i(logTag, "mute()");
        int newLevel = mute ? 20 : 0;
        setNotificationLevel(binder, newLevel, callback);
    }

    @Override
    public void queryBinder(@NonNull String binderId, final Interactor.Callback<UserBinder> callback) {
        if (StringUtils2.isEmpty(binderId)) {
            Log.w(logTag, "queryBinder(), <binderId> cannot be empty!");
            if (callback != null) {
                callback.onError(-1, "binder id is null!");
            }
            return;
        }
        String type = "USER_QUERY_USERBOARD_BY_BOARD_ID";
        JsonRequest req = new JsonRequest(type);
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "id", binderId);

        Log.i(logTag, "queryBinder(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData datas = response.getDatas();
                    EntityBase binder = null;
                    if (datas != null) {
                        String bid = datas.stringValueWithKey("id");
                        // An empty or missing id in a successful response gives a null binder
                        // rather than one built from nothing.
                        if (!StringUtils2.isEmpty(bid)) {
                            binder = (EntityBase) BinderUtils.createBinder(bid);
                            binder.setObjectId(binderSdk.getUserId());
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted((UserBinder) binder);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void queryMeet(@NonNull String meetKey, final Interactor.Callback<UserBinder> callback) {
        if (StringUtils2.isEmpty(meetKey)) {
            Log.w(logTag, "queryMeet(), <meetId> cannot be empty!");
            return;
        }
        String type = "USER_QUERY_USERBOARD_BY_MEET_KEY";
        JsonRequest req = new JsonRequest(type);
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "meet_key", meetKey);

        Log.i(logTag, "queryMeet(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData datas = response.getDatas();
                    EntityBase binder = null;
                    if (datas != null) {
                        String bid = datas.stringValueWithKey("id");
                        binder = (EntityBase) BinderUtils.createBinder(bid);
                        binder.setObjectId(binderSdk.getUserId());
                    }
                    if (callback != null) {
                        callback.onCompleted((UserBinder) binder);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void registerConnectionStatusCallback(final Interactor.Callback<Integer> callback) {
        if (callback != null) {
            if (connectionStateListener != null) {
                binderSdk.removeConnectionStateListener(connectionStateListener);
            }
            connectionStateListener = new MxBinderSdk.OnConnectionStateListener() {
                @Override
                public void onConnectionStateChanged(MxBinderSdk.ConnectionState state,
                                                     MxBinderSdk.ConnectionErrorReason errorReason,
                                                     MxBinderSdk.ConnectionErrorType errorType) {
                    // NONE becomes 0, CONNECTED 1, DISCONNECTED 2, and CONNECTING or RECONNECTING
                    // 3. Any other state reports nothing.
                    switch (state) {
                        case NONE:
                            callback.onCompleted(0);
                            break;
                        case CONNECTED:
                            callback.onCompleted(1);
                            break;
                        case DISCONNECTED:
                            callback.onCompleted(2);
                            break;
                        case CONNECTING:
                        case RECONNECTING:
                            callback.onCompleted(3);
                            break;
                        default:
                            break;
                    }
                }
            };
            binderSdk.addConnectionStateListener(connectionStateListener);
        } else {
            if (connectionStateListener != null) {
                binderSdk.removeConnectionStateListener(connectionStateListener);
                connectionStateListener = null;
            }
        }
    }

    @Override
    public void retrieveBinders(boolean bFilterMeet, final Interactor.Callback<Collection<UserBinder>> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }

        JsonRequest req = new JsonRequest("RETRIEVE_TIMELINE_V1");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());

        // except_meet is added only when bFilterMeet is true. Otherwise the request has no filter.
        if (bFilterMeet) {
            req.addFilter("except_meet");
        }

        Log.i(logTag, "retrieveBinders(), request={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {

            @Override
            public void onResponse(JsonResponse response, String id) {
                UserBindersInteractorImpl.this.handleBindersResponse(response, callback);
            }
        });
    }

    @Override
    public void retrieveConversations(InviteesVO inviteesVO, final Interactor.Callback<List<UserBinder>> callback) {
        if (inviteesVO == null) {
            Log.w(logTag, "retrieveConversations(), <inviteesVO> cannot be null!!");
            return;
        }
        String type = "GET_CONVERSATION";
        JsonRequest req = new JsonRequest(type);
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());

        List<String> emails = inviteesVO.getEmails();
        if (emails != null && !emails.isEmpty()) {
            req.addDataItem("emails", emails);
        }
        List<String> userIds = inviteesVO.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            req.addDataItem("user_ids", userIds);
        }
        List<String> uniqueIds = inviteesVO.getUniqueIds();
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            req.addDataItem("unique_ids", uniqueIds);
        }
        Map<String, List<String>> orgUniqueIds = inviteesVO.getOrgIds();
        if (orgUniqueIds != null && !orgUniqueIds.isEmpty()) {
            List<Object> crossOrgUniqueIdMapList = new ArrayList<>();
            for (String key : orgUniqueIds.keySet()) {
                Map<String, Object> orgUniqueIdMap = MapsKt.mutableMapOf(TuplesKt.to("org_id", key));
                List<String> uniqueIdList = orgUniqueIds.get(key);
                orgUniqueIdMap.put("unique_ids", uniqueIdList);
                crossOrgUniqueIdMapList.add(orgUniqueIdMap);
            }
            req.addDataItem("cross_org_unique_ids", crossOrgUniqueIdMapList);
        }

        Log.i(logTag, "retrieveConversations(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // Every boards entry becomes a new binder stamped with the user id; none go
                    // into binderCache. Missing data or a missing boards list completes with an
                    // empty list, not null.
                    List<UserBinder> binderList = new ArrayList<>();
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        List<JsonResponseData> binderDatas = datas.datasWithKey("boards");
                        if (binderDatas != null) {
                            for (final JsonResponseData binderData : binderDatas) {
                                String binderId = binderData.stringValueWithKey("id");
                                EntityBase binder = (EntityBase) BinderUtils.createBinder(binderId);
                                binder.setObjectId(binderSdk.getUserId());
                                binderList.add((UserBinder) binder);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted(binderList);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public List<UserBinder> getSharedBinders(String userId) {
        final List<UserBinder> userBinders = new ArrayList<>();
        JsonRequest req = new JsonRequest("RETRIEVE_SHARED_BOARDS");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "user_id", userId);

        Log.i(logTag, "fetchSharedBinders(), request={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String id) {
                Log.i(logTag, "fetchSharedBinders(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData datas = response.getDatas();
                    // On SUCCESS, getDatas() is used without a null check.
                    List<JsonResponseData> binderDatas = datas.datasWithKey("boards");
                    if (binderDatas != null) {
                        for (final JsonResponseData binderData : binderDatas) {
                            String binderId = binderData.stringValueWithKey("id");
                            EntityBase binder = (EntityBase) BinderUtils.createBinder(binderId);
                            binder.setObjectId(binderSdk.getUserId());

                            userBinders.add((UserBinder) binder);
                        }
                    }
                }
            }
        });
        return userBinders;
    }

    @Override
    public void retrieveSimilarBinders(InviteesVO inviteesVO, final Interactor.Callback<List<UserBinder>> callback) {
        if (inviteesVO == null) {
            throw new IllegalArgumentException("<invitees> must not be null");
        }

        JsonRequest req = new JsonRequest("GET_SIMILAR_BOARD");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());

        List<String> emailList = inviteesVO.getEmails();
        if (emailList != null && !emailList.isEmpty()) {
            req.addDataItem("email", emailList);
        }
        List<String> userIdList = inviteesVO.getUserIds();
        if (userIdList != null && !userIdList.isEmpty()) {
            req.addDataItem("user_ids", userIdList);
        }
        List<String> teamIdList = inviteesVO.getTeamIds();
        if (teamIdList != null && !teamIdList.isEmpty()) {
            req.addDataItem("team_ids", teamIdList);
        }

        Log.i(logTag, "retrieveSimilarBinders(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {

            @Override
            public void onResponse(JsonResponse response, String id) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    List<UserBinder> binderList = new ArrayList<>();
                    // On SUCCESS, getDatas() is used without a null check. A missing boards list
                    // still completes with an empty list.
                    JsonResponseData datas = response.getDatas();
                    List<JsonResponseData> binderDatas = datas.datasWithKey("boards");
                    if (binderDatas != null) {
                        for (final JsonResponseData binderData : binderDatas) {
                            String binderId = binderData.stringValueWithKey("id");
                            EntityBase binder = (EntityBase) BinderUtils.createBinder(binderId);
                            binder.setObjectId(binderSdk.getUserId());
                            binderList.add((UserBinder) binder);
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted(binderList);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void setNotificationLevel(UserBinder binder, int pushNotificationLevel, final Interactor.Callback<Void> callback) {
        if (binder == null) {
            if (callback != null) {
                callback.onError(404, "no user board.");
            }
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_NOTIFICATION_LEVEL");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        req.setItemId(binder.getId());
        req.addDataItem("push_notification_level", pushNotificationLevel);

        Log.i(logTag, "setNotificationLevel: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {

            @Override
            public void onResponse(JsonResponse response, String id) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void setOnUserBinderCallback(OnUserBinderCallback callback) {
        this.userBinderCallback = callback;
    }

    @Override
    @Deprecated
    public void startConversation(InviteesVO inviteesVO, Interactor.Callback<UserBinder> callback) {
        // Passes inviteDirectly as false, so invite_directly is sent as false.
        startConversation(inviteesVO, false, callback);
    }

    @Override
    public void subscribe(boolean bFilterMeet, final Interactor.Callback<Collection<UserBinder>> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }

        if (StringUtils2.isEmpty(subscribeId)) {
            subscribeId = UUID.randomUUID().toString();
            // The listener is registered under the id before the long request is sent, so a result
            // delivered for that id already has a receiver.
            binderSdk.registerSubscribeListener(subscribeId, new MxBinderSdk.OnSubscribeListener() {

                @Override
                public void onExecute(JsonResponse response, String reqId) {
                    UserBindersInteractorImpl.this.handleBindersResponse(response, callback);
                }

                @Override
                public void onResponse(JsonResponse response, String reqId) {
                    UserBindersInteractorImpl.this.handleSubscribeUpdate(response);
                }
            });

            JsonRequest req = new JsonRequest("RETRIEVE_TIMELINE_V1");
            req.setRequestId(subscribeId);
            req.setObjectId(binderSdk.getUserId());
            req.setSubscribe(true);

            if (bFilterMeet) {
                req.addFilter("except_meet");
            }

            Log.v(logTag, "subscribe(), request={}", req);
            binderSdk.sendLongRequest(req);
        } else {
            // When already subscribed, no request goes out and bFilterMeet is ignored. The
            // callback immediately gets the current cache view.
            Log.w(logTag, "subscribe(), it is already subscribed, please call unsubscribe() first!");
            if (callback != null) {
                callback.onCompleted(binderCache.values());
            }
        }
    }

    /**
     * Shared sender for accept and decline. An empty type throws IllegalArgumentException before
     * anything is sent. The request takes the binder's object id and sends its binder id as the id
     * item. userBinder must not be null.
     */
    private void sendBinderRequest(UserBinder userBinder, String type, MxBinderSdk.OnResponseListener listener) {
        Log.i(logTag, "sendRequest(), type={}", type);
        if (StringUtils2.isEmpty(type)) {
            throw new IllegalArgumentException("<type> must not be empty");
        }
        String reqId = UUID.randomUUID().toString();
        JsonRequest req = RequestFactory.createRequest(type, reqId);
        req.setObjectId(userBinder.getObjectId());
        req.addDataItem("id", userBinder.getBinderId());
        Log.i(logTag, "sendRequest(), request={}", req);
        binderSdk.sendRequest(req, listener);
    }

    /**
     * On SUCCESS it merges every boards entry into binderCache, replacing any binder already under
     * that id with a new instance. It then reports the whole cache, not just this response's
     * binders. On failure the code is always 0 and the description is the response's toString,
     * unlike the server code and description used elsewhere.
     */
    private void handleBindersResponse(final JsonResponse response, final Interactor.Callback callback) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            List<JsonResponseData> binderDatas = datas.datasWithKey("boards");
            if (binderDatas != null) {
                for (final JsonResponseData binderData : binderDatas) {
                    String binderId = binderData.stringValueWithKey("id");
                    EntityBase binder = (EntityBase) BinderUtils.createBinder(binderId);
                    binder.setObjectId(binderSdk.getUserId());
                    // put overwrites by id, so repeated fetches keep one entry per binder. Ids
                    // from older responses stay until a DELETE push or cleanup.
                    binderCache.put(binderId, (UserBinder) binder);
                }
            }
            if (callback != null) {
                callback.onCompleted(binderCache.values());
            }
        } else {
            if (callback != null) {
                callback.onError(0, response.toString());
            }
        }
    }

    @Override
    public void startConversation(
            InviteesVO inviteesVO,
            boolean inviteDirectly,
            final Interactor.Callback<UserBinder> callback) {
        if (inviteesVO == null) {
            throw new IllegalArgumentException("invitees must not be null");
        }

        JsonRequest req = new JsonRequest("CREATE_CONVERSATION");
        req.setRequestId(UUID.randomUUID().toString());

        List<String> emailList = inviteesVO.getEmails();
        if (emailList != null && !emailList.isEmpty()) {
            req.addDataItem("emails", emailList);
        }
        List<String> userIdList = inviteesVO.getUserIds();
        if (userIdList != null && !userIdList.isEmpty()) {
            req.addDataItem("user_ids", userIdList);
        }
        List<String> uniqueIds = inviteesVO.getUniqueIds();
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            req.addDataItem("unique_ids", uniqueIds);
        }

        Map<String, List<String>> orgIdListMap = inviteesVO.getOrgIds();
        if (null != orgIdListMap && !orgIdListMap.isEmpty()) {
            List<Object> crossOrgUniqueIdList = new ArrayList<>();
            for (String key : orgIdListMap.keySet()) {
                Map<String, Object> map = MapsKt.mutableMapOf(TuplesKt.to("org_id", key));
                map.put("unique_ids", orgIdListMap.get(key));
                crossOrgUniqueIdList.add(map);
            }
            req.addDataItem("cross_org_unique_ids", crossOrgUniqueIdList);
        }

        req.addOptionItem("invite_directly", inviteDirectly);

        Log.i(logTag, "startConversation(), request={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {

            @Override
            public void onResponse(JsonResponse response, String id) {
                UserBindersInteractorImpl.this.handleBinderResponse(response, callback);
            }
        });
    }

    @Override
    public void unsubscribe() {
        if (!StringUtils2.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    /**
     * Sorts each pushed boards entry by its operation field. Entries with another value or no
     * operation are skipped, and failed responses are ignored entirely. On SUCCESS, getDatas() is
     * used without a null check.
     */
    private void handleSubscribeUpdate(JsonResponse response) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            List<JsonResponseData> binderDatas = datas.datasWithKey("boards");
            if (binderDatas != null) {
                List<UserBinder> addedBinders = null;
                List<UserBinder> updatedBinders = null;
                List<UserBinder> deletedBinders = null;
                for (final JsonResponseData binderData : binderDatas) {
                    String binderId = binderData.stringValueWithKey("id");
                    String operation = binderData.stringValueWithKey("operation");
                    // ADD reuses the cached binder when there is one, so a repeated ADD keeps the
                    // same instance. Otherwise it creates a binder, stamps it with the user id,
                    // and caches it.
                    if ("ADD".equals(operation)) {
                        UserBinder binder = binderCache.get(binderId);
                        if (binder == null) {
                            EntityBase entityBase = (EntityBase) BinderUtils.createBinder(binderId);
                            entityBase.setObjectId(binderSdk.getUserId());
                            binder = (UserBinder) entityBase;
                            binderCache.put(binderId, binder);
                        }

                        // The lists are created lazily, so a kind of operation with no entries
                        // stays null and is skipped below.
                        if (addedBinders == null) {
                            addedBinders = new ArrayList<>();
                        }
                        addedBinders.add(binder);
                    } else if ("UPDATE".equals(operation)) {
                        // UPDATE reports only binders already in the cache. An id seen here for
                        // the first time is ignored and not added.
                        UserBinder binder = binderCache.get(binderId);
                        if (binder != null) {
                            if (updatedBinders == null) {
                                updatedBinders = new ArrayList<>();
                            }
                            updatedBinders.add(binder);
                        }
                    } else if ("DELETE".equals(operation)) {
                        if (deletedBinders == null) {
                            deletedBinders = new ArrayList<>();
                        }
                        // DELETE removes the id from the cache. When the id was unknown, it still
                        // reports a fresh binder for it, so receivers always get one entry per
                        // DELETE.
                        UserBinder binder = binderCache.remove(binderId);
                        if (binder == null) {
                            EntityBase entityBase = (EntityBase) BinderUtils.createBinder(binderId);
                            entityBase.setObjectId(binderSdk.getUserId());
                            binder = (UserBinder) entityBase;
                        }
                        deletedBinders.add(binder);
                    }
                }

                // Batches go out after the whole loop, at most one call each, in the order
                // created, updated, deleted, and only when non-empty. For example, ADD a, UPDATE b
                // (cached), DELETE c, ADD d gives onUserBindersCreated([a, d]),
                // onUserBindersUpdated([b]) and onUserBindersDeleted([c]).
                if (userBinderCallback != null) {
                    if (addedBinders != null && !addedBinders.isEmpty()) {
                        userBinderCallback.onUserBindersCreated(addedBinders);
                    }
                    if (updatedBinders != null && !updatedBinders.isEmpty()) {
                        userBinderCallback.onUserBindersUpdated(updatedBinders);
                    }
                    if (deletedBinders != null && !deletedBinders.isEmpty()) {
                        userBinderCallback.onUserBindersDeleted(deletedBinders);
                    }
                }
            }
        }
    }
}
