/*
 * Keeps a live list of an organisation's group binders over a long-running subscription. init must
 * run first, because it sets the org id, the listener and the SDK. subscribe then registers a
 * listener and sends a subscribed RETRIEVE_LIST request for the boards property. The first reply
 * rebuilds binderMap and goes to the per-call callback. Later pushes patch binderMap and are
 * reported through the listener passed to init. Calling cleanup, or calling subscribe again,
 * unregisters the listener.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.GroupBinder;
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
import java.util.UUID;

public class GroupBindersInteractorImpl implements GroupBindersInteractor {
    private static final String logTag = "GroupBindersInteractorImpl";
    private MxBinderSdk binderSdk;
    /**
     * Id shared by the request and its subscribe listener. It is null when no subscription is
     * active.
     */
    private String subscribeRequestId;
    private String orgId;
    /**
     * Maps a board id to its GroupBinder and is the single source of the objects handed to both
     * callbacks. It is rebuilt on the initial reply and patched by later updates.
     */
    private Map<String, GroupBinder> binderMap;
    /**
     * Listener for pushed changes. It is separate from the one-off callback passed to subscribe.
     */
    private OnGroupBinderCallback callback;

    public GroupBindersInteractorImpl() {
        this.binderMap = new HashMap();
    }

    @Override
    public void init(String orgId, OnGroupBinderCallback callback) {
        // A null org id fails here at once rather than producing requests that have no object id.
        if (orgId == null) {
            throw new IllegalArgumentException("Org id cannot be null!");
        } else {
            this.orgId = orgId;
            this.callback = callback;
            this.binderSdk = SdkFactory.getBinderSdk();
        }
    }

    @Override
    public void subscribe(Interactor.Callback<List<GroupBinder>> callback) {
        // Any previous listener is dropped first, so only one subscription per instance receives
        // pushes.
        this.clearSubscription();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        this.subscribeRequestId = UUID.randomUUID().toString();
        // The listener is registered before the request is sent, so no reply can arrive before a
        // handler is in place. onExecute receives the initial reply, and onResponse receives each
        // later push.
        this.binderSdk.registerSubscribeListener(this.subscribeRequestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse resp, String errorMsg) {
                GroupBindersInteractorImpl.this.handleRetrieveListResponse(resp, callback);
            }

            @Override
            public void onResponse(JsonResponse resp, String subscribeId) {
                GroupBindersInteractorImpl.this.handleRetrieveListUpdates(resp);
            }
        });
        // Reusing the listener's id as the request id is what ties the replies to that listener.
        req.setRequestId(this.subscribeRequestId);
        req.setObjectId(this.orgId);
        req.setSubscribe(true);
        req.addDataItem("property", "boards");
        Log.i(logTag, "subscribe(), req={}", req);
        this.binderSdk.sendLongRequest(req);
    }

    @Override
    public void cleanup() {
        this.clearSubscription();
    }

    private void handleRetrieveListResponse(JsonResponse resp, Interactor.Callback callback) {
        if (resp == null) {
            Log.w(logTag, "handleRetrieveListResponse(), no response");
        } else {
            if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                // Clearing first makes the map mirror exactly the boards in this reply. Earlier
                // GroupBinder instances are dropped, and a duplicate id within the reply keeps its
                // first instance.
                this.binderMap.clear();
                JsonResponseData datas = resp.getDatas();
                List binderList = datas.datasWithKey("boards");
                if (binderList != null) {
                    Iterator iterator = binderList.iterator();

                    while (iterator.hasNext()) {
                        JsonResponseData binder = (JsonResponseData) iterator.next();
                        String boardId = binder.stringValueWithKey("id");
                        GroupBinder existing = this.binderMap.get(boardId);
                        if (existing == null) {
                            GroupBinder groupBinder = new GroupBinder(this.binderSdk, this.orgId, boardId);
                            this.binderMap.put(boardId, groupBinder);
                        }
                    }
                }

                if (callback != null) {
                    // The callback receives a copy of the map's values in HashMap order, so later
                    // changes to binderMap do not alter the delivered list.
                    ArrayList binders = new ArrayList(this.binderMap.values());
                    callback.onCompleted(binders);
                }
            } else if (callback != null) {
                callback.onError(resp.getErrorCode(), resp.getErrorDescription());
            }

        }
    }

    /**
     * Handles pushes in one of two shapes: an event list, or a boards list whose entries each
     * carry an operation. A push that has an event key is never read for boards.
     */
    private void handleRetrieveListUpdates(JsonResponse resp) {
        if (resp == null) {
            Log.w(logTag, "handleRetrieveListUpdates(), no response");
        } else {
            if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                JsonResponseData datas = resp.getDatas();
                if (datas != null && datas.hasKey("event")) {
                    List events = datas.datasWithKey("event");
                    if (events != null) {
                        Iterator eventIterator = events.iterator();

                        while (eventIterator.hasNext()) {
                            JsonResponseData eventData = (JsonResponseData) eventIterator.next();
                            if ("GROUP_BOARD_UPDATE".equals(eventData.stringValueWithKey("name"))) {
                                String boardId = eventData.stringValueWithKey("group_board_id");
                                // An id that is not in binderMap yields null, and that null is
                                // passed to onLastFeedUpdated as-is.
                                GroupBinder binder = (GroupBinder) this.binderMap.get(boardId);
                                if (this.callback != null) {
                                    this.callback.onLastFeedUpdated(binder);
                                }
                            }
                        }
                    }
                } else if (datas != null) {
                    List boards = datas.datasWithKey("boards");
                    ArrayList updateBinders = new ArrayList();
                    ArrayList addBinders = new ArrayList();
                    ArrayList deleteBinders = new ArrayList();
                    if (boards != null) {
                        Iterator boardIterator = boards.iterator();

                        while (boardIterator.hasNext()) {
                            JsonResponseData boardData = (JsonResponseData) boardIterator.next();
                            String boardId = boardData.stringValueWithKey("id");
                            String op = boardData.stringValueWithKey("operation");
                            // ADD reuses the existing instance when the id is already known, so a
                            // repeated ADD reports the same object again.
                            if ("ADD".equals(op)) {
                                GroupBinder addedBinder = (GroupBinder) this.binderMap.get(boardId);
                                if (addedBinder == null) {
                                    addedBinder = new GroupBinder(this.binderSdk, this.orgId, boardId);
                                    this.binderMap.put(boardId, addedBinder);
                                }

                                addBinders.add(addedBinder);
                            } else if ("UPDATE".equals(op)) {
                                GroupBinder updatedBinder = (GroupBinder) this.binderMap.get(boardId);
                                if (updatedBinder != null) {
                                    updateBinders.add(updatedBinder);
                                }
                            } else if ("DELETE".equals(op)) {
                                GroupBinder deletedBinder = (GroupBinder) this.binderMap.remove(boardId);
                                if (deletedBinder != null) {
                                    deleteBinders.add(deletedBinder);
                                }
                            }
                        }
                    }

                    // Listener calls follow a fixed order: created, then updated, then deleted,
                    // and each fires only when its list is non-empty. For a push with two ADDs and
                    // one DELETE of an unknown id, only onGroupBindersCreated fires, with two
                    // binders.
                    if (this.callback != null) {
                        if (!addBinders.isEmpty()) {
                            this.callback.onGroupBindersCreated(addBinders);
                        }

                        if (!updateBinders.isEmpty()) {
                            this.callback.onGroupBindersUpdated(updateBinders);
                        }

                        if (!deleteBinders.isEmpty()) {
                            this.callback.onGroupBindersDeleted(deleteBinders);
                        }
                    }
                }
            }

        }
    }

    /**
     * Only the local listener is unregistered. The id is then cleared, so a second call does
     * nothing.
     */
    private void clearSubscription() {
        if (!StringUtils2.isEmpty(this.subscribeRequestId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeRequestId);
            this.subscribeRequestId = null;
        }

    }
}
