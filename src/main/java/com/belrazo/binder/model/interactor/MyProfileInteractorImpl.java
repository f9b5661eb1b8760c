/*
 * Keeps one process-wide view of the signed-in user's profile on top of MxBinderSdk. It holds
 * long-lived subscriptions to the user object and to the user's tag list, and turns their pushed
 * events into calls on registered OnMyProfileCallback listeners. It also sends one-shot JSON
 * requests for profile, signature, org, tag, meet-room and logout work; each maps a SUCCESS code
 * to onCompleted and anything else to onError with the server's code and description. Getters read
 * a lazily built Me object or SDK properties. Shared state lives here until release() drops the
 * singleton.
 */
package com.belrazo.binder.model.interactor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderUtils;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Me;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton built only through getInstance(), which also makes sure the user and tag subscriptions
 * are open. release() ends them and clears the static reference, so the next getInstance() starts
 * over with a new object.
 */
public class MyProfileInteractorImpl implements MyProfileInteractor {
    private final static String TAG = "MyProfileInteractorImpl";
    /**
     * Volatile so that the double-checked locking in getInstance() never hands another thread a
     * partly constructed instance. release() sets it back to null.
     */
    private static volatile MyProfileInteractor instance;
    /**
     * Last upgrade phase reported by the server. It starts at NONE and changes only on the
     * USER_UPGRADING and USER_UPGRADE_COMPLETE events, and it changes before listeners are told,
     * so a listener calling getDataUpgradeStatus() from its callback already sees the new phase.
     */
    private MyProfileInteractor.DataUpgradeStatus upgradeStatus = MyProfileInteractor.DataUpgradeStatus.NONE ;
    /**
     * Taken once from SdkFactory in the constructor; every request, subscription and property
     * lookup in this class goes through it.
     */
    private MxBinderSdk binderSdk;
    /**
     * Built lazily by getCurrentUser() and rebuilt there when the SDK's user id changes. The
     * download methods read this field directly, so it stays null for them until some getter has
     * called getCurrentUser().
     */
    private Me me;
    /**
     * Profile listeners, guarded by this object's monitor: add and remove are synchronized
     * methods, and every notify loop takes the same monitor before it iterates.
     */
    private List<OnMyProfileCallback> callbacks;
    /**
     * True from a subscribe() that sent the user and tag subscriptions until the next
     * unsubscribeAll(). It keeps repeated subscribe() calls from opening a second set.
     */
    private boolean subscribed;
    // Request ids of the active subscriptions.
    private List<String> requestIds;
    /**
     * Callbacks from acceptOrgInvitation() and createOrg() whose request succeeded while the user
     * had no org id yet. handleUserEvents() completes all of them, then clears the list, on the
     * next SUBCRIBE_ORG_CHANGED event.
     */
    private List<Interactor.Callback<Void>> pendingOrgCallbacks = new ArrayList<>();
    /**
     * Current tags keyed by tag id. Because it is a LinkedHashMap, getTags() returns tags in the
     * order their ids were first inserted, and a repeated put for the same id replaces the value
     * without moving it.
     */
    private HashMap<String,MxTag> tagMap;
    /**
     * The lists and maps are created before subscribe() because subscribeUser() and
     * subscribeTags() add their request ids to requestIds at once. If the SDK has no user id yet,
     * subscribe() returns early, and a later getInstance() call tries again.
     */
    private MyProfileInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
        Log.i(TAG, "MyProfileInteractorImpl: current user id = {}", binderSdk.getUserId());
        callbacks = new ArrayList<OnMyProfileCallback>();
        requestIds = new ArrayList<String>();
        tagMap = new LinkedHashMap<String, MxTag>();
        meetRoomRequestIds = new HashMap<String, String>();
        subscribe();
    }

    /**
     * Passes the ORG_UPTODATE event to every listener while holding the monitor, so
     * addMyProfileCallback() and removeMyProfileCallback() wait until the loop ends.
     */
    private void notifyOrgUpToDate() {
        synchronized (this) {
            for (OnMyProfileCallback callback : callbacks) {
                callback.onOrgUpToDate();
            }
        }
    }
    /**
     * Used for the USER_LOCAL_UPDATED event. It passes no data, so listeners learn what changed
     * only by reading the getters again.
     */
    private void notifyProfileUpdated() {
        synchronized (this) {
            for (OnMyProfileCallback callback : callbacks) {
                callback.onProfileUpdated();
            }
        }
    }
    private void notifyUserUpgradeCompleted() {
        // Written before the loop and outside the monitor, so a listener reading
        // getDataUpgradeStatus() inside onUserUpgradeCompleted() gets UPGRADE_COMPLETED.
        upgradeStatus = DataUpgradeStatus.UPGRADE_COMPLETED;
        synchronized (this) {
            for (OnMyProfileCallback callback : callbacks) {
                callback.onUserUpgradeCompleted();
            }
        }
    }

    private void notifyUserUpgrading() {
        // Same ordering as notifyUserUpgradeCompleted(): the status becomes UPGRADING before any
        // listener runs.
        upgradeStatus = DataUpgradeStatus.UPGRADING;
        synchronized (this) {
            for (OnMyProfileCallback callback : callbacks) {
                callback.onUserUpgrading();
            }
        }

    }
    /**
     * Opens a long-lived RETRIEVE_LIST subscription on the current user's tags property. Its id is
     * stored in requestIds, so unsubscribeAll() ends it together with the user subscription.
     */
    private void subscribeTags() {
           // create request
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        // One id serves both as the request id and as the key of the subscribe listener; that
        // shared key is how later pushes for this subscription reach the listener below.
        String requestId = UUID.randomUUID().toString();
        request.setRequestId(requestId);
        request.setObjectId(binderSdk.getUserId());
        request.setSubscribe(true);
        // The property item selects the tag list of the user named by the object id.
        request.addDataItem("property", "tags");
        // set response listener to the request
        binderSdk.registerSubscribeListener(requestId,
                new MxBinderSdk.OnSubscribeListener() {
                    @Override
                    public void onResponse(JsonResponse response, String requestId) {
                        // Replies here carry per-tag records with an operation field and are
                        // applied incrementally by applyTagChanges(). A reply that did not succeed
                        // is dropped without notice.
                        if (response.isRequestSuccess()) {
                            applyTagChanges(response.getDatas());
                        }
                    }

                    @Override
                    public void onExecute(JsonResponse response, String requestId) {
                        // These results are merged by putTags(), which only adds or replaces
                        // entries by id and never removes any.
                        if (response.isRequestSuccess()) {
                            putTags(response.getDatas());
                        }
                    }
                });
        requestIds.add(requestId);
        // Subscriptions go out with sendLongRequest; the one-shot calls in this class use
        // sendRequest.
        binderSdk.sendLongRequest(request);

    }
    /**
     * Get instance of {@link com.belrazo.binder.model.interactor.MyProfileInteractor}
     * @return interactor
     */
    public static MyProfileInteractor getInstance() {
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second check inside the class lock stops two threads that both saw null from building
        // two instances.
        if (instance == null) {
            synchronized (MyProfileInteractorImpl.class) {
                if (instance == null) {
                    instance = new MyProfileInteractorImpl();
                }
            }
        }
        // Runs on every call, not just the first. While the instance is already subscribed, or
        // while the SDK has no user id, subscribe() returns without sending anything, so this call
        // mainly retries a subscription the constructor could not open.
        instance.subscribe();
        return instance;
    }

    /**
     * Subscribes to events on the user object itself. Every push arrives in onResponse and goes to
     * handleUserEvents(); onExecute is ignored.
     */
    private void subscribeUser() {
        JsonRequest subscribeReq = new JsonRequest("SUBSCRIBE_USER");
        final String requestId = UUID.randomUUID().toString();
        // The listener is registered under the request id before the request is sent, so it is in
        // place when the first push for that id arrives.
        binderSdk.registerSubscribeListener(requestId,
                new MxBinderSdk.OnSubscribeListener() {
                    @Override
                    public void onResponse(JsonResponse response, String requestId) {
                        MyProfileInteractorImpl.this.handleUserEvents(response);
                    }

                    @Override
                    public void onExecute(JsonResponse response, String requestId) { }
                });

        subscribeReq.setRequestId(requestId);
        subscribeReq.setSubscribe(true);
        subscribeReq.setObjectId(binderSdk.getUserId());
        Log.i(TAG, "subscribe(), req={}", subscribeReq);
        binderSdk.sendLongRequest(subscribeReq);
        // Stored so that unsubscribeAll() can end this subscription and drop its listener.
        requestIds.add(requestId);
    }

    /**
     * Sends UNSUBSCRIBE_USER for every stored id, tag subscription included, unregisters each
     * listener, and then clears the list. The subscribed flag is reset first, so a later
     * subscribe() opens fresh subscriptions under new ids. Meet-room subscriptions are tracked in
     * meetRoomRequestIds and are not touched here.
     */
    private void unsubscribeAll() {
        Log.i(TAG, "unsubscribe");
        subscribed = false;
        for (String id: requestIds) {
            // Empty ids are skipped, not sent.
            if (StringUtils2.isNotEmpty(id)) {
                JsonRequest req = RequestFactory.createRequest("UNSUBSCRIBE_USER", id);
                binderSdk.sendRequest(req, null);
                binderSdk.unregisterSubscribeListener(id);
            }
        }
        requestIds.clear();
    }

    @Override
    public void acceptOrgInvitation(String orgId, final Interactor.Callback<Void> resultCallback) {
        // An empty org id returns before any request is built, and resultCallback is never called
        // in that case.
        if(StringUtils2.isEmpty(orgId)) {
            Log.w(TAG,"acceptOrgInvitation(), <groupId> cannot be empty!");
            return;
        }
        JsonRequest req = new JsonRequest("GROUP_ACCEPT");
        req.setRequestId(UUID.randomUUID().toString());
        // The current org becomes the object id only when the user already belongs to one. The id
        // of the org being joined is always sent in the id data item.
        if(StringUtils2.isNotEmpty(getOrgId())) {
            req.setObjectId(getOrgId());
        }
        req.addDataItem("id", orgId);
        Log.i(TAG, "acceptOrgInvitation(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // A success reply can arrive before the user object has an org id. If it
                    // already has one, the caller completes at once. If not, the callback is
                    // queued in pendingOrgCallbacks and completed by the next SUBCRIBE_ORG_CHANGED
                    // event in handleUserEvents(). A null callback is queued too and skipped
                    // there.
                    if (StringUtils2.isNotEmpty(getOrgId())) {
                        if (resultCallback != null) {
                            resultCallback.onCompleted(null);
                        }
                    } else {
                        pendingOrgCallbacks.add(resultCallback);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public synchronized void addMyProfileCallback(OnMyProfileCallback callback) {
        // Duplicates, judged by equals(), are ignored, so a listener gets each event once no
        // matter how often it is added.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void changePassword(@NonNull String oldPwd,
                               @NonNull String newPwd,
                               final Interactor.Callback<Void> resultCallback) {
        // Old and new password travel in the same CHANGE_PASSWORD request. The old one is added
        // through RequestUtils.addDataWithUserId and the new one with a plain addDataItem.
        JsonRequest req = new JsonRequest("CHANGE_PASSWORD");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "old_password", oldPwd);
        req.addDataItem("new_password", newPwd);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {

                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void clearUserInitials(final Interactor.Callback<Void> resultCallback) {
        // Sends a bare UPDATE_ME_CLEAR_INITIALS for the current user. The cached Me object is not
        // changed by this method.
        JsonRequest req = new JsonRequest("UPDATE_ME_CLEAR_INITIALS");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        Log.i(TAG, "clearUserInitials(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void clearUserProfilePicture(final Interactor.Callback<Void> resultCallback) {
        // Same shape as clearUserInitials(), with UPDATE_ME_CLEAR_THUMBNAIL for the profile
        // picture.
        JsonRequest req = new JsonRequest("UPDATE_ME_CLEAR_THUMBNAIL");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        Log.i(TAG, "clearUserProfilePicture(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void clearUserSignature(final Interactor.Callback<Void> resultCallback) {
        // Sends two separate requests: first deleteSignature() with no callback, then
        // UPDATE_ME_CLEAR_SIGNATURE. resultCallback reports only the second request; the outcome
        // of the first is never seen here.
        deleteSignature(null);
        JsonRequest req = new JsonRequest("UPDATE_ME_CLEAR_SIGNATURE");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        Log.i(TAG, "clearUserSignature(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void createOrg(@NonNull String orgName, @NonNull String planCode, final Interactor.Callback<Void> resultCallback) {
        // Creates an org from a name and a plan code. Completion follows the same rule as
        // acceptOrgInvitation(): the callback runs at once if the user already has an org id, and
        // otherwise waits for the next SUBCRIBE_ORG_CHANGED event.
        JsonRequest req = new JsonRequest("CREATE_GROUP");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("name", orgName);
        req.addDataItem("plan_code",planCode);
        Log.i(TAG, "createOrg(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (!StringUtils2.isEmpty(getOrgId())) {
                        if (resultCallback != null) {
                            resultCallback.onCompleted(null);
                        }
                    } else {
                        pendingOrgCallbacks.add(resultCallback);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void  createPersonalRoom(final Interactor.Callback<String> resultCallback, String topic) {
        // Asks for a personal room with the given topic. On success, only meet_session_key from
        // the reply is passed to the callback; the other reply fields are ignored.
        String requestUuid = UUID.randomUUID().toString();
        JsonRequest request = new JsonRequest("CREATE_PERSONAL_ROOM");
        request.setRequestId(requestUuid);
        request.addDataItem("topic",topic);
        // is_flexible is always sent as true; a caller has no way to change it.
        request.addDataItem("is_flexible", Boolean.TRUE);
        Log.i(TAG, "createPersonalRoom(), request={}", request);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    final JsonResponseData datas = response.getDatas();
                    String meetKey = datas.stringValueWithKey("meet_session_key");
                    if (resultCallback != null) {
                        resultCallback.onCompleted(meetKey);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }
    @Override
    public void createSignature(@NonNull String data, final Interactor.Callback<Void> resultCallback) {
        // Unlike most methods here, empty data fails fast with IllegalArgumentException on the
        // calling thread instead of being logged or reported through resultCallback.
        if (StringUtils2.isEmpty(data)) {
            throw new IllegalArgumentException(
                    "createSignature(), <data> must not be empty!");
        }
        JsonRequest req = new JsonRequest("USER_CREATE_SIGNATURE");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "content", data);
        Log.i(TAG, "createSignature(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                     if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else if (resultCallback != null) {
                    resultCallback.onError(response.getErrorCode(),
                            response.getErrorDescription());
                }
            }
        });
    }

    @Override
    public void createUserTag(final String key, final String tagValue, final Interactor.Callback<Void> resultCallback) {
        // Key and value must both be non-empty. If either is empty, the callback gets onError(400,
        // "Invalid request") synchronously and nothing is sent.
        if (TextUtils.isEmpty(key) ||
                TextUtils.isEmpty(tagValue) ) {
            if (resultCallback != null) {
                resultCallback.onError(400, "Invalid request");
            }
            Log.w(TAG, "invalid key or tagValue");
            return;
        }
        JsonRequest req = new JsonRequest("USER_CREATE_TAG");
        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binderSdk.getUserId());
        // The tags item is sent as a list that holds one {key, value} object.
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONObject json = new JSONObject();

        try {
            json.put("key",key);
            json.put("value",tagValue);
            list.add(json);
            req.addDataItem("tags",list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The new tag is not added to tagMap here. The map changes only when the tag subscription
        // pushes an ADD record for it.
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else if (resultCallback != null) {
                    resultCallback.onError(response.getErrorCode(),
                            response.getErrorDescription());
                }
            }
        });
    }

    @Override
    public void declineOrgInvitation(String orgId, final Interactor.Callback<Void> resultCallback) {
        // Same request shape as acceptOrgInvitation(), but it completes as soon as the reply
        // succeeds, with no wait for an org event. It also returns without a callback when the org
        // id is empty.
        if(StringUtils2.isEmpty(orgId)) {
            Log.w(TAG,"declineOrgInvitation(), <groupId> cannot be empty!");
            return;
        }
        JsonRequest req = new JsonRequest("GROUP_DECLINE");
        req.setRequestId(UUID.randomUUID().toString());
        if(StringUtils2.isNotEmpty(getOrgId())) {
            req.setObjectId(getOrgId());
        }
        req.addDataItem("id", orgId);
        Log.i(TAG, "declineOrgInvitation(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void deleteSignature(final Interactor.Callback<Void> resultCallback) {
        // clearUserSignature() calls this with a null callback, so every use of the callback below
        // must stay null-checked.
        JsonRequest req = new JsonRequest("USER_DELETE_SINGATURE");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        Log.i(TAG, "deleteSignature(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void deleteUserTag(final MxTag mxTag, final Interactor.Callback<Void> resultCallback) {
        // A null tag gets onError(400) synchronously. Otherwise the server is given only the tag's
        // id, and tagMap loses the tag only when the subscription pushes a DELETE for it.
        if (mxTag == null){
            if (resultCallback != null) {
                resultCallback.onError(400, "Invalid request");
            }
            Log.w(TAG, "invalid key or tagValue");
            return;
        }
        JsonRequest req = new JsonRequest("USER_DELETE_TAG");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("usertag_id", mxTag.getId());
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void downloadUserInitials(EntityBase.OnDownloadListener listener) {
        // Uses the cached me directly. If no getter has called getCurrentUser() yet, the method
        // returns and the listener is never called.
        if (me == null) {
            Log.w(TAG, "downloadUserInitials: no user object!");
            return;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_PROPERTY");
        RequestIdHelper.setRandomRequestId(req);
        // The object id and item id both come from the cached Me, not from the SDK's current user
        // id.
        req.setObjectId(me.getObjectId());
        req.setItemId(me.getId());
        req.addDataItem("properties", Arrays.asList("initials"));
        // With progress reporting on, DownloadAdapter can receive several replies before the one
        // where isRequestDone() is true. The override below only adds a completion log after the
        // adapter has handled each reply.
        req.setReportProgress(true);

        binderSdk.sendRequest(req, new DownloadAdapter("initials", listener) {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                super.onResponse(response, requestId);
                if (response.isRequestDone()) {
                    Log.i(TAG, "downloadUserInitials: completed");
                }
            }
        });
    }

    @Override
    public void downloadUserSignature(EntityBase.OnDownloadListener listener) {
        // Same flow as downloadUserInitials(), but for the signature property.
        if (me == null) {
            Log.w(TAG, "downloadUserSignature: no user object!");
            return;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_PROPERTY");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(me.getObjectId());
        req.setItemId(me.getId());
        req.addDataItem("properties", Arrays.asList("signature"));
        req.setReportProgress(true);
        binderSdk.sendRequest(req, new DownloadAdapter("signature", listener) {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                super.onResponse(response, requestId);
                if (response.isRequestDone()) {
                    Log.i(TAG, "downloadUserSignature: completed");
                }
            }
        });
    }

    @Override
    public void fetchAllBots(final Interactor.Callback<List<BizGroupMember>> resultCallback) {
        // Reads the org's group_bot_users list once; this is not a subscription. A successful
        // reply without that list yields an empty list, not an error.
        final JsonRequest req = RequestFactory.createRequest("RETRIEVE_LIST",
                UUID.randomUUID().toString());
        req.setObjectId(getOrgId());
        req.addDataItem("property", "group_bot_users");
        Log.i(TAG, "fetchAllBots(), request={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    List<BizGroupMember> botList = new ArrayList<>();

                    final JsonResponseData responseData = response.getDatas();
                    List<JsonResponseData> botArrayList = responseData.datasWithKey("group_bot_users");
                    if (botArrayList != null) {
                        for (JsonResponseData botData: botArrayList) {
                            String botId = botData.stringValueWithKey("id");

                            BizGroupMember bot = new BizGroupMember();
                            bot.setId(botId);
                            // getOrgId() is read again for each bot inside the reply handler, so
                            // it gives the org at reply time, not at request time.
                            bot.setObjectId(getOrgId());

                            botList.add(bot);
                        }
                    }

                    if (resultCallback != null) {
                        resultCallback.onCompleted(botList);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void fetchPersonalRoom(String orgAlias, String userAlias, final Interactor.Callback<PersonalRoomData> resultCallback) {
        // Both aliases are required. If either is missing, the callback gets onError(404, ...)
        // synchronously and no request is sent.
        if (StringUtils2.isEmpty(orgAlias) || StringUtils2.isEmpty(userAlias)) {
            if (resultCallback != null) {
                resultCallback.onError(404, "No org/user alias");
            }
            return;
        }
        JsonRequest req = new JsonRequest("GET_PERSONAL_ROOM_BY_ALIAS");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("org_alias",    orgAlias);
        req.addDataItem("org_member_alias", userAlias);

        Log.i(TAG, "fetchPersonalRoom: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    final JsonResponseData responseData = response.getDatas();
                    String binderId = responseData.stringValueWithKey("board_id");
                    String meetKey = responseData.stringValueWithKey("meet_session_key");

                    // Only board_id and meet_session_key are copied from the reply into the
                    // result.
                    PersonalRoomData roomData = new PersonalRoomData();
                    roomData.binderId = binderId;
                    roomData.meetKey = meetKey;

                    if (resultCallback != null) {
                        resultCallback.onCompleted(roomData);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void fetchPlanPackage(final Interactor.Callback<JSONObject> resultCallback) {
        // The plan info arrives as a JSON string inside the reply and is parsed here. A success
        // with no data, or a string that fails to parse, still completes, but with a null
        // JSONObject, so callers must handle null on the success path.
        JsonRequest req = new JsonRequest("GET_PLAN_PACK_INFO");
        RequestIdHelper.setRandomRequestId(req);
        Log.i(TAG, "fetchPlanPackage(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    final JsonResponseData responseData = response.getDatas();

                    JSONObject jsonObj = null;
                    if (responseData != null) {
                         String strPackInfo = responseData.stringValueWithKey("plan_pack_info");
                        Log.i(TAG, "fetchPlanPackage(), strPackInfo={}", strPackInfo);
                        try {
                            jsonObj = new JSONObject(strPackInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (resultCallback != null) {
                        resultCallback.onCompleted(jsonObj);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public Me getCurrentUser() {
        // Creates the Me wrapper on first use and replaces it whenever its user id differs from
        // the SDK's. After an account switch, every getter that goes through here reads the new
        // user. Only the object id is set on the new wrapper.
        if (me == null || !StringUtils2.isEqual(me.getUserId(), binderSdk.getUserId())) {
            Log.i(TAG, "getCurrentUser: generate user object");
            me = new Me();
            me.setObjectId(binderSdk.getUserId());
        }
        return me;
    }

    @Override
    public DataUpgradeStatus getDataUpgradeStatus()
    {
        return upgradeStatus;
    }
    @Override
    public String getInitials() {
        return getCurrentUser().getInitials();
    }

    @Override
    public String getOrgAlias() {
        // Returns null for a user without an org. Otherwise it reads the alias property from the
        // org object in the SDK, using an empty item id.
        String groupId = getOrgId();
        if (TextUtils.isEmpty(groupId)) {
            Log.w(TAG, "getOrgAlias: not an org user!");
            return null;
        }
        return binderSdk.getPropertyStringValue(groupId,"","alias");
    }

    @Override
    public String getOrgId() {
        return getCurrentUser().getOrgId();
    }

    @Override
    public String getOrgName() {
        return getCurrentUser().getOrgName();
    }

    @Override
    public String getOrgType() {
        return getCurrentUser().getOrgType();
    }

    @Override
    public String getOrgUserAlias() {
        // Read from the current user's own property, with no check that the user belongs to an
        // org.
        return binderSdk.getPropertyStringValue(binderSdk.getUserId(),"","org_member_alias");
    }

    @Override
    public UserBinder getPersonalRoom() {
        // Builds a new UserBinder on every call from the user's personal_room property, and
        // returns null when that property is empty. Nothing is cached, so two calls return two
        // separate objects.
        String data = binderSdk.getPropertyStringValue(binderSdk.getUserId(),
                "","personal_room");
        UserBinder room = null;
        if(!StringUtils2.isEmpty(data)) {
            room = BinderUtils.createBinder(data);
            room.setObjectId(binderSdk.getUserId());
        }
        return room;
    }

    @Override
    public String getPersonalUrl() {
        String domain = null;
        String url = null;
        UserBinder room = getPersonalRoom();
        String original_url = room != null ? room.getMeetUrl() : null;
        if (original_url!= null && original_url.indexOf("www")!=-1) {
            domain = original_url.substring(original_url.indexOf("www")+4, original_url.lastIndexOf("/"));
            url = original_url.substring(original_url.indexOf("www")+4);
        }

        // With no room, or no "www" in its URL, domain stays null and the result is the empty
        // string.
        if (StringUtils2.isEmpty(domain)) {
            return "";
        }

        String orgAlias = getOrgAlias();
        String orgUserAlias = getOrgUserAlias();
        Log.i(TAG, "getPersonalUrl: domain={}, roomUrl={}, orgAlias={}, orgUserAlias={}",
                domain, url, orgAlias, orgUserAlias);
        // The alias form replaces url only when both aliases are set. For example, domain D/P, org
        // alias a and member alias m give D/P/room/a/m; otherwise the url cut from the meet URL is
        // returned.
        if (!StringUtils2.isEmpty(orgAlias) && !StringUtils2.isEmpty(orgUserAlias)) {
            url = String.format("%s/room/%s/%s", domain, orgAlias, orgUserAlias);
        }

        return url;
    }

    @Override
    public String getSIPConfiguration() {
        return getCurrentUser().getSIPConfiguration();
    }

    @Override
    public String getSignature() {
        return getCurrentUser().getSignature();
    }

    @Override
    public String getSipRegistrationMessage() {
        return getCurrentUser().getSipRegistrationMessage();
    }

    @Override
    public List<MxTag> getTags() {
        // Returns a new list, so callers can keep or change it without touching tagMap. The MxTag
        // objects in it are the same ones held in the map.
        return new ArrayList<MxTag>(tagMap.values());
    }

    @Override
    public String getUCDeviceIdentifier() {
        // Scans the tags in insertion order and returns the value of the first tag whose key is
        // MXSoftPhoneRegisteredDeviceIdentifier, or null when no tag has that key.
        Iterator<MxTag> iterator = tagMap.values().iterator();
        while (iterator.hasNext()) {
            MxTag mx = iterator.next();
            if ("MXSoftPhoneRegisteredDeviceIdentifier".equals(mx.getKey())) {
                Log.w(TAG, "Current device tag is "+mx.getValue());
                return mx.getValue();
            }
        }
        return null;
    }

    @Override
    public int getUnreadVoiceMailCount() {
        return getCurrentUser().getUnreadVoiceMailCount();
    }

    @Override
    public int getUserLevelType() {
        return getCurrentUser().getLevelType();
    }

    @Override
    public boolean hasDelegate() {
        // A user without an org always gets false. For an org user the flag is read from the org
        // object on every call.
        String orgId = getOrgId();;
        if (StringUtils2.isNotEmpty(orgId)) {
            return binderSdk.getPropertyBoolValue(orgId, "", "org_has_board_owner_delegate");
        } else {
            return false;
        }
    }

    @Override
    public boolean hasInitials() {
        return getCurrentUser().hasInitials();
    }

    @Override
    public boolean hasSIPCall() {
        // Same pattern as hasDelegate(), reading org_has_sip.
        String orgId = getOrgId();;
        if (StringUtils2.isNotEmpty(orgId)) {
            return binderSdk.getPropertyBoolValue(orgId, "", "org_has_sip");
        } else {
            return false;
        }
    }

    @Override
    public boolean hasSignature() {
        return getCurrentUser().hasSignature();
    }

    @Override
    public boolean hasUnreadVoiceMail() {
        return getCurrentUser().hasUnreadVoiceMail();
    }

    @Override
    public void inviteOrgMembers(InviteesVO invitees, final Interactor.Callback<Void> resultCallback) {
        if (invitees == null) {
            Log.w(TAG, "inviteOrgMembers(), <invitees> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("GROUP_ADD_MEMBER");
        req.setRequestId(UUID.randomUUID().toString());
        if (StringUtils2.isNotEmpty(getOrgId())) {
            req.setObjectId(getOrgId());
        }
        if (invitees.getEmails() != null) {
            req.addDataItem("emails", invitees.getEmails());
        }
        if (invitees.getUserIds() != null) {
            req.addDataItem("user_ids", invitees.getUserIds());
        }

        Log.i(TAG, "inviteOrgMembers(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public boolean isOrgInvited() {
        return getCurrentUser().isOrgInvited();
    }

    @Override
    public boolean isOrgMember() {
        return getCurrentUser().isOrgMember();
    }

    @Override
    public boolean isOrgOwner() {
        return getCurrentUser().isOrgOwner();
    }

    @Override
    public boolean isSIPConfigured() {
        // True only when the user has a non-empty SIP configuration and the org has SIP enabled. A
        // user without an org is never SIP-configured, because hasSIPCall() returns false for
        // them.
        return !StringUtils2.isEmpty(getSIPConfiguration()) && hasSIPCall();
    }

    @Override
    public boolean isSIPVoiceMailConfigured() {
        // Parses the SIP configuration as JSON and checks for a non-empty SipVoicemail string.
        // optString gives "" for a missing key, so a missing key counts as not configured, and a
        // configuration that is not valid JSON also returns false.
        if (!isSIPConfigured()) {
            return false;
        }

        String voicemail = "";
        try {
            JSONObject json = new JSONObject(getSIPConfiguration());
            voicemail = json.optString("SipVoicemail");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return !StringUtils2.isEmpty(voicemail);
    }

    @Override
    public boolean isSipRegistered() {
        return getCurrentUser().isSipRegistered();
    }

    @Override
    public int logout(final Interactor.Callback<Void> resultCallback) {
        // The return value is always 0 and says nothing about the outcome; the real result comes
        // later through resultCallback.
        final JsonRequest req = RequestFactory.createRequest("LOGOUT",
                UUID.randomUUID().toString());
        Log.i(TAG, "logout(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                Log.i(TAG, "logout(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
        return 0;
    }

    @Override
    public int logoutWithNotification(final Interactor.Callback<Void> resultCallback) {
        // Same flow as logout() but with the LOGOUT_WITH_NOFITICATION command. It uses logout()'s
        // log text, so entries from both methods look the same in logs.
        final JsonRequest req = RequestFactory.createRequest("LOGOUT_WITH_NOFITICATION",
                UUID.randomUUID().toString());
        Log.i(TAG, "logout(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                Log.i(TAG, "logout(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
        return 0;
    }

    @Override
    public void readAppResource(String url, final Interactor.Callback<String> resultCallback) {
        // An empty url is not treated as an error: the callback completes with null at once and
        // nothing is sent. A successful reply without a file path produces the same null.
        if (StringUtils2.isEmpty(url)) {
            Log.i(TAG, "readAppResource: <url> must not be empty!");
            if (resultCallback != null) {
                resultCallback.onCompleted(null);
            }
            return;
        }

        JsonRequest req = new JsonRequest("READ_APP_RESOURCE");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "url", url);
        Log.i(TAG, "readAppResource: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    final JsonResponseData responseData = response.getDatas();

                    String filePath = null;
                    if (responseData != null) {
                        // The local file path is under properties.file_path in the reply. If any
                        // level is missing, filePath stays null and the call still completes.
                        final JsonResponseData fileData = responseData.dataWithKey("properties");
                        if (fileData != null) {
                            filePath = fileData.stringValueWithKey("file_path");
                        }
                    }

                    if (resultCallback != null) {
                        resultCallback.onCompleted(filePath);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public synchronized void release() {
        Log.i(TAG, "release");
        callbacks.clear();
        unsubscribeAll();
        UserBinder personalRoom = getPersonalRoom();
        if (personalRoom != null) {
            // unsubscribeMeetRoom() does nothing if this session key was never subscribed through
            // subscribeMeetRoom().
            unsubscribeMeetRoom(personalRoom.getSessionKey());
        }
        // Only the static reference is cleared. Code still holding this object keeps an instance
        // whose subscriptions have ended and whose listener list is empty.
        instance = null;
    }

    @Override
    public synchronized void removeMyProfileCallback(OnMyProfileCallback callback) {
        // Removing a listener that was never added changes nothing.
        callbacks.remove(callback);
    }

    @Override
    public void resendEmailConfirmation(final Interactor.Callback<Void> resultCallback) {
        // This call reports only whether the resend request succeeded. Listeners hear of
        // verification through the EMAIL_VERIFY_CHANGED event, and only when it carries
        // is_verified true.
        JsonRequest req = new JsonRequest("RESEND_VERIFY_EMAIL");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        Log.i(TAG, "resendEmailConfirmation(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void sendBusinessProInfo(final Interactor.Callback<Void> resultCallback) {
        // Carries no data; the only value sent is the user as object id.
        JsonRequest req = new JsonRequest("USER_SEND_ABOUT_BUSINESS_PRO_EMAIL");
        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binderSdk.getUserId());

        Log.i(TAG, "sendBusinessProInfo(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void sendFeedback(@NonNull String subject, @NonNull String text, final Interactor.Callback<Void> resultCallback) {
        // An empty subject or text returns without sending and without calling resultCallback.
        if (StringUtils2.isEmpty(subject) || StringUtils2.isEmpty(text)) {
            Log.w(TAG,"sendFeedback(), <subject> or <message> cannot be empty!");
            return;
        }
        JsonRequest req = new JsonRequest("USER_SEND_FEEDBACK");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "subject", subject);

        req.addDataItem("message", text);

        Log.i(TAG, "sendFeedback(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void sendUCCallFeed(String callerId, String calleeId, String binderId, long startTs,
                               long endTs, int status, final Interactor.Callback<Void> resultCallback) {
        // Records a board call-log entry. Caller, callee, binder, start and end timestamps, and
        // the status int are sent exactly as given, with no checks on any of them.
        JsonRequest req = new JsonRequest("USER_CREATE_BOARD_CALL_LOG");
        RequestIdHelper.setRandomRequestId(req);

        RequestUtils.addDataWithUserId(binderSdk, req, "from_user_id", callerId);
        req.addDataItem("to_user_id", calleeId);
        req.addDataItem("board_id", binderId);
        req.addDataItem("start_time", startTs);
        req.addDataItem("end_time", endTs);
        req.addDataItem("status", status);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void setBinderNotificationLevel(int level, final Interactor.Callback<Void> resultCallback) {
        // One of several UPDATE_ME requests here, each changing a single setting on the user
        // object. level is sent as given, without any range check.
        JsonRequest req = new JsonRequest("UPDATE_ME");
        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("board_notification_level", level);

        Log.i(TAG, "setBinderNotificationLevel: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void setEmailNotificationEnabled(boolean enabled, final Interactor.Callback<Void> resultCallback) {
        // Same UPDATE_ME pattern as setBinderNotificationLevel(), for the email notification flag.
        JsonRequest req = new JsonRequest("UPDATE_ME");
        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("enable_notification_emails", enabled);

        Log.i(TAG, "setEmailNotificationEnabled: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void setMeetNotificationLevel(int level, final Interactor.Callback<Void> resultCallback) {
        // Same UPDATE_ME pattern, for the meeting session notification level.
        JsonRequest req = new JsonRequest("UPDATE_ME");
        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("session_notification_level", level);

        Log.i(TAG, "setMeetNotificationLevel: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void setOrgUserAlias(@NonNull String alias, final Interactor.Callback<Void> resultCallback) {
        // Only org members can set the alias. For other users the method logs and returns without
        // calling resultCallback. The request carries no org id, only the user and the alias.
        String groupId = getOrgId();
        if (TextUtils.isEmpty(groupId)) {
            Log.w(TAG, "setOrgUserAlias: not an org user!");
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_GROUP_MEMBER_ALIAS");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "alias", alias);
        Log.i(TAG, "setOrgUserAlias: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void subscribe() {
        Log.i(TAG, "subscribe: mIsSubscribed={}", subscribed);
        // Returns early both while the SDK has no user id and when subscriptions are already open.
        // The flag is set before either request is sent.
        if (StringUtils2.isEmpty(binderSdk.getUserId()) || subscribed) {
            Log.w(TAG, "subscribe: user id is empty!");
            return;
        }

        subscribed = true;
        subscribeUser();
        subscribeTags();
    }

    /**
     * Maps a meet key to the request id used to subscribe to it. A repeated subscribeMeetRoom()
     * reuses that id, and unsubscribeMeetRoom() looks it up here. The map is created in the
     * constructor.
     */
    private Map<String, String> meetRoomRequestIds;
    @Override
    public void subscribeMeetRoom(final String meetKey, final Interactor.Callback<BinderObject> resultCallback) {
        // A second subscribe for the same key is sent again under the same request id, not a new
        // one.
        String requestId = meetRoomRequestIds.get(meetKey);
        if (StringUtils2.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
            meetRoomRequestIds.put(meetKey, requestId);
        }

        JsonRequest req = new JsonRequest("SUBSCRIBE_PERSONAL_MEET_ROOM");
        req.setRequestId(requestId);
        req.addDataItem("meet_key", meetKey);

        Log.i(TAG, "subscribeMeetRoom: req={}", req);
        // Sent through sendRequest with a plain response listener, not registerSubscribeListener.
        // On success the callback gets a BinderObject whose object id is the reply's board_id. If
        // a successful reply has no data, the callback is not called at all.
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    final JsonResponseData responseData = response.getDatas();
                    if (responseData != null) {
                        String boardId = responseData.stringValueWithKey("board_id");
                        BinderObject meetRoom = new BinderObject();
                        meetRoom.setObjectId(boardId);

                        if (resultCallback != null) {
                            resultCallback.onCompleted(meetRoom);
                        }
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void unsubscribeMeetRoom(final String meetKey) {
        // Unknown or already removed keys do nothing. Removing the mapping means the next
        // subscribeMeetRoom() for this key gets a new request id.
        String requestId = meetRoomRequestIds.get(meetKey);
        if (!StringUtils2.isEmpty(requestId)) {
            JsonRequest req = RequestFactory.createRequest("UNSUBSCRIBE_PERSONAL_MEET_ROOM", requestId);
            binderSdk.sendRequest(req, null);
            binderSdk.unregisterSubscribeListener(requestId);
            meetRoomRequestIds.remove(meetKey);
        }
    }

    @Override
    public void updateJobTitle(String title, final Interactor.Callback<Void> resultCallback) {
        JsonRequest req = new JsonRequest("UPDATE_ME");
        RequestIdHelper.setRandomRequestId(req);
        // title is sent as given; it is not checked for null or empty.
        RequestUtils.addDataWithUserId(binderSdk, req, "title", title);
        Log.i(TAG, "updateJobTitle(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });

    }

    @Override
    public void updateSignature(@NonNull String data, final Interactor.Callback<Void> resultCallback) {
        // Same fail-fast check as createSignature(); this changes the content of the existing
        // signature instead of creating a new one.
        if (StringUtils2.isEmpty(data)) {
            throw new IllegalArgumentException("updateSignature(), <newData> must not be empty!");
        }
        JsonRequest req = new JsonRequest("USER_UPDATE_SIGNATURE");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk,req,"content",data);
        Log.i(TAG, "updateSignature(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void updateUserEmail(String email, final Interactor.Callback<Void> resultCallback) {
        // A null or empty email throws IllegalArgumentException before anything is sent.
        if (StringUtils2.isEmpty(email)) {
            throw new IllegalArgumentException("<email> must not be null!");
        }
        JsonRequest req = new JsonRequest("UPDATE_ME_EMAIL");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "email", email);
        Log.i(TAG, "updateUserEmail(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });

    }

    @Override
    public void updateUserInfo(String firstName,
                               String lastName,
                               String phone,
                               final Interactor.Callback<Void> resultCallback) {
        // All three fields go into one UPDATE_ME request, and each is handed to the request as
        // given, null included.
        JsonRequest req = new JsonRequest("UPDATE_ME");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "first_name", firstName);
        req.addDataItem("last_name", lastName);
        req.addDataItem("phone_number", phone);
        Log.i(TAG, "updateUserInfo(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void updateUserInitials(@NonNull String filePath, final Interactor.Callback<Void> resultCallback) {
        // Takes a local file path, not image data. An empty path logs and returns without calling
        // resultCallback.
        if (StringUtils2.isEmpty(filePath)) {
            Log.w(TAG, "updateUserInitials: <filePath> cannot be empty!");
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_ME_UPDATE_INITIALS");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "initials", filePath);
        Log.i(TAG, "updateUserInitials(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void updateUserProfilePicture(String path1, String path2, String path3,
                                         final Interactor.Callback<Void> resultCallback) {
        // None of the three paths is checked, unlike updateUserInitials() and
        // updateUserSignature(); each is sent under its own thumbnail key in argument order.
        JsonRequest req = new JsonRequest("UPDATE_ME_UPDATE_THUMBNAIL");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "thumbnail_path", path1);
        req.addDataItem("thumbnail2x_path", path2);
        req.addDataItem("thumbnail4x_path", path3);
        Log.i(TAG, "updateUserProfilePicture(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void updateUserSignature(@NonNull String filePath, final Interactor.Callback<Void> resultCallback) {
        // Uploads the signature from a file path. createSignature() and updateSignature() instead
        // send the signature as content data.
        if (StringUtils2.isEmpty(filePath)) {
            Log.w(TAG, "updateUserSignature: <filePath> cannot be empty!");
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_ME_UPDATE_SIGNATURE");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "signature", filePath);
        Log.i(TAG, "updateUserSignature(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void updateUserTag(MxTag mxTag, final String newTagValue, final Interactor.Callback<Void> resultCallback) {
        // The tag keeps its key and only its value is replaced; the request targets the tag
        // through its item id. tagMap is not changed here. An UPDATE push on the tag subscription
        // is what later reaches listeners through onTagUpdated().
        if (TextUtils.isEmpty(newTagValue) || mxTag == null) {
            if (resultCallback != null) {
                resultCallback.onError(400, "Invalid request");
            }
            Log.w(TAG, "invalid key or tagValue");
            return;
        }
        JsonRequest req = new JsonRequest("USER_UPDATE_TAG");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderSdk.getUserId());
        req.setItemId(mxTag.getId());
        req.addDataItem("key", mxTag.getKey());
        req.addDataItem("value", newTagValue);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else if (resultCallback != null) {
                    resultCallback.onError(response.getErrorCode(),
                            response.getErrorDescription());
                }
            }
        });
    }

    /**
     * Called only for EMAIL_VERIFY_CHANGED with is_verified true; a change to unverified is not
     * passed on.
     */
    private void notifyEmailVerified() {
        synchronized (this) {
            for (OnMyProfileCallback callback : callbacks) {
                callback.onEmailVerified();
            }
        }
    }

    /**
     * Handles each entry of a successful push's event list by its name, in list order. Unknown
     * names are ignored, and a failed or empty push does nothing. For example, USER_UPGRADING
     * followed by USER_UPGRADE_COMPLETE in the same push leaves upgradeStatus at
     * UPGRADE_COMPLETED.
     */
    private void handleUserEvents(JsonResponse response) {
        if (response == null) {
            Log.w(TAG, "handleUserUpdated(), no response content!");
            return;
        }
        if (response.isRequestSuccess()) {
            final JsonResponseData responseData = response.getDatas();
            if (responseData == null) {
                return;
            }

            final String EVENT_KEY = "event";
            List<JsonResponseData> eventList = responseData.datasWithKey(EVENT_KEY);
            if (eventList == null) {
                return;
            }
            for (JsonResponseData event : eventList) {
                String eventName = event.stringValueWithKey("name");
                if ("EMAIL_VERIFY_CHANGED".equals(eventName)) {
                    final boolean verified = event.boolValueWithKey("is_verified");
                    if (verified) {
                        notifyEmailVerified();
                    }
                } else if ("USER_LOCAL_UPDATED".equals(eventName)) {
                    notifyProfileUpdated();
                } else if ("SUBCRIBE_ORG_CHANGED".equals(eventName)) {
                    // Listeners hear of the org change only when is_successed is true, but the
                    // queued org callbacks below are completed in either case.
                    boolean result = event.boolValueWithKey("is_successed");
                    if (result) {
                        synchronized (this) {
                            for (OnMyProfileCallback callback : callbacks) {
                                callback.onUserOrgUpdated();
                            }
                        }
                    }
                    // Queued callbacks receive onCompleted even when is_successed is false, and
                    // null entries are skipped. The list is then cleared, so each callback
                    // completes only once.
                    if (pendingOrgCallbacks.size() > 0) {
                        for (Interactor.Callback<Void> callback : pendingOrgCallbacks) {
                            if (callback != null)
                                callback.onCompleted(null);
                        }
                        pendingOrgCallbacks.clear();
                    }
                }else if ("USER_PERSONAL_MEET_ROOM_UPDATED".equals(eventName)) {
                    //When we receive this event,we need to unsubscribe first and then subscribe the current metroom
                    UserBinder userroom = getPersonalRoom();
                    // unsubscribeMeetRoom() removes the stored request id for this session key, so
                    // subscribeMeetRoom() then subscribes under a new one. When that succeeds,
                    // listeners get onMeetRoomUpdated() with the room's board object.
                    if (userroom != null) {
                        unsubscribeMeetRoom(userroom.getSessionKey());
                        subscribeMeetRoom(userroom.getSessionKey(), new Interactor.Callback<BinderObject>() {
                            @Override
                            public void onCompleted(BinderObject result) {
                                notifyMeetRoomUpdated(result);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                // Errors are only logged; listeners get no meet-room notice in
                                // that case.
                                Log.e(TAG, "subscribeMeetRoom: errorCode={}, message={}",
                                        errorCode, errorMessage);
                            }
                        });
                    }
                } else if ("USER_UPGRADING".equals(eventName)) {
                    notifyUserUpgrading();
                } else if ("USER_UPGRADE_COMPLETE".equals(eventName)) {
                    notifyUserUpgradeCompleted();
                } else if ("ORG_UPTODATE".equals(eventName)) {
                    notifyOrgUpToDate();
                }
            }
        }
    }

    /**
     * Adds one MxTag for each entry with a non-empty id, keyed by id, with the current user as
     * object id. Only the id and object id are set. An id already in the map gets a new object but
     * keeps its place in the order, and no entry is ever removed here.
     */
    private void putTags(JsonResponseData responseData) {
        if (responseData == null) {
            return;
        }
        String tagsKey = "tags";
        List<JsonResponseData> datasList = responseData.datasWithKey(tagsKey);
        if (datasList == null) {
            return;
        }
        for (JsonResponseData jsonResponseData : datasList) {
            String id = jsonResponseData.stringValueWithKey("id");
            if (!TextUtils.isEmpty(id)) {
                MxTag mxTag = new MxTag();
                mxTag.setId(id);
                mxTag.setObjectId(binderSdk.getUserId());
                this.tagMap.put(id, mxTag);
            }
        }
    }

    /**
     * Applies per-tag change records. DELETE removes the id if present. ADD inserts only for an
     * unknown id, so a repeated ADD is ignored. UPDATE leaves the map unchanged and only tells
     * listeners, passing the cached tag. Empty ids, UPDATE for an unknown id, and any other
     * operation are ignored. Example: records ADD t1, ADD t1, DELETE t2 applied to a map holding
     * t2 leave only t1.
     */
    private void applyTagChanges(JsonResponseData responseData) {
        if (responseData == null) {
            return;
        }
        String KEY = "tags";
        List<JsonResponseData> changedJsonList = responseData.datasWithKey(KEY);
        if (changedJsonList == null) {
            return;
        }
        for (JsonResponseData jsonResponseData : changedJsonList) {
            String id = jsonResponseData.stringValueWithKey("id");
            String operation = jsonResponseData.stringValueWithKey("operation");
            if (!TextUtils.isEmpty(id)) {
                if ("DELETE".equals(operation)) {
                    MxTag resTagResp = tagMap.get(id);
                    if (resTagResp != null) {
                        tagMap.remove(id);
                    }
                } else if ("ADD".equals(operation)) {
                    MxTag mxTag = tagMap.get(id);
                    if (mxTag == null) {
                        MxTag mxTagNew = new MxTag();
                        mxTagNew.setObjectId(binderSdk.getUserId());
                        mxTagNew.setId(id);
                        tagMap.put(id, mxTagNew);
                    }
                } else if ("UPDATE".equals(operation)) {
                    MxTag mxTag = tagMap.get(id);
                    if (mxTag != null){
                        // The logged key and value are those of the cached tag object, which this
                        // method does not change.
                        Log.i(TAG, "Tag update and current decice tag key is "+mxTag.getKey() +
                                "tag value is "+ mxTag.getValue());
                        synchronized (this) {
                            for (OnMyProfileCallback callback : callbacks) {
                                callback.onTagUpdated(mxTag);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the BinderObject built from the meet-room re-subscribe reply, whose only set value
     * is the board id as object id, and passes it to every listener under the monitor.
     */
    private void notifyMeetRoomUpdated(BinderObject binderObject) {
        synchronized (this) {
            for (OnMyProfileCallback callback : callbacks) {
                callback.onMeetRoomUpdated(binderObject);
            }
        }
    }
}
