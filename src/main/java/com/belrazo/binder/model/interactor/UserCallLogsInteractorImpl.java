/*
 * Keeps the signed-in user's call logs in step with the server through the binder SDK. It sends
 * one-shot list, create, update and delete requests, and it can hold one long-lived subscription.
 * init must run first, because the requests read currentUser. Full lists and pushed changes both
 * pass through callLogCache, keyed by log id, so the same UserCallLog object is handed out for a
 * given id until a DELETE push removes it. Full lists go to the callback passed with each call,
 * while pushed ADD, UPDATE and DELETE changes go to the callback given to init.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UserCallLogsInteractorImpl implements UserCallLogsInteractor {
    private static final String LOG_TAG = UserCallLogsInteractorImpl.class.getSimpleName();
    /**
     * Maps each log id to its UserCallLog. List responses and ADD pushes fill it, and only DELETE
     * pushes and cleanup empty it. List handling and clearLogs also use this map as their lock.
     */
    private final Map callLogCache = new HashMap();
    private final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Receives pushed batches of created, updated and deleted logs. After cleanup it is null, so
     * later pushes still change the cache but no one is told.
     */
    private UserCallLogsInteractor.OnUserCallLogCallback logCallback;
    private UserObject currentUser;
    /**
     * Id of the registered subscribe listener, which is also used as the subscription's request
     * id. A null or empty value means no subscription is active.
     */
    private String subscribeListenerId;

    /**
     * Stores the user whose object id the requests target and the callback for pushed changes.
     * Neither value is checked for null here.
     */
    public void init(UserObject currentUser, UserCallLogsInteractor.OnUserCallLogCallback logCallback) {
        this.currentUser = currentUser;
        this.logCallback = logCallback;
    }

    /**
     * Unregisters the subscription before clearing the cache, so later pushes no longer reach this
     * object. It then drops every cached log and the change callback.
     */
    public void cleanup() {
        this.clearSubscribeListener();
        this.callLogCache.clear();
        this.logCallback = null;
    }

    /**
     * Can be called repeatedly: once the id is reset to null, the empty check skips the unregister
     * call.
     */
    private void clearSubscribeListener() {
        if (!StringUtils2.isEmpty(this.subscribeListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeListenerId);
            this.subscribeListenerId = null;
        }

    }

    /**
     * Guards the methods that need currentUser. It logs a warning and returns false only when init
     * has supplied no user.
     */
    private boolean checkUserValid() {
        if (this.currentUser == null) {
            Log.w(LOG_TAG, "checkUserValid: current user object is null!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends a single RETRIEVE_LIST request for the user's call_logs property. The response is
     * turned into cached UserCallLog objects by handleCallLogsResponse and then passed to
     * callback.
     */
    public void retrieveCallLogs(final Interactor.Callback<List<UserCallLog>> callback) {
        JsonRequest jsonRequest = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(jsonRequest);
        jsonRequest.setObjectId(this.currentUser.getObjectId());
        jsonRequest.addDataItem("property", "call_logs");
        Log.i(LOG_TAG, "subscribeCallLogs: req={}", jsonRequest);
        this.binderSdk.sendRequest(jsonRequest, new MxBinderSdk.OnResponseListener() {
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                UserCallLogsInteractorImpl.this.handleCallLogsResponse(jsonResponse, callback);
            }
        });
    }

    /**
     * Replaces any existing subscription with a new one. Does nothing when no user is set.
     */
    public void subscribeCallLogs(final Interactor.Callback<List<UserCallLog>> callback) {
        if (this.checkUserValid()) {
            // Unregistering first keeps at most one listener alive, so a second subscribe does not
            // leave the earlier listener still receiving pushes.
            this.clearSubscribeListener();
            JsonRequest jsonRequest = new JsonRequest("RETRIEVE_LIST");
            // A fresh random id names the listener. Because it is also set as the request id
            // below, the long request and this listener share one id.
            this.subscribeListenerId = UUID.randomUUID().toString();
            // Responses delivered through onExecute are handled as a full list for callback.
            // Responses delivered through onResponse are handled as incremental changes and
            // reported to logCallback.
            this.binderSdk.registerSubscribeListener(this.subscribeListenerId, new MxBinderSdk.OnSubscribeListener() {
                public void onExecute(JsonResponse jsonResponse, String requestId) {
                    UserCallLogsInteractorImpl.this.handleCallLogsResponse(jsonResponse, callback);
                }

                public void onResponse(JsonResponse jsonResponse, String requestId) {
                    UserCallLogsInteractorImpl.this.handleCallLogsUpdate(jsonResponse);
                }
            });
            jsonRequest.setRequestId(this.subscribeListenerId);
            jsonRequest.setObjectId(this.currentUser.getObjectId());
            // Marks the request as a subscription. It is sent with sendLongRequest, which takes no
            // response listener of its own, so results arrive only through the listener registered
            // above.
            jsonRequest.setSubscribe(true);
            jsonRequest.addDataItem("property", "call_logs");
            Log.i(LOG_TAG, "subscribeCallLogs: req={}", jsonRequest);
            this.binderSdk.sendLongRequest(jsonRequest);
        }
    }

    /**
     * Turns a list response into UserCallLog objects, reusing the cached object for each known id
     * and caching new ones. Example: with "a" cached and a response listing "a" then "b", callback
     * gets the existing "a" object and a new "b" object in that order, and the cache then holds
     * both. A null response only logs and never calls callback. A success without data or without
     * a call_logs list calls onCompleted with null. A failure passes the error code and
     * description to onError.
     */
    private void handleCallLogsResponse(JsonResponse jsonResponse, Interactor.Callback<List<UserCallLog>> callback) {
        if (jsonResponse == null) {
            Log.w(LOG_TAG, "handleCallLogsResponse: no response content!");
        } else {
            if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                List resultList = null;
                JsonResponseData jsonResponseData = jsonResponse.getDatas();
                if (jsonResponseData != null) {
                    List logDatas = jsonResponseData.datasWithKey("call_logs");
                    if (logDatas != null) {
                        resultList = new ArrayList();
                        // The lock is held across the lookup and the insert, so clearLogs, which
                        // locks the same map, does not iterate while entries are being added here.
                        synchronized (this.callLogCache) {
                            Iterator iterator = logDatas.iterator();

                            while (iterator.hasNext()) {
                                JsonResponseData logData = (JsonResponseData) iterator.next();
                                String callLogId = logData.stringValueWithKey("id");
                                UserCallLog callLog = (UserCallLog) this.callLogCache.get(callLogId);
                                if (callLog == null) {
                                    callLog = new UserCallLog();
                                    callLog.setId(callLogId);
                                    // New entries take their object id from
                                    // MyProfileInteractorImpl's current user.
                                    callLog.setObjectId(MyProfileInteractorImpl.getInstance().getCurrentUser().getObjectId());
                                    this.callLogCache.put(callLogId, callLog);
                                }

                                resultList.add(callLog);
                            }
                        }
                    }
                }

                if (callback != null) {
                    callback.onCompleted(resultList);
                }
            } else if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }

        }
    }

    /**
     * Applies pushed changes to the cache and reports them in three batches, with each entry's
     * operation choosing the case. ADD reuses or creates the cached object. UPDATE reports only
     * ids already cached. DELETE removes the id and reports the removed object. Unknown operations
     * are dropped, and so are unknown ids for UPDATE or DELETE. Example: a push of ADD "x", UPDATE
     * "y" (not cached) and DELETE "a" (cached) gives created [x], no updated call and deleted [a],
     * leaving x but not a in the cache. Nothing happens on a null response, a missing user or a
     * failure code.
     */
    private void handleCallLogsUpdate(JsonResponse jsonResponse) {
        if (jsonResponse == null) {
            Log.w(LOG_TAG, "handleCallLogsUpdate(), no response content!");
        } else if (this.checkUserValid()) {
            if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                List createdCallLogs = null;
                List updatedCallLogs = null;
                List deletedCallLogs = null;
                JsonResponseData jsonResponseData = jsonResponse.getDatas();
                if (jsonResponseData != null) {
                    List logDatas = jsonResponseData.datasWithKey("call_logs");
                    Iterator iterator;
                    if (logDatas != null) {
                        synchronized (this.callLogCache) {
                        iterator = logDatas.iterator();

                        while (iterator.hasNext()) {
                            JsonResponseData logData = (JsonResponseData) iterator.next();
                            String logId = logData.stringValueWithKey("id");
                            String operation = logData.stringValueWithKey("operation");
                            UserCallLog callLog;
                            if ("ADD".equals(operation)) {
                                callLog = (UserCallLog) this.callLogCache.get(logId);
                                if (callLog == null) {
                                    callLog = new UserCallLog();
                                    callLog.setId(logId);
                                    callLog.setObjectId(this.currentUser.getObjectId());
                                    this.callLogCache.put(logId, callLog);
                                }

                                // The lists are created only when needed, so a batch that never
                                // gets an entry stays null and is skipped below.
                                if (createdCallLogs == null) {
                                    createdCallLogs = new ArrayList();
                                }

                                ((List) createdCallLogs).add(callLog);
                            } else if ("UPDATE".equals(operation)) {
                                callLog = (UserCallLog) this.callLogCache.get(logId);
                                if (callLog != null) {
                                    if (updatedCallLogs == null) {
                                        updatedCallLogs = new ArrayList();
                                    }

                                    ((List) updatedCallLogs).add(callLog);
                                }
                            } else if ("DELETE".equals(operation)) {
                                // remove returns the cached object, so the deleted batch holds the
                                // same instance that earlier callbacks received.
                                callLog = (UserCallLog) this.callLogCache.remove(logId);
                                if (callLog != null) {
                                    if (deletedCallLogs == null) {
                                        deletedCallLogs = new ArrayList();
                                    }

                                    ((List) deletedCallLogs).add(callLog);
                                }
                            }
                        }
                        }
                    }
                }

                // Batches go out in a fixed order: created, then updated, then deleted. Absent or
                // empty batches are never reported.
                if (this.logCallback != null) {
                    if (createdCallLogs != null && !createdCallLogs.isEmpty()) {
                        this.logCallback.onUserCallLogsCreated((List) createdCallLogs);
                    }

                    if (updatedCallLogs != null && !updatedCallLogs.isEmpty()) {
                        this.logCallback.onUserCallLogsUpdated((List) updatedCallLogs);
                    }

                    if (deletedCallLogs != null && !deletedCallLogs.isEmpty()) {
                        this.logCallback.onUserCallLogsDeleted((List) deletedCallLogs);
                    }
                }

            }
        }
    }

    /**
     * Sends a delete request, with no callback, for every cached log, and sends nothing when the
     * cache is empty. Entries are not removed here; they leave the cache only when matching DELETE
     * pushes arrive.
     */
    public void clearLogs() {
        synchronized (this.callLogCache) {
            Set callLogs = this.callLogCache.entrySet();
            if (callLogs != null) {
                Iterator iterator = callLogs.iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    UserCallLog callLog = (UserCallLog) entry.getValue();
                    this.deleteCallLog(callLog, (Interactor.Callback) null);
                }
            }
        }
    }

    /**
     * Asks the server to create a log from param. Call type, call status, client type and peer
     * client type are always sent. Board id, session key, peer user id and SIP address are sent
     * only when non-empty. A null param logs and returns without calling callback.
     */
    public void createCallLog(UserCallLogsInteractor.CallLogParam param, final Interactor.Callback<UserCallLog> callback) {
        if (param == null) {
            Log.w(LOG_TAG, "createCallLog: <param> cannot be null!");
        } else {
            JsonRequest jsonRequest = new JsonRequest("USER_CREATE_CALL_LOG");
            RequestIdHelper.setRandomRequestId(jsonRequest);
            jsonRequest.setObjectId(this.currentUser.getObjectId());
            jsonRequest.addDataItem("call_type", param.callType);
            jsonRequest.addDataItem("call_status", param.callStatus);
            jsonRequest.addDataItem("call_client_type", param.clientType);
            if (!StringUtils2.isEmpty(param.meetBinderId)) {
                jsonRequest.addDataItem("board_id", param.meetBinderId);
            }

            if (!StringUtils2.isEmpty(param.meetId)) {
                jsonRequest.addDataItem("session_key", param.meetId);
            }

            if (!StringUtils2.isEmpty(param.peerUserId)) {
                jsonRequest.addDataItem("peer_user_id", param.peerUserId);
            }

            jsonRequest.addDataItem("peer_client_type", param.peerClientType);
            if (!StringUtils2.isEmpty(param.peerSipAddress)) {
                jsonRequest.addDataItem("peer_sip_address", param.peerSipAddress);
            }

            Log.i(LOG_TAG, "createCallLog: req={}", jsonRequest);
            // On success the callback gets a new UserCallLog built from the returned call_log_id,
            // and this object is not added to callLogCache. A success with no data gives null, and
            // a null response logs and skips the callback.
            this.binderSdk.sendRequest(jsonRequest, new MxBinderSdk.OnResponseListener() {
                public void onResponse(JsonResponse jsonResponse, String requestId) {
                    if (jsonResponse == null) {
                        Log.w(UserCallLogsInteractorImpl.LOG_TAG, "onResponse: no response content!");
                    } else {
                        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                            UserCallLog callLog = null;
                            JsonResponseData jsonResponseData = jsonResponse.getDatas();
                            if (jsonResponseData != null) {
                                String callLogId = jsonResponseData.stringValueWithKey("call_log_id");
                                callLog = new UserCallLog();
                                callLog.setObjectId(currentUser.getObjectId());
                                callLog.setId(callLogId);
                            }

                            if (callback != null) {
                                callback.onCompleted(callLog);
                            }
                        } else if (callback != null) {
                            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                        }

                    }
                }
            });
        }
    }

    /**
     * Sends only the new status for the log's id, together with a fixed call_client_type. Does
     * nothing, and never calls callback, when callLog is null or no user is set. Success reports
     * null through onCompleted and failure reports the server error. Neither callLog nor the cache
     * is modified.
     */
    public void updateCallLog(UserCallLog callLog, int callStatus, final Interactor.Callback<Void> callback) {
        if (callLog == null) {
            Log.w(LOG_TAG, "updateCallLog: <log> cannot be null!");
        } else if (this.checkUserValid()) {
            JsonRequest jsonRequest = new JsonRequest("USER_UPDATE_CALL_LOG");
            jsonRequest.setRequestId(UUID.randomUUID().toString());
            jsonRequest.setItemId(callLog.getId());
            jsonRequest.setObjectId(this.currentUser.getObjectId());
            jsonRequest.addDataItem("call_status", callStatus);
            jsonRequest.addDataItem("call_client_type", 10);
            Log.i(LOG_TAG, "updateCallLog: req={}", jsonRequest);
            this.binderSdk.sendRequest(jsonRequest, new MxBinderSdk.OnResponseListener() {
                public void onResponse(JsonResponse jsonResponse, String requestId) {
                    Log.i(UserCallLogsInteractorImpl.LOG_TAG, "updateCallLog: response={}", jsonResponse);
                    if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    } else if (callback != null) {
                        callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                    }

                }
            });
        }
    }

    /**
     * Sends the same request as the status-only overload, adding board_id and session_key when
     * meetBinderId or meetId is non-empty.
     */
    public void updateCallLog(UserCallLog callLog, int callStatus, String meetId, String meetBinderId, final Interactor.Callback<Void> callback) {
        if (callLog == null) {
            Log.w(LOG_TAG, "updateCallLog: <log> cannot be null!");
        } else if (this.checkUserValid()) {
            JsonRequest jsonRequest = new JsonRequest("USER_UPDATE_CALL_LOG");
            jsonRequest.setRequestId(UUID.randomUUID().toString());
            jsonRequest.setItemId(callLog.getId());
            jsonRequest.setObjectId(this.currentUser.getObjectId());
            jsonRequest.addDataItem("call_status", callStatus);
            if (!StringUtils2.isEmpty(meetBinderId)) {
                jsonRequest.addDataItem("board_id", meetBinderId);
            }

            if (!StringUtils2.isEmpty(meetId)) {
                jsonRequest.addDataItem("session_key", meetId);
            }

            jsonRequest.addDataItem("call_client_type", 10);
            Log.i(LOG_TAG, "updateCallLog: req={}", jsonRequest);
            this.binderSdk.sendRequest(jsonRequest, new MxBinderSdk.OnResponseListener() {
                public void onResponse(JsonResponse jsonResponse, String requestId) {
                    if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    } else if (callback != null) {
                        callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                    }

                }
            });
        }
    }

    /**
     * Asks the server to delete the log by its id. The local object and its cache entry stay until
     * a DELETE push arrives. A null callLog logs and returns without calling callback.
     */
    public void deleteCallLog(UserCallLog callLog, final Interactor.Callback<Void> callback) {
        if (callLog == null) {
            Log.w(LOG_TAG, "deleteCallLog: <log> cannot be null!");
        } else {
            JsonRequest jsonRequest = new JsonRequest("USER_DELETE_CALL_LOG");
            RequestIdHelper.setRandomRequestId(jsonRequest);
            jsonRequest.setObjectId(this.currentUser.getObjectId());
            jsonRequest.addDataItem("call_log_id", callLog.getId());
            Log.i(LOG_TAG, "deleteCallLog: req={}", jsonRequest);
            this.binderSdk.sendRequest(jsonRequest, new MxBinderSdk.OnResponseListener() {
                public void onResponse(JsonResponse jsonResponse, String requestId) {
                    if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    } else if (callback != null) {
                        callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                    }

                }
            });
        }
    }
}
