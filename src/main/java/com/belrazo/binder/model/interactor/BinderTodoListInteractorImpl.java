package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.util.TodoFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;
import text.AccountTextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BinderTodoListInteractorImpl implements BinderTodoListInteractor {
    private static final String LOG_TAG = BinderTodoListInteractorImpl.class.getSimpleName();
    private MxBinderSdk sdk;
    /**
     * Id of the current subscription, which also serves as its request id; null when no
     * subscription is registered.
     */
    private String subscribeId;
    private Map todoMap = new HashMap();
    private BinderObject binder;
    /**
     * Receives the pushed created, updated and deleted events; this is separate from the per-call
     * callbacks passed to the retrieve methods and to subscribe.
     */
    private BinderTodoListInteractor.OnBinderTodoCallback callback;

    public BinderTodoListInteractorImpl() {
        this.sdk = SdkFactory.getBinderSdk();
    }

    @Override
    public void init(BinderObject binder, BinderTodoListInteractor.OnBinderTodoCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void cleanup() {
        unsubscribe();
        callback = null;
    }

    @Override
    public void retrieveAllTodoList(Interactor.Callback<List<AbsTodo>> callback) {
        // All three retrieve methods build the same request and differ only in the filter; each
        // parses through parseTodoList, so their results share cached instances.
        final JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        req.addDataItem("property", "todos");
        Log.i(LOG_TAG, "retrieveAllTodoList(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String reqId) {
                parseTodoList(jsonResponse, callback);
            }
        });
    }

    @Override
    public void retrieveCompletedTodoList(Interactor.Callback<List<AbsTodo>> callback) {
        final JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        req.addDataItem("property", "todos");
        req.addFilter("is_complete");
        Log.i(LOG_TAG, "retrieveCompletedTodoList(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String reqId) {
                parseTodoList(jsonResponse, callback);
            }
        });
    }

    @Override
    public void retrieveOpenedTodoList(Interactor.Callback<List<AbsTodo>> callback) {
        final JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        req.addDataItem("property", "todos");
        req.addFilter("is_open");
        Log.i(LOG_TAG, "retrieveOpenedTodoList(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String reqId) {
                parseTodoList(jsonResponse, callback);
            }
        });
    }

    @Override
    public void moveTodo(final AbsTodo todo, AbsTodo beforeTodo, final Interactor.Callback<Void> callback) {
        if (todo == null) {
            Log.w(LOG_TAG, "moveTodo(), <todo> cannot be null");
            return;
        }
        JsonRequest req = new JsonRequest("BOARD_REORDER_TODO");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        req.addDataItem("src_todo", todo.getId());
        if (beforeTodo != null) {
            req.addDataItem("before_todo", beforeTodo.getId());
        }
        Log.i(LOG_TAG, "moveTodo(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String reqId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        // The callback is typed Void, so success completes with null.
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void moveTodo(final BinderTodo todo, UserBinder userBinder, final Interactor.Callback<Void> callback) {
    }

    @Deprecated
    @Override
    public void createTodo(String title, String note, List<String> mentionedUserIds, final Interactor.Callback<BinderTodo> callback) {
        // Unlike the other methods, an empty title throws IllegalArgumentException at once, before
        // any request is built.
        if (StringUtils2.isEmpty(title)) {
            throw new IllegalArgumentException("<title> must not be empty");
        }
        JsonRequest req = new JsonRequest("CREATE_TODO");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        req.addDataItem("name", title);
        // The note and the mention list are added only when they are non-empty.
        if (!StringUtils2.isEmpty(note)) {
            req.addDataItem("note", note);
        }
        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        Log.i(LOG_TAG, "createTodo(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String reqId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderTodo binderTodo = null;
                    JsonResponseData datas = jsonResponse.getDatas();
                    if (datas != null) {
                        String todoId = datas.stringValueWithKey("todo_id");
                        binderTodo = new BinderTodo();
                        binderTodo.setId(todoId);
                        binderTodo.setObjectId(binder.getObjectId());
                    }
                    if (callback != null) {
                        callback.onCompleted(binderTodo);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void subscribe(final Interactor.Callback<List<AbsTodo>> callback) {
        // Dropping any earlier subscription first keeps this object down to one registered
        // listener.
        unsubscribe();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        subscribeId = UUID.randomUUID().toString();
        // The listener is registered under subscribeId before sendLongRequest runs, so it is in
        // place before any reply can arrive.
        sdk.registerSubscribeListener(subscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String reqId) {
                // Pushed changes go to applyTodoUpdates, which reports through the callback field
                // set by init, not through this method's parameter.
                applyTodoUpdates(jsonResponse);
            }

            @Override
            public void onExecute(JsonResponse jsonResponse, String reqId) {
                // The first full listing goes to the callback passed to subscribe, through the
                // same parsing as the one-shot retrieves.
                parseTodoList(jsonResponse, callback);
            }
        });
        req.setRequestId(subscribeId);
        req.setObjectId(binder.getObjectId());
        // The request is flagged as a subscription and sent as a long request, so replies keep
        // arriving through the registered listener until unsubscribe.
        req.setSubscribe(true);
        req.addDataItem("property", "todos");
        Log.i(LOG_TAG, "subscribe(), req={}", req);
        sdk.sendLongRequest(req);
    }

    private void parseTodoList(JsonResponse jsonResponse, Interactor.Callback callback) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<AbsTodo> todoList = new ArrayList<>();
            String[] presetWorkerIds = jsonResponse.stringArrayValueWithKey("data");
            if (presetWorkerIds != null) {
                for (String s : presetWorkerIds) {
                    AbsTodo todo = (AbsTodo) todoMap.get(s);
                    if (todo == null) {
                        String todoType = sdk.getPropertyStringValue(binder.getObjectId(), s, "todo_type");
                        todo = TodoFactory.newTodo(todoType);
                        todo.setId(s);
                        todo.setObjectId(binder.getObjectId());
                        todoMap.put(s, todo);
                    }
                    todoList.add(todo);
                }
            }
            if (callback != null) {
                callback.onCompleted(todoList);
            }
        } else {
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }

    private void applyTodoUpdates(JsonResponse jsonResponse) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<AbsTodo> addTodos = null;
            List<AbsTodo> updateTodos = null;
            List<AbsTodo> deleteTodos = null;

            JsonResponseData datas = jsonResponse.getDatas();
            List<JsonResponseData> datasList = (datas != null) ? datas.datasWithKey("todos") : null;
            if (datasList != null && !datasList.isEmpty()) {
                for (JsonResponseData data : datasList) {
                    String todoId = data.stringValueWithKey("id");
                    String todoType = sdk.getPropertyStringValue(binder.getObjectId(), todoId, "todo_type");
                    String operation = data.stringValueWithKey("operation");
                    // 1) ADD
                    if ("ADD".equals(operation)) {
                        // An ADD for an id already cached reuses that instance instead of building
                        // a new one.
                        AbsTodo todo = (AbsTodo) todoMap.get(todoId);
                        if (todo == null) {
                            todo = TodoFactory.newTodo(todoType);
                            todo.setId(todoId);
                            todo.setObjectId(binder.getObjectId());
                            todoMap.put(todoId, todo);
                        }
                        if (addTodos == null) {
                            addTodos = new ArrayList<>();
                        }
                        addTodos.add(todo);
                    }
                    // 2) UPDATE
                    else if ("UPDATE".equals(operation)) {
                        AbsTodo todo = (AbsTodo) todoMap.get(todoId);
                        if (todo != null) {
                            if (updateTodos == null) {
                                updateTodos = new ArrayList<>();
                            }
                            updateTodos.add(todo);
                        }
                    }
                    // 3) DELETE
                    else if ("DELETE".equals(operation)) {
                        // remove returns null for an unknown id, so an unknown or repeated DELETE
                        // is not reported.
                        AbsTodo todo = (AbsTodo) todoMap.remove(todoId);
                        if (todo != null) {
                            if (deleteTodos == null) {
                                deleteTodos = new ArrayList<>();
                            }
                            deleteTodos.add(todo);
                        }
                    }
                }
            }

            // Fire todo list update events
            if (callback != null) {
                // Events fire in the order created, updated, deleted; for example, ADD "a" then
                // DELETE "a" in one batch reports created [a] and then deleted [a]. The cache
                // changes apply even when no callback is set.
                if (addTodos != null && !addTodos.isEmpty()) {
                    callback.onTodoListCreated(addTodos);
                }
                if (updateTodos != null && !updateTodos.isEmpty()) {
                    callback.onTodoListUpdated(updateTodos);
                }
                if (deleteTodos != null && !deleteTodos.isEmpty()) {
                    callback.onTodoListDeleted(deleteTodos);
                }
            }
        }
    }

    private void unsubscribe() {
        // The guard makes a repeated call, or a call before any subscribe, do nothing.
        if (!StringUtils2.isEmpty(subscribeId)) {
            sdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }
}
