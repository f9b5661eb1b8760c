/*
 * Tracks the current user's agents in a map keyed by agent id and sends agent commands through the
 * binder SDK. init must run before subscribeAgents, because the subscription request and every
 * cached XeAgent take their object id from the stored user. subscribeAgents registers a listener
 * whose full-list replies go to handleRetrieveAgentsResponse and whose incremental replies go to
 * handleAgentsUpdate, which reports to the OnXeAgentCallback from init. The other requests are
 * one-shot: each gets a fresh random request id, names its target agent or entry by id and object
 * id, and answers through its own callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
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

/**
 * The XeAgentInteractor implementation.
 */
public class XeAgentInteractorImpl implements XeAgentInteractor {

    private static final String TAG = "XeAgentInteractorImpl";

    /**
     * Set only by init and used for incremental agent events; methods with a parameter of the same
     * name shadow it.
     */
    private OnXeAgentCallback callback;
    private MxBinderSdk binderSdk;
    /**
     * Non-null while a subscription listener is registered; it is also the request id of the
     * subscribing request.
     */
    private String subscribeId;
    private UserObject user;
    /**
     * Maps agent id to XeAgent with raw types. Only the subscription handlers fill it, and
     * subscribeAgents clears it before subscribing.
     */
    private Map agents = new HashMap();

    /**
     * This field is public and assignable, so getAgentDownloadLink returns whatever was last
     * stored here.
     */
    public static String AGENT_DOWNLOAD_URL = "";

    public XeAgentInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    private void unsubscribe() {
        if (!StringUtils2.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    @Override
    public void cleanup() {
        unsubscribe();
    }

    @Override
    public String getAgentDownloadLink() {
        return AGENT_DOWNLOAD_URL;
    }

    /**
     * Sends AGENT_REQUEST_UPLOAD_RESOURCE naming the agent and the entry and destination binder. A
     * null agent or entry, or an empty destBinderId, only logs a warning and returns without
     * calling the callback. A reply gives onCompleted(null) on success, or the response's error
     * code and description.
     */
    @Override
    public void importEntryTo(XeAgent agent, Entry entry, String destBinderId, final Interactor.Callback<Void> callback) {
        if(agent == null || entry == null) {
            Log.w(TAG,"<agent> or <entry> cannot be null!");
            return;
        }

        if(StringUtils2.isEmpty(destBinderId)) {
            Log.w(TAG,"<destBinderId> cannot be empty!");
            return;
        }

        JsonRequest req = new JsonRequest("AGENT_REQUEST_UPLOAD_RESOURCE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(agent.getId());
        req.setObjectId(agent.getObjectId());
        req.addDataItem("board_id", destBinderId);
        req.addDataItem("entry_id", entry.getId());

        Log.i(TAG, "importEntryTo(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if(callback != null) {
                        callback.onCompleted(null);
                    }
                }else {
                    if(callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Stores the user and the event callback without sending anything; it must run before
     * subscribeAgents.
     */
    @Override
    public void init(UserObject u, OnXeAgentCallback cb) {
        user = u;
        callback = cb;
    }

    /**
     * Sends AGENT_REQUEST_LIST_FOLDER addressed by the agent's id and object id. Success hands
     * back the same agent object, not folder contents. A null agent only logs a warning and
     * returns without calling the callback.
     */
    @Override
    public void listAgentRootFolder(final XeAgent agent, final OnListAgentRootFolderCallback callback) {
        if(agent == null){
            Log.w(TAG,"<agent> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("AGENT_REQUEST_LIST_FOLDER");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(agent.getId());
        req.setObjectId(agent.getObjectId());

        Log.i(TAG, "listAgentRootFolder(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if(callback != null) {
                        callback.onListAgentRootFolderRequestSuccess(agent);
                    }
                }else {
                    if(callback != null) {
                        callback.onListAgentRootFolderRequestFailed(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });

    }

    /**
     * Sends the same request type as listAgentRootFolder but addressed by the entry's id and
     * object id, and success hands back the entry.
     */
    @Override
    public void listFolder(final Entry entry, final OnListFolderCallback callback) {
        if(entry == null){
            Log.w(TAG,"<entry> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("AGENT_REQUEST_LIST_FOLDER");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(entry.getId());
        req.setObjectId(entry.getObjectId());

        Log.i(TAG, "listFolder(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if(callback != null) {
                        callback.onListFolderRequestSuccess(entry);
                    }
                }else {
                    if(callback != null) {
                        callback.onListFolderRequestFailed(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });

    }

    @Override
    public void refreshAgentRootFolder(XeAgent agent) {
    }

    @Override
    public void refreshFolder(XeAgent agent, Entry entry) {
    }

    @Override
    public void clearPasscode(XeAgent agent) {
    }

    /**
     * An empty passcode is rejected before a null agent is checked, and either case only logs a
     * warning. The reply is only logged, so the caller gets no success or failure signal.
     */
    @Override
    public void setPasscode(XeAgent agent, String passCode) {
        if(StringUtils2.isEmpty(passCode)){
            Log.w(TAG,"<passcode> cannot be empty!");
            return;
        }
        if(agent == null) {
            Log.w(TAG,"<agent> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("AGENT_REQUEST_SET_PASSCODE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(agent.getId());
        req.setObjectId(agent.getObjectId());
        req.addDataItem("passcode", passCode);

        // the request carries the passcode, so only the agent id is logged
        Log.i(TAG, "setPasscode(), agentId={}", agent.getId());

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                Log.i(TAG, "setPasscode(), response={}", response);

            }
        });

    }

    /**
     * Drops any earlier subscription, registers a listener under a new random id, then sends a
     * long, subscribing RETRIEVE_LIST for property agents under the user's object id. onExecute
     * replies fill the map and report to this method's callback. onResponse replies go to
     * handleAgentsUpdate and the field callback. If init has not set user, getObjectId throws
     * NullPointerException.
     */
    @Override
    public void subscribeAgents(final Interactor.Callback<List<XeAgent>> callback) {
        unsubscribe();
        agents.clear();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        subscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(subscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String reqId) {
                handleRetrieveAgentsResponse(response, callback);
            }

            @Override
            public void onResponse(final JsonResponse response, String reqId) {
                handleAgentsUpdate(response);
            }
        });

        // The request id must equal the id the listener was registered under, which ties the
        // replies to that listener.
        req.setRequestId(subscribeId);
        req.setObjectId(user.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "agents");

        Log.i(TAG, "subscribeAgents(), req={}", req);

        binderSdk.sendLongRequest(req);
    }

    /**
     * Adds one XeAgent per listed id, replacing any cached agent with that id and stamping it with
     * the user's object id. On success the callback gets a new ArrayList copy of every cached
     * agent, including those from earlier replies. On failure it gets the response's error code
     * and description, and a null response only logs.
     */
    private void handleRetrieveAgentsResponse(JsonResponse response, Interactor.Callback callback) {
        if(response == null) {
            Log.w(TAG,"no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> resources = data.datasWithKey("agents");
                if (resources != null) {
                    for (JsonResponseData resData : resources) {
                        String agentId = resData.stringValueWithKey("id");
                        XeAgent agent = new XeAgent();
                        agent.setId(agentId);
                        agent.setObjectId(user.getObjectId());
                        agents.put(agentId, agent);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(new ArrayList<XeAgent>(agents.values()));
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * ADD reuses or creates and caches an agent. UPDATE reports only cached ids. DELETE removes
     * the id and reports it only if it was cached. Events fire in the order created, updated,
     * deleted, each only when its list is non-empty and the reply carried data. Example: ADD a1
     * with a2 not cached and DELETE a2 calls only onAgentsCreated([a1]).
     */
    private void handleAgentsUpdate(JsonResponse response) {
        if(response == null) {
            Log.w(TAG,"no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<XeAgent> updatedAgents = new ArrayList<>();
            List<XeAgent> newAgents = new ArrayList<>();
            List<XeAgent> delAgents = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> resources = data.datasWithKey("agents");
                if (resources != null) {
                        for (JsonResponseData resData : resources) {
                            final String agentId = resData.stringValueWithKey("id");
                            String state = resData.stringValueWithKey("operation");
                            if("ADD".equals(state)) {
                                XeAgent agent = (XeAgent) agents.get(agentId);
                                if (agent == null) {
                                    agent = new XeAgent();
                                    agent.setId(agentId);
                                    agent.setObjectId(user.getObjectId());
                                    agents.put(agentId, agent);
                                }
                                newAgents.add(agent);

                            }else if("UPDATE".equals(state)){
                                XeAgent agent = (XeAgent) agents.get(agentId);
                                if (agent != null) {
                                    updatedAgents.add(agent);
                                }
                            }else if ("DELETE".equals(state)){
                                XeAgent agent = (XeAgent) agents.remove(agentId);
                                if (agent != null) {
                                    delAgents.add(agent);
                                }
                            }
                        }
                }
                if (callback != null) {
                    if(!newAgents.isEmpty()) {
                        callback.onAgentsCreated(newAgents);
                    }
                    if(!updatedAgents.isEmpty()) {
                        callback.onAgentsUpdated(updatedAgents);
                    }
                    if(!delAgents.isEmpty()) {
                        callback.onAgentsDeleted(delAgents);
                    }
                }
            }
        }
    }
}
