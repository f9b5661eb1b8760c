/*
 * Keeps a live view of the current user's flows. subscribe sends a long, subscribed RETRIEVE_LIST
 * request for the user_flows property. Its listener passes the first result to
 * handleUserFlowsResponse and later pushes to handleUserFlowsUpdate. Both handlers share flowMap,
 * so each flow id maps to one UserFlow object across the initial list and later ADD, UPDATE and
 * DELETE changes. init must run first for pushed changes to reach the OnUserFlowCallback, and
 * cleanup drops the listener. access and dismiss are separate one-shot requests that report only
 * success or the server's error.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserFlow;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserFlowsInteractorImpl implements UserFlowsInteractor {
    private static final String logTag = "UserFlowsInteractorImpl";

    /**
     * Fetched once per interactor and used for every request and for the current user id.
     */
    private final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Receives pushed changes; while null, updates still change flowMap but nobody is told.
     */
    private UserFlowsInteractor.OnUserFlowCallback flowCallback;

    /**
     * Id under which the current subscription listener is registered; null when none is active.
     */
    private String subscribeId;

    /**
     * Flows by id. Only put and remove touch it, so neither cleanup nor a new subscribe clears it,
     * and earlier objects are reused.
     */
    private Map<String, UserFlow> flowMap = new HashMap<>();

    @Override
    public void init(UserFlowsInteractor.OnUserFlowCallback callback) {
        flowCallback = callback;
    }

    @Override
    public void cleanup() {
        unregisterSubscription();
    }

    @Override
    public void subscribe(final Interactor.Callback<List<UserFlow>> callback) {
        // Defaults to the unfiltered list.
        subscribe(false, callback);
    }

    @Override
    public void subscribe(boolean todoOnly, final Interactor.Callback<List<UserFlow>> callback) {
        Log.i(logTag, "subscribe");
        // Dropping the previous listener first keeps at most one subscription active per
        // interactor; a second subscribe replaces the first one's listener.
        unregisterSubscription();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // The subscription id doubles as the request id of the long request
        subscribeId = UUID.randomUUID().toString();
        // Registered before sendLongRequest so the listener for this id is in place before any
        // response for it is handled.
        binderSdk.registerSubscribeListener(subscribeId, new MxBinderSdk.OnSubscribeListener() {

            @Override
            public void onExecute(JsonResponse response, String s) {
                handleUserFlowsResponse(response, callback);
            }

            @Override
            public void onResponse(JsonResponse response, String s) {
                handleUserFlowsUpdate(response);
            }
        });

        req.setRequestId(subscribeId);
        req.setObjectId(binderSdk.getUserId());
        req.setSubscribe(true);
        req.addDataItem("property", "user_flows");
        // Filtered and unfiltered subscriptions fill the same flowMap, so switching between them
        // keeps previously seen flow objects.
        if (todoOnly) {
            req.addFilter("is_todo");
        }
        Log.i(logTag, "subscribe(), req={}", req);

        binderSdk.sendLongRequest(req);
    }

    /**
     * After the first call subscribeId is null, so repeated calls do nothing.
     */
    private void unregisterSubscription() {
        if (!StringUtils2.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    @Override
    public void access(UserFlow flow, final Interactor.Callback<Void> callback) {
        Log.i(logTag, "access: flow={}", flow);
        if (flow == null) {
            Log.w(logTag, "access: <flow> must not be null!");
            if (callback != null) {
                callback.onError(404, "No flow object");
            }
        } else {
            JsonRequest req = new JsonRequest("ACCESS_USER_FLOW");
            req.setRequestId(UUID.randomUUID().toString());
            req.setItemId(flow.getId());
            req.setObjectId(binderSdk.getUserId());
            Log.i(logTag, "access: req={}", req);
            binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse response, String requestId) {
                    if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    } else if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            });
        }
    }

    @Override
    public void dismiss(UserFlow flow, final Interactor.Callback<Void> callback) {
        Log.i(logTag, "dismiss: flow={}", flow);
        if (flow == null) {
            Log.w(logTag, "dismiss: <flow> must not be null!");
            if (callback != null) {
                callback.onError(404, "No flow object");
            }
        } else {
            JsonRequest req = new JsonRequest("DISMISS_USER_FLOW");
            RequestIdHelper.setRandomRequestId(req);
            req.setObjectId(binderSdk.getUserId());
            req.addDataItem("flow_id", flow.getId());
            Log.i(logTag, "dismiss: req={}", req);

            binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse response, String requestId) {
                    if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    } else if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            });
        }

    }

    /**
     * Builds the list in response order. Unknown ids get a new UserFlow tagged with the current
     * user's id, and known ids reuse the cached one; for ids "a","b" with "a" cached, the old "a"
     * object and a new "b" are returned. Non-SUCCESS goes to onError, and a null response reaches
     * no callback.
     */
    private void handleUserFlowsResponse(JsonResponse response, Interactor.Callback<List<UserFlow>> callback) {
        if (response == null) {
            Log.w(logTag, "no response");
            return;
        }
        if (JsonResponse.ResponseCodeType.SUCCESS == response.getCodeType()) {
            List<UserFlow> list = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                String key = "user_flows";
                List<JsonResponseData> dataList = data.datasWithKey(key);
                if (dataList != null && !dataList.isEmpty()) {
                    for (JsonResponseData rsd : dataList) {
                        String flowId = rsd.stringValueWithKey("id");
                        UserFlow info = flowMap.get(flowId);
                        if (info == null) {
                            info = new UserFlow();
                            info.setObjectId(binderSdk.getUserId());
                            info.setId(flowId);
                            flowMap.put(flowId, info);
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

    /**
     * Pushed changes are grouped into lazily created lists; a null or non-SUCCESS push is ignored
     * entirely.
     */
    private void handleUserFlowsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(logTag, "no response");
            return;
        }
        if (JsonResponse.ResponseCodeType.SUCCESS == response.getCodeType()) {
            List<UserFlow> createdList = null;
            List<UserFlow> deletedList = null;
            List<UserFlow> updatedList = null;
            JsonResponseData data = response.getDatas();
            if (data != null) {
                String key = "user_flows";
                List<JsonResponseData> dataList = data.datasWithKey(key);
                if (dataList != null && !dataList.isEmpty()) {
                    for (JsonResponseData rsd : dataList) {
                        String flowId = rsd.stringValueWithKey("id");
                        String opr = rsd.stringValueWithKey("operation");
                        // ADD reuses a cached flow, so a flow already delivered by the initial
                        // list is reported as created with the same instance.
                        if ("ADD".equals(opr)) {
                            UserFlow info = flowMap.get(flowId);
                            if (info == null) {
                                info = new UserFlow();
                                info.setObjectId(binderSdk.getUserId());
                                info.setId(flowId);
                                flowMap.put(flowId, info);
                            }
                            if (createdList == null) {
                                createdList = new ArrayList<>();
                            }
                            createdList.add(info);
                        } else if ("UPDATE".equals(opr)) {
                            UserFlow info = flowMap.get(flowId);
                            if (info != null) {
                                if (updatedList == null) {
                                    updatedList = new ArrayList<>();
                                }
                                updatedList.add(info);
                            }
                        } else if ("DELETE".equals(opr)) {
                            // DELETE reports a flow only if it was cached; unknown ids are
                            // ignored.
                            UserFlow info = flowMap.remove(flowId);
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

            // Listeners fire in the order created, updated, deleted, and empty categories are
            // skipped.
            if (flowCallback != null) {
                if (createdList != null && !createdList.isEmpty()) {
                    flowCallback.onUserFlowsCreated(createdList);
                }
                if (updatedList != null && !updatedList.isEmpty()) {
                    flowCallback.onUserFlowsUpdated(updatedList);
                }
                if (deletedList != null && !deletedList.isEmpty()) {
                    flowCallback.onUserFlowsDeleted(deletedList);
                }
            }
        }
    }

}
