/*
 * Keeps one flow in a binder in sync with the server through MxBinderSdk, and sends that flow's
 * edit requests. init must run first, because every request reads the flow's ids from the stored
 * BinderFlow. Each subscribe method makes a UUID, registers a listener under it and sends a long
 * request with the same id. The listener's onExecute result goes to the caller's callback as a
 * full list. Later onResponse pushes go to a handler that reads per-item ADD, UPDATE and DELETE
 * operations and calls the matching change callback. Entities are cached by server id in one map
 * per kind, so repeat responses hand back the same instances, and cleanup unregisters every live
 * subscription.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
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

/**
 * Holds at most one live subscription of each kind, tracked by its id field. Calling a subscribe
 * method again replaces the earlier listener of that kind rather than adding a second one.
 */
public class BinderFlowInteractorImpl implements BinderFlowInteractor {
    private static final String TAG = "BinderFlowInteractorImpl";
    /**
     * Taken from SdkFactory once, when the instance is built; every request and every listener
     * registration below goes through this one SDK object.
     */
    private final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Set only by init; almost every method dereferences it without a check, so calling anything
     * before init throws a NullPointerException.
     */
    private BinderFlow binderFlow;
    /**
     * Carries only the flow's binder id as its object id; the upload path uses it for the
     * FileImportInteractor and for the upload request's object id.
     */
    private BinderObject binderObject;
    private OnBinderFlowCallback binderFlowCallback;
    /**
     * Non-null only while the flow subscription is live; the same string is the long request's id
     * and the key under which its listener is registered.
     */
    private String flowSubscribeId;
    /**
     * The activities, references, checklists, checklist tasks and checklist templates
     * subscriptions each keep their own id the same way, so each can be replaced or cancelled on
     * its own.
     */
    private String activitiesSubscribeId;
    private String referencesSubscribeId;
    private String checklistsSubscribeId;
    private String checklistTasksSubscribeId;
    private String checklistTemplatesSubscribeId;
    /**
     * These three listeners get the added, updated and deleted lists built from activity,
     * checklist and checklist task pushes; any of them may be null.
     */
    private OnFlowActivityCallback activityCallback;
    private OnFlowChecklistCallback checklistCallback;
    private OnChecklistTaskCallback checklistTaskCallback;
    /**
     * Caches activities by server id, so the initial list and later pushes share one BinderFeed
     * instance per id; entries are removed only by DELETE pushes, never by cleanup.
     */
    private Map<String, BinderFeed> activityMap = new HashMap<>();
    /**
     * Checklists, tasks and templates are cached the same way, one instance per id, filled by list
     * responses and ADD pushes and pruned by DELETE pushes.
     */
    private Map<String, BinderChecklist> checklistMap = new HashMap<>();
    private Map<String, ChecklistTask> checklistTaskMap = new HashMap<>();
    private Map<String, ChecklistTemplate> checklistTemplateMap = new HashMap<>();
    /**
     * Caches flow references by id; the list response reports only the cached references whose
     * file list is non-empty.
     */
    private Map<String, FlowReference> referenceMap = new HashMap<>();

    /**
     * Stores the flow and the four listeners and builds the BinderObject; it sends nothing, so
     * subscriptions start only when a subscribe method is called.
     */
    @Override
    public void init(BinderFlow binderFlow, OnBinderFlowCallback binderFlowCallback,
                     OnFlowActivityCallback activityCallback,
                     OnFlowChecklistCallback checkListCallback,
                     OnChecklistTaskCallback checklistTaskCallback) {
        this.binderFlow = binderFlow;
        // A new BinderObject whose object id is the flow's binder id, not the flow's own object
        // id; uploads address the request through this value.
        this.binderObject = new BinderObject();
        this.binderObject.setObjectId(binderFlow.getBinderId());
        this.binderFlowCallback = binderFlowCallback;
        this.activityCallback = activityCallback;
        this.checklistCallback = checkListCallback;
        this.checklistTaskCallback = checklistTaskCallback;
    }

    /**
     * Opens the live subscription to the flow's own events. The callback hears only whether the
     * subscription was set up; the events that follow go through binderFlowCallback.
     */
    @Override
    public void subscribe(final Interactor.Callback<Void> callback) {
        // Drops any earlier flow subscription first, so at most one flow listener stays registered
        // and the old one stops firing.
        unsubscribeFlow();

        // A new random id for each subscription; it keys the listener and is also the id of the
        // request sent below.
        flowSubscribeId = UUID.randomUUID().toString();
        // Registered before the request goes out, so the first reply for this id already finds a
        // listener.
        binderSdk.registerSubscribeListener(flowSubscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse jsonResponse, String requestId) {
                // Any code type other than SUCCESS counts as a failed subscription and passes the
                // error code and description on, if a callback was given.
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else if (callback != null) {
                    callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                }
            }

            // Later pushes on this subscription do not touch the setup callback; they are turned
            // into binderFlowCallback events.
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                handleUpdate(jsonResponse);
            }
        });

        // The request names the flow by item id and object id; setSubscribe marks it as a lasting
        // subscription rather than a one-time fetch.
        JsonRequest req = new JsonRequest("SUBSCRIBE_BOARD_FLOW");
        req.setRequestId(flowSubscribeId);
        req.setSubscribe(true);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        Log.i(TAG, "subscribe(), request={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Sorts one pushed response into flow events. Only SUCCESS responses holding an "event" list
     * are read, each entry is matched by its "name" string, and unknown names are skipped.
     */
    private void handleUpdate(JsonResponse jsonResponse) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null && resData.hasKey("event")) {
                List<JsonResponseData> events = resData.datasWithKey("event");
                if (events != null) {
                    // Events are handled in list order, so a push holding FLOW_UPDATED then
                    // FLOW_DELETED calls onBinderFlowUpdated and then onBinderFlowDeleted.
                    for (JsonResponseData e : events) {
                        String name = e.stringValueWithKey("name");
                        if ("FLOW_UPDATED".equals(name)) {
                            if (binderFlowCallback != null) {
                                binderFlowCallback.onBinderFlowUpdated();
                            }
                        } else if ("FLOW_DELETED".equals(name)) {
                            if (binderFlowCallback != null) {
                                binderFlowCallback.onBinderFlowDeleted();
                            }
                        } else if ("FLOW_SET_BOOKMARK_UPDATE".equals(name)) {
                            if (binderFlowCallback != null) {
                                binderFlowCallback.onBinderFlowUpdated();
                            }
                        } else if ("FLOW_TODO_UPDATED".equals(name)) {
                            if (binderFlowCallback != null) {
                                binderFlowCallback.onFlowTodoUpdated();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the flow's activities and keeps listening for changes to them. The first answer goes
     * to callback as a full list; later pushes reach activityCallback.
     */
    @Override
    public void subscribeActivities(final Interactor.Callback<List<BinderFeed>> callback) {
        Log.i(TAG, "subscribeActivities");
        // Replaces any earlier activities subscription so two listeners never update activityMap
        // at once.
        unsubscribeActivities();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        activitiesSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(activitiesSubscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse jsonResponse, String requestId) {
                handleActivitiesResponse(jsonResponse, callback);
            }

            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                handleActivitiesUpdate(jsonResponse);
            }
        });

        req.setRequestId(activitiesSubscribeId);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.setSubscribe(true);
        // The "property" item picks which list of the flow RETRIEVE_LIST returns; the same request
        // name with other property values serves references, checklists, tasks and templates.
        req.addDataItem("property", "activities");
        Log.i(TAG, "subscribeActivities(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Same shape as subscribeActivities, but for the flow's references; change pushes are reported
     * to binderFlowCallback as attachment events, not to a separate listener.
     */
    @Override
    public void subscribeReferences(final Interactor.Callback<List<FlowReference>> callback) {
        Log.i(TAG, "subscribeReferences");
        unsubscribeReferences();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        referencesSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(referencesSubscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse jsonResponse, String requestId) {
                handleReferencesResponse(jsonResponse, callback);
            }

            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                handleReferencesUpdate(jsonResponse);
            }
        });

        req.setRequestId(referencesSubscribeId);
        req.setObjectId(binderFlow.getObjectId());
        req.setItemId(binderFlow.getId());
        req.setSubscribe(true);
        // Asks for the "references" list of the same flow item.
        req.addDataItem("property", "references");
        Log.i(TAG, "subscribeReferences(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Subscribes to the flow's checklists. The initial list goes to callback; ADD, UPDATE and
     * DELETE pushes go to checklistCallback.
     */
    @Override
    public void subscribeChecklists(final Interactor.Callback<List<BinderChecklist>> callback) {
        Log.i(TAG, "subscribeChecklists");
        unsubscribeChecklists();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        checklistsSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(checklistsSubscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse jsonResponse, String requestId) {
                handleChecklistsResponse(jsonResponse, callback);
            }

            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                handleChecklistsUpdate(jsonResponse);
            }
        });

        req.setRequestId(checklistsSubscribeId);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "checklists");
        Log.i(TAG, "subscribeChecklists(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Subscribes to the tasks of one checklist. Only one task subscription is kept, so subscribing
     * to a second checklist drops the first one.
     */
    @Override
    public void subscribeChecklistTasks(BinderChecklist checklist, final Interactor.Callback<List<ChecklistTask>> callback) {
        Log.i(TAG, "subscribeChecklistTasks");
        // Returns before unsubscribing, so a null checklist leaves any current task subscription
        // running and sends no request.
        if (checklist == null) {
            Log.w(TAG, "subscribeChecklistTasks: <checklist> must not be null!");
            return;
        }
        // Done only after the null check, so the old task listener is dropped only when a new one
        // is really about to replace it.
        unsubscribeChecklistTasks();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        checklistTasksSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(checklistTasksSubscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse jsonResponse, String requestId) {
                handleChecklistTasksResponse(jsonResponse, callback);
            }

            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                handleTaskUpdate(jsonResponse);
            }
        });

        req.setRequestId(checklistTasksSubscribeId);
        // The item and object ids come from the checklist, not the flow, because this list belongs
        // to that checklist.
        req.setItemId(checklist.getId());
        req.setObjectId(checklist.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "checklist_tasks");
        Log.i(TAG, "subscribeChecklistTasks(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Subscribes to checklist templates. They are stored at binder level, so the request is aimed
     * at the binder rather than the flow item.
     */
    @Override
    public void subscribeChecklistTemplates(final Interactor.Callback<List<ChecklistTemplate>> callback) {
        Log.i(TAG, "subscribeChecklistTemplates");
        unsubscribeChecklistTemplates();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        checklistTemplatesSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(checklistTemplatesSubscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse jsonResponse, String requestId) {
                handleChecklistTemplatesResponse(jsonResponse, callback);
            }

            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                handleChecklistTemplatesUpdate(jsonResponse);
            }
        });

        req.setRequestId(checklistTemplatesSubscribeId);
        // Only the binder id is set, with no item id; the templates are listed for the whole
        // binder, not for one flow.
        req.setObjectId(binderFlow.getBinderId());
        req.setSubscribe(true);
        req.addDataItem("property", "checklist_templates");
        Log.i(TAG, "subscribeChecklistTemplates(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * Turns the initial template list into ChecklistTemplate objects, reusing cached ones, and
     * hands the list to callback; a null response is only logged and leaves callback uncalled.
     */
    private void handleChecklistTemplatesResponse(JsonResponse jsonResponse, Interactor.Callback<List<ChecklistTemplate>> callback) {

        if (jsonResponse == null) {
            Log.w(TAG, "no response");
            return;
        }
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<ChecklistTemplate> templates = new ArrayList<ChecklistTemplate>();
            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                // A missing "checklist_templates" key or missing data still ends in onCompleted
                // with an empty list, not an error.
                List<JsonResponseData> template_list = resData.datasWithKey("checklist_templates");
                if (template_list != null) {
                    for (JsonResponseData td : template_list) {
                        String id = td.stringValueWithKey("id");
                        // Reuses the cached template for an id that was seen before, so the caller
                        // gets the same object every time; a new id gets a bare template with just
                        // id and binder id.
                        ChecklistTemplate template = checklistTemplateMap.get(id);
                        if (template == null) {
                            template = new ChecklistTemplate();
                            template.setId(id);
                            template.setObjectId(binderFlow.getBinderId());
                            checklistTemplateMap.put(id, template);
                        }
                        // The result follows the server's order and holds one entry per received
                        // item, so a repeated id appears twice but as the same instance.
                        templates.add(template);
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(templates);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    /**
     * Keeps checklistTemplateMap in step with pushed template changes; each entry's "operation"
     * string decides whether the template is added, looked up or removed.
     */
    private void handleChecklistTemplatesUpdate(JsonResponse jsonResponse) {
        if (jsonResponse == null) {
            Log.w(TAG, "handleActivitiesUpdate(), no response content!");
            return;
        }
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<ChecklistTemplate> addedTemplates = new ArrayList<>();
            List<ChecklistTemplate> updatedTemplates = new ArrayList<>();
            List<ChecklistTemplate> deletedTemplates = new ArrayList<>();
            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> template_list = resData.datasWithKey("checklist_templates");
                if (template_list != null) {
                    for (JsonResponseData td : template_list) {
                        String id = td.stringValueWithKey("id");
                        String operation = td.stringValueWithKey("operation");

                        // ADD creates and caches a template only if the id is not known yet, so a
                        // repeated ADD keeps the existing instance.
                        if ("ADD".equals(operation)) {
                            ChecklistTemplate template = checklistTemplateMap.get(id);
                            if (template == null) {
                                template = new ChecklistTemplate();
                                template.setId(id);
                                template.setObjectId(binderFlow.getBinderId());
                                checklistTemplateMap.put(id, template);
                            }
                            addedTemplates.add(template);
                        } else if ("UPDATE".equals(operation)) {
                            ChecklistTemplate template = checklistTemplateMap.get(id);
                            if (template != null) {
                                updatedTemplates.add(template);
                            }
                        } else if ("DELETE".equals(operation)) {
                            ChecklistTemplate template = checklistTemplateMap.remove(id);
                            if (template != null) {
                                deletedTemplates.add(template);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the flow subscription: it sends an UNSUBSCRIBE_BOARD_FLOW request, then unregisters the
     * listener and clears the id. It does nothing when no flow subscription is live.
     */
    private void unsubscribeFlow() {
        if (StringUtils2.isNotEmpty(flowSubscribeId)) {
            JsonRequest req = new JsonRequest("UNSUBSCRIBE_BOARD_FLOW");
            // This request names only the object id and uses its own new request id, not the
            // subscription id.
            req.setObjectId(binderFlow.getObjectId());
            req.setRequestId(UUID.randomUUID().toString());
            // No response listener is passed, so the result of the unsubscribe request is never
            // looked at.
            binderSdk.sendRequest(req, null);
            binderSdk.unregisterSubscribeListener(flowSubscribeId);
            // Clearing the id makes a second call a no-op, which lets subscribe and cleanup both
            // call this freely.
            flowSubscribeId = null;
        }

    }

    /**
     * Unregisters the template listener and forgets its id; unlike the flow case, no unsubscribe
     * request is sent, and cached templates stay in the map.
     */
    private void unsubscribeChecklistTemplates() {
        if (StringUtils2.isNotEmpty(checklistTemplatesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistTemplatesSubscribeId);
            checklistTemplatesSubscribeId = null;
        }
    }

    /**
     * Unregisters the checklist task listener only; checklistTaskMap keeps its entries for the
     * next subscription.
     */
    private void unsubscribeChecklistTasks() {
        if (StringUtils2.isNotEmpty(checklistTasksSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistTasksSubscribeId);
            checklistTasksSubscribeId = null;
        }
    }

    /**
     * Unregisters the checklist listener and clears its id so a later call does nothing.
     */
    private void unsubscribeChecklists() {
        if (StringUtils2.isNotEmpty(checklistsSubscribeId)) {
            binderSdk.unregisterSubscribeListener(checklistsSubscribeId);
            checklistsSubscribeId = null;
        }
    }

    /**
     * Builds the activity list for the first subscription answer, creating and caching a
     * BinderFeed for each new id. On SUCCESS, callback always gets a list, empty if the data or
     * the "activities" key is missing.
     */
    private void handleActivitiesResponse(JsonResponse jsonResponse, Interactor.Callback<List<BinderFeed>> callback) {
        if (jsonResponse == null) {
            Log.w(TAG, "no response");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> feeds = new ArrayList<>();

            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> activity_list = resData.datasWithKey("activities");
                if (activity_list != null) {
                    // For example, after ids "a" and "b" are cached, a list holding "b" then "c"
                    // returns the cached "b" and a new "c" in that order, and the map then holds
                    // a, b and c.
                    for (JsonResponseData ad : activity_list) {
                        String id = ad.stringValueWithKey("id");
                        BinderFeed activity = activityMap.get(id);
                        if (activity == null) {
                            activity = new BinderFeed();
                            activity.setId(id);
                            // New feeds take the flow's object id, since they belong to the flow
                            // that was subscribed to.
                            activity.setObjectId(binderFlow.getObjectId());
                            activityMap.put(id, activity);
                        }

                        feeds.add(activity);
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(feeds);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    /**
     * Builds the initial checklist list the same way as activities, caching by id and reporting
     * SUCCESS with a possibly empty list.
     */
    private void handleChecklistsResponse(JsonResponse jsonResponse, Interactor.Callback<List<BinderChecklist>> callback) {
        if (jsonResponse == null) {
            Log.w(TAG, "no response");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderChecklist> checklists = new ArrayList<>();

            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> checklist_list = resData.datasWithKey("checklists");
                if (checklist_list != null) {
                    for (JsonResponseData cd : checklist_list) {
                        String id = cd.stringValueWithKey("id");
                        BinderChecklist checklist = checklistMap.get(id);
                        if (checklist == null) {
                            checklist = new BinderChecklist();
                            checklist.setId(id);
                            // Checklists take the flow's object id, the same one that later
                            // request methods pass for them.
                            checklist.setObjectId(binderFlow.getObjectId());
                            checklistMap.put(id, checklist);
                        }
                        checklists.add(checklist);
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(checklists);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    /**
     * Builds the initial task list for the subscribed checklist, caching each ChecklistTask by id.
     */
    private void handleChecklistTasksResponse(JsonResponse jsonResponse, Interactor.Callback<List<ChecklistTask>> callback) {
        if (jsonResponse == null) {
            Log.w(TAG, "no response");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<ChecklistTask> tasks = new ArrayList<>();

            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> task_list = resData.datasWithKey("checklist_tasks");
                if (task_list != null) {
                    for (JsonResponseData td : task_list) {
                        String id = td.stringValueWithKey("id");
                        ChecklistTask task = checklistTaskMap.get(id);
                        if (task == null) {
                            task = new ChecklistTask();
                            task.setId(id);
                            // Tasks created here take the flow's object id, the value the request
                            // methods below also send with task ids.
                            task.setObjectId(binderFlow.getObjectId());
                            checklistTaskMap.put(id, task);
                        }
                        tasks.add(task);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(tasks);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    /**
     * Builds the reference list from the initial answer. Each id is cached, but only references
     * with a non-empty file list reach callback, so the result can be shorter than the server's
     * list.
     */
    private void handleReferencesResponse(JsonResponse jsonResponse, Interactor.Callback<List<FlowReference>> callback) {
        if (jsonResponse == null) {
            Log.w(TAG, "handleReferencesResponse(), no response content!");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<FlowReference> references = new ArrayList<>();

            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> reference_list = resData.datasWithKey("references");
                if (reference_list != null) {
                    for (JsonResponseData rd : reference_list) {
                        String id = rd.stringValueWithKey("id");
                        // Every reference is put in the cache even when it is left out of the
                        // result, so a later push can still find it by id.
                        FlowReference reference = referenceMap.get(id);
                        if (reference == null) {
                            reference = new FlowReference();
                            reference.setId(id);
                            reference.setObjectId(binderFlow.getObjectId());
                            referenceMap.put(id, reference);
                        }
                        // only references that carry files are reported
                        List<EntityBase> files = reference.getFiles();
                        if (files != null && !files.isEmpty()) {
                            references.add(reference);
                        }
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(references);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    /**
     * Applies pushed activity changes to activityMap and reports them in three groups. An entry
     * whose operation is missing or unknown is skipped.
     */
    private void handleActivitiesUpdate(JsonResponse jsonResponse) {
        if (jsonResponse == null) {
            Log.w(TAG, "handleActivitiesUpdate(), no response content!");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> addedFeeds = new ArrayList<>();
            List<BinderFeed> updatedFeeds = new ArrayList<>();
            List<BinderFeed> deletedFeeds = new ArrayList<>();
            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> activity_list = resData.datasWithKey("activities");
                if (activity_list != null) {
                    for (JsonResponseData ad : activity_list) {
                        String id = ad.stringValueWithKey("id");
                        String operation = ad.stringValueWithKey("operation");

                        // ADD reuses a cached feed if the id is already present, so an ADD after
                        // the initial list reports the existing instance rather than a copy.
                        if ("ADD".equals(operation)) {
                            BinderFeed feed = activityMap.get(id);
                            if (feed == null) {
                                feed = new BinderFeed();
                                feed.setId(id);
                                feed.setObjectId(binderFlow.getObjectId());
                                activityMap.put(id, feed);
                            }
                            addedFeeds.add(feed);
                        } else if ("UPDATE".equals(operation)) {
                            BinderFeed feed = activityMap.get(id);
                            if (feed != null) {
                                updatedFeeds.add(feed);
                            }
                        } else if ("DELETE".equals(operation)) {
                            BinderFeed feed = activityMap.remove(id);
                            if (feed != null) {
                                deletedFeeds.add(feed);
                            }
                        }
                    }
                }
            }

            // Callbacks fire in the fixed order created, updated, deleted, and an empty group is
            // not reported. For example, ADD "a" plus DELETE "z" with "z" not cached calls only
            // onActivitiesCreated with [a].
            if (activityCallback != null) {
                if (!addedFeeds.isEmpty()) {
                    activityCallback.onActivitiesCreated(addedFeeds);
                }

                if (!updatedFeeds.isEmpty()) {
                    activityCallback.onActivitiesUpdated(updatedFeeds);
                }

                if (!deletedFeeds.isEmpty()) {
                    activityCallback.onActivitiesDeleted(deletedFeeds);
                }
            }
        }
    }

    /**
     * Applies pushed reference changes to referenceMap and reports them as attachment events on
     * binderFlowCallback. Unlike the initial list, pushes are not filtered by file count.
     */
    private void handleReferencesUpdate(JsonResponse jsonResponse) {
        if (jsonResponse == null) {
            Log.w(TAG, "handleReferencesUpdate(), no response content!");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<FlowReference> addedReferences = new ArrayList<>();
            List<FlowReference> updatedReferences = new ArrayList<>();
            List<FlowReference> deletedReferences = new ArrayList<>();
            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> reference_list = resData.datasWithKey("references");
                if (reference_list != null) {
                    for (JsonResponseData rd : reference_list) {
                        String id = rd.stringValueWithKey("id");
                        String operation = rd.stringValueWithKey("operation");

                        // ADD creates and caches the reference only for a new id, so repeated ADDs
                        // share one instance.
                        if ("ADD".equals(operation)) {
                            FlowReference reference = referenceMap.get(id);
                            if (reference == null) {
                                reference = new FlowReference();
                                reference.setId(id);
                                reference.setObjectId(binderFlow.getObjectId());
                                referenceMap.put(id, reference);
                            }
                            addedReferences.add(reference);
                        } else if ("UPDATE".equals(operation)) {
                            FlowReference reference = referenceMap.get(id);
                            if (reference != null) {
                                updatedReferences.add(reference);
                            }
                        } else if ("DELETE".equals(operation)) {
                            FlowReference reference = referenceMap.remove(id);
                            if (reference != null) {
                                deletedReferences.add(reference);
                            }
                        }
                    }
                }
            }

            // Added, updated and deleted references reach binderFlowCallback in that order, and
            // each group only when it is non-empty.
            if (binderFlowCallback != null) {
                if (!addedReferences.isEmpty()) {
                    binderFlowCallback.onFlowAttachmentsCreated(addedReferences);
                }

                if (!updatedReferences.isEmpty()) {
                    binderFlowCallback.onFlowAttachmentsUpdated(updatedReferences);
                }

                if (!deletedReferences.isEmpty()) {
                    binderFlowCallback.onFlowAttachmentsDeleted(deletedReferences);
                }
            }
        }
    }

    /**
     * Applies pushed checklist changes to checklistMap and reports each non-empty group to
     * checklistCallback.
     */
    private void handleChecklistsUpdate(JsonResponse jsonResponse) {
        if (jsonResponse == null) {
            Log.w(TAG, "handleActivitiesUpdate(), no response content!");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderChecklist> addedChecklists = new ArrayList<>();
            List<BinderChecklist> updatedChecklists = new ArrayList<>();
            List<BinderChecklist> deletedChecklists = new ArrayList<>();
            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> checklist_list = resData.datasWithKey("checklists");
                if (checklist_list != null) {
                    for (JsonResponseData cd : checklist_list) {
                        String id = cd.stringValueWithKey("id");
                        String operation = cd.stringValueWithKey("operation");

                        // ADD keeps one instance per id, creating it only on first sight.
                        if ("ADD".equals(operation)) {
                            BinderChecklist checklist = checklistMap.get(id);
                            if (checklist == null) {
                                checklist = new BinderChecklist();
                                checklist.setId(id);
                                checklist.setObjectId(binderFlow.getObjectId());
                                checklistMap.put(id, checklist);
                            }
                            addedChecklists.add(checklist);
                        } else if ("UPDATE".equals(operation)) {
                            BinderChecklist checklist = checklistMap.get(id);
                            if (checklist != null) {
                                updatedChecklists.add(checklist);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE removes the checklist from the cache, so a later UPDATE for
                            // the same id is ignored.
                            BinderChecklist checklist = checklistMap.remove(id);
                            if (checklist != null) {
                                deletedChecklists.add(checklist);
                            }
                        }
                    }
                }
            }

            // The order is created, updated, deleted; a push that both adds and deletes checklists
            // gives two separate calls.
            if (checklistCallback != null) {
                if (!addedChecklists.isEmpty()) {
                    checklistCallback.onChecklistsCreated(addedChecklists);
                }

                if (!updatedChecklists.isEmpty()) {
                    checklistCallback.onChecklistsUpdated(updatedChecklists);
                }

                if (!deletedChecklists.isEmpty()) {
                    checklistCallback.onChecklistsDeleted(deletedChecklists);
                }
            }
        }
    }

    /**
     * Applies pushed task changes to checklistTaskMap and reports each non-empty group to
     * checklistTaskCallback.
     */
    private void handleTaskUpdate(JsonResponse jsonResponse) {
        if (jsonResponse == null) {
            Log.w(TAG, "handleActivitiesUpdate(), no response content!");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<ChecklistTask> addedTasks = new ArrayList<>();
            List<ChecklistTask> updatedTasks = new ArrayList<>();
            List<ChecklistTask> deletedTasks = new ArrayList<>();
            JsonResponseData resData = jsonResponse.getDatas();
            if (resData != null) {
                List<JsonResponseData> task_list = resData.datasWithKey("checklist_tasks");
                if (task_list != null) {
                    for (JsonResponseData td : task_list) {
                        String id = td.stringValueWithKey("id");
                        String operation = td.stringValueWithKey("operation");

                        // An ADD for a task already in the cache re-reports the same instance
                        // without replacing it.
                        if ("ADD".equals(operation)) {
                            ChecklistTask task = checklistTaskMap.get(id);
                            if (task == null) {
                                task = new ChecklistTask();
                                task.setId(id);
                                task.setObjectId(binderFlow.getObjectId());
                                checklistTaskMap.put(id, task);
                            }
                            addedTasks.add(task);
                        } else if ("UPDATE".equals(operation)) {
                            ChecklistTask task = checklistTaskMap.get(id);
                            if (task != null) {
                                updatedTasks.add(task);
                            }
                        } else if ("DELETE".equals(operation)) {
                            ChecklistTask task = checklistTaskMap.remove(id);
                            if (task != null) {
                                deletedTasks.add(task);
                            }
                        }
                    }
                }
            }

            // Callbacks fire only when checklistTaskCallback is set; the cache is updated either
            // way, since the map changes happen before this check.
            if (checklistTaskCallback != null) {
                if (!addedTasks.isEmpty()) {
                    checklistTaskCallback.onChecklistTasksCreated(addedTasks);
                }

                if (!updatedTasks.isEmpty()) {
                    checklistTaskCallback.onChecklistTasksUpdated(updatedTasks);
                }

                if (!deletedTasks.isEmpty()) {
                    checklistTaskCallback.onChecklistTasksDeleted(deletedTasks);
                }
            }
        }
    }

    /**
     * Unregisters the activities listener and clears its id; no unsubscribe request is sent, and
     * activityMap keeps its entries.
     */
    private void unsubscribeActivities() {
        if (StringUtils2.isNotEmpty(activitiesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(activitiesSubscribeId);
            activitiesSubscribeId = null;
        }

    }

    /**
     * Unregisters the references listener; with a null or empty id it does nothing.
     */
    private void unsubscribeReferences() {
        if (!StringUtils2.isEmpty(referencesSubscribeId)) {
            binderSdk.unregisterSubscribeListener(referencesSubscribeId);
            referencesSubscribeId = null;
        }
    }

    /**
     * Uploads a file as a flow attachment with attach_clip false; otherwise the same as
     * uploadClipFile.
     */
    @Override
    public void uploadResourceFile(BinderFolder folder, String filePath, String fileName, final Interactor.Callback<BinderReference> callback) {
        uploadFile(folder, filePath, fileName, false, callback);
    }

    /**
     * Same upload path with attach_clip set to true.
     */
    @Override
    public void uploadClipFile(BinderFolder folder, String filePath, String fileName, final Interactor.Callback<BinderReference> callback) {
        uploadFile(folder, filePath, fileName, true, callback);
    }

    /**
     * Uploads a local file into the flow. It gets an upload id and a file id from
     * FileImportInteractor, then sends FLOW_UPLOAD_ATTACHMENT with progress reporting, and the
     * result is handled by handleUploadResourceResponse.
     */
    private void uploadFile(BinderFolder folder, String filePath, String fileName, boolean attachClip, final Interactor.Callback<BinderReference> callback) {
        Log.i(TAG, "uploadResourceFile: path={}, fileName={}", filePath, fileName);
        // An empty or null path fails at once through callback with 404 and sends nothing.
        if (StringUtils2.isEmpty(filePath)) {
            Log.w(TAG, "uploadResourceFile: no file path!");
            if (callback != null) {
                callback.onError(404, "no file path");
            }
            return;
        }

        FileImportInteractor fileImportInteractor = new FileImportInteractorImpl();
        // The import interactor is set up for the binder (binderObject), not for the flow, since
        // the upload ids are generated at binder level.
        fileImportInteractor.init(this.binderObject);

        FileImportInteractor.UploadFileFeed ufeed = new FileImportInteractor.UploadFileFeed();
        // generateUploadFileFeed fills ufeed in place; its mFeedId and mFileId become the
        // request's upload_id and upload_file_id.
        fileImportInteractor.generateUploadFileFeed(ufeed);
        Log.i(TAG, "uploadResourceFile(), uploadId={}, uploadFileId={}", ufeed.mFeedId, ufeed.mFileId);

        // Both ids must be non-empty or no upload request is sent.
        if (StringUtils2.isEmpty(ufeed.mFeedId) || StringUtils2.isEmpty(ufeed.mFileId)) {
            Log.w(TAG, "uploadResourceFile(), generate upload id failed.");
            if (callback != null) {
                callback.onError(500, "generate upload id failed");
            }
            return;
        }

        JsonRequest req = new JsonRequest("FLOW_UPLOAD_ATTACHMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        // The object id is the binder id held by binderObject, while the item id names the flow,
        // so the file is stored in the binder and linked to this flow.
        req.setObjectId(binderObject.getObjectId());
        req.setReportProgress(true);
        req.addDataItem("path", filePath);
        // A null file name is sent as an empty string, so the name item is always present.
        req.addDataItem("name", fileName == null ? "" : fileName);
        req.addDataItem("upload_id", ufeed.mFeedId);
        req.addDataItem("upload_file_id", ufeed.mFileId);
        req.addOptionItem("attach_clip", attachClip);
        Log.i(TAG, "uploadResourceFile(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                handleUploadResourceResponse(jsonResponse, callback);
            }
        });
    }

    /**
     * Turns the upload reply into a BinderReference built from "item_id". A SUCCESS without data
     * or with an empty item id still calls onCompleted, with null; only the ERROR code type
     * reaches onError, and any other code type is ignored.
     */
    private void handleUploadResourceResponse(JsonResponse jsonResponse, Interactor.Callback<BinderReference> callback) {
        JsonResponse.ResponseCodeType codeType = jsonResponse.getCodeType();
        if (codeType == JsonResponse.ResponseCodeType.SUCCESS) {
            BinderReference ref = null;
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                String itemId = datas.stringValueWithKey("item_id");
                Log.d(TAG, "handleUploadResourceResponse(), id={}", itemId);
                if (!StringUtils2.isEmpty(itemId)) {
                    ref = new BinderReference();
                    ref.setId(itemId);
                    // The reference takes the binder id as object id, matching the id the upload
                    // was sent to.
                    ref.setObjectId(binderObject.getObjectId());
                }
            }
            if (callback != null) {
                callback.onCompleted(ref);
            }
        } else if (codeType == JsonResponse.ResponseCodeType.ERROR) {
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }

    /**
     * Posts a comment on the flow. Text, rich text and mentions are each added only when
     * non-empty, so the server gets only the parts that were given.
     */
    @Override
    public void sendTextMessage(String text, String richText, List<String> mentionedUserIds, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "sendTextMessage: text={}, richText={}", text, richText);
        JsonRequest req = new JsonRequest("CREATE_FLOW_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        // An empty text is left out rather than sent as "", so a rich-text-only message carries no
        // text field.
        if (!StringUtils2.isEmpty(text)) {
            req.addDataItem("text", text);
        }

        if (!StringUtils2.isEmpty(richText)) {
            req.addDataItem("rich_text", richText);
        }

        // Mentions are sent only when at least one user id is given.
        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        Log.i(TAG, "sendTextMessage: req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                // Any code type other than SUCCESS goes to onError, as in the other one-shot
                // requests below.
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Deletes one comment of the flow, naming the flow as item and the comment by "comment_id".
     */
    @Override
    public void deleteTextMessage(@NonNull BinderComment comment, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteTextMessage");
        // Null is checked even though the parameter is marked @NonNull, and reported as 404
        // through callback.
        if (comment == null) {
            Log.w(TAG, "deleteTextMessage: no comment object!");
            if (callback != null) {
                callback.onError(404, "No comment");
            }
            return;
        }
        JsonRequest req = new JsonRequest("DELETE_FLOW_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("comment_id", comment.getId());
        Log.i(TAG, "deleteTextMessage: req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Edits an existing comment. Unlike sendTextMessage, the request's item id is the comment
     * itself and not the flow.
     */
    @Override
    public void updateTextMessage(@NonNull BinderComment comment, String text, String richText, List<String> mentionedUserIds, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateTextMessage: text={}, richText={}", text, richText);
        if (comment == null) {
            Log.w(TAG, "updateTextMessage: no comment object!");
            if (callback != null) {
                callback.onError(404, "No comment");
            }
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_FLOW_COMMENT");
        req.setRequestId(UUID.randomUUID().toString());
        // The comment is the item edited here; the flow appears only through its object id.
        req.setItemId(comment.getId());
        req.setObjectId(binderFlow.getObjectId());
        if (!StringUtils2.isEmpty(text)) {
            req.addDataItem("text", text);
        }

        // As with a new message, empty fields are left out, so passing only richText leaves the
        // old text field unsent.
        if (!StringUtils2.isEmpty(richText)) {
            req.addDataItem("rich_text", richText);
        }

        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        // Always sent as true, so every edit made through this method is flagged as modified.
        req.addDataItem("is_modified", Boolean.TRUE);
        Log.i(TAG, "updateTextMessage: req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Sends a voice comment from a local audio file. An empty path fails through callback before
     * any request, and the duration is optional.
     */
    @Override
    public void sendVoiceMessage(String filePath, long duration, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "sendVoiceMessage: filePath={}, duration={}", filePath, duration);
        if (StringUtils2.isEmpty(filePath)) {
            Log.w(TAG, "sendVoiceMessage: <filePath> must not be null!");
            if (callback != null) {
                callback.onError(404, "No file path");
            }
            return;
        }
        JsonRequest req = new JsonRequest("UPLOAD_FLOW_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        if (StringUtils2.isNotEmpty(filePath)) {
            req.addDataItem("path", filePath);
        }

        // Zero or negative durations are left out instead of being sent.
        if (duration > 0) {
            req.addDataItem("duration", duration);
        }

        Log.i(TAG, "sendVoiceMessage: req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Removes one reference from the flow; the server takes a list of ids, so the single id is
     * wrapped in a one-element array.
     */
    @Override
    public void deleteReference(FlowReference reference, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteReference");
        if (reference == null) {
            Log.w(TAG, "deleteReference: <reference> must not be null!");
            if (callback != null) {
                callback.onError(404, "No deleted file list");
            }
            return;
        }
        JsonRequest req = new JsonRequest("FLOW_DELETE_REFERENCE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        // A String array of one element, e.g. ["r1"] for a reference with id "r1".
        req.addDataItem("references", new String[]{reference.getId()});
        Log.i(TAG, "deleteReference: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Changes the flow's marked state through FLOW_REQUEST_UPDATE_FLOW_INFO, comparing against the
     * cached flow first.
     */
    @Override
    public void setFlagged(boolean flagged, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "setFlagged: flagged={}", flagged);
        JsonRequest req = new JsonRequest("FLOW_REQUEST_UPDATE_FLOW_INFO");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        // When flagged already equals binderFlow.isMarked(), is_marked is left out and the request
        // carries no data item; the callback still reports the server's answer.
        if (flagged != binderFlow.isMarked()) {
            req.addDataItem("is_marked", flagged);
        }
        Log.i(TAG, "setFlagged: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Sets or clears the bookmark; unlike setFlagged, the value is always sent, whatever the
     * cached state is.
     */
    @Override
    public void setBookmarked(boolean bookmarked, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "setBookmarked: bookmarked={}", bookmarked);
        JsonRequest req = new JsonRequest("FLOW_BOOKMARK");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("is_bookmarked", bookmarked);
        Log.i(TAG, "setBookmarked: req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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
    public void makeTodo(boolean makeTodo, String flowName, List<String> mentionList, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "makeTodo: isTodo={}, name={}", makeTodo, flowName);
        JsonRequest req = new JsonRequest("BASIC_FLOW_REQUEST_SET_TODO");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("is_todo", makeTodo);
        if (makeTodo && !StringUtils2.isEmpty(flowName)) {
            req.addDataItem("name", flowName);
        } else if (makeTodo) {
            throw new IllegalArgumentException("name must be specified!");
        }

        // Mentions go with either direction of the change when the list is non-empty.
        if (mentionList != null && !mentionList.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionList);
        }

        Log.i(TAG, "makeTodo: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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
    public void setCompleted(boolean completed, final Interactor.Callback<Void> callback) {
        if (binderFlow == null || !binderFlow.hasTodoFlag()) {
            if (callback != null) {
                callback.onError(500, "Invalid flow");
            }
            return;
        }

        // is_completed is always sent, even when it matches the flow's current state.
        JsonRequest req = new JsonRequest("FLOW_REQUEST_SET_COMPLETE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("is_completed", completed);
        Log.i(TAG, "setCompleted: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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
     * Sends the due time as given; no range check is made, so zero or negative values go to the
     * server as is.
     */
    @Override
    public void setDueDate(long time, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "setDueDate: dueTime={}", time);
        JsonRequest req = new JsonRequest("FLOW_SET_DUE_DATE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("due_time", time);
        Log.i(TAG, "setDueDate: req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Sends the reminder time exactly as passed, with no check and no log of the argument before
     * the request log.
     */
    @Override
    public void setReminderMe(long reminderTime, final Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("FLOW_REQUEST_SET_REMINDER");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("reminder_time", reminderTime);
        Log.i(TAG, "setReminderMe(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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
    public void update(String name, List<String> mentionList, String note, boolean flag, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "update: name={}, description={}, marked={}", name, note, flag);
        if (binderFlow == null || !binderFlow.hasTodoFlag()) {
            if (callback != null) {
                callback.onError(500, "Invalid flow");
            }
            return;
        }

        JsonRequest req = new JsonRequest("FLOW_REQUEST_UPDATE_FLOW_INFO");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        // For example, with cached name "Plan" and note null, update("Plan", null, "x", same flag)
        // sends only note "x"; if all three match, the request goes out with no data items except
        // mentions given.
        if (!StringUtils2.isEqual(name, this.binderFlow.getName())) {
            req.addDataItem("name", name);
        }

        // Mentions are always sent when non-empty, with no comparison to earlier mentions.
        if (mentionList != null && !mentionList.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionList);
        }

        if (!StringUtils2.isEqual(note, this.binderFlow.getNote())) {
            req.addDataItem("note", note);
        }

        // The mark is compared with the cached flow the same way setFlagged does it.
        if (flag != this.binderFlow.isMarked()) {
            req.addDataItem("is_marked", flag);
        }

        Log.i(TAG, "makeTodo: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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
     * Sets or clears the flow's assignee. A member that is a team sends only the team id; a
     * TeamMember sends its user id and its team id; any other user sends just its id; null sends
     * the "is_null" option to clear the assignment.
     */
    @Override
    public void assignTo(UserObject user, final Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("BOARD_REQUEST_ASSIGN_FLOW");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        if (user != null) {
            // The BinderMember check comes first, so a team member of that class never sends an
            // assignee_id.
            if ((user instanceof BinderMember) && ((BinderMember) user).isTeam()) {
                // Assign to team case
                req.addDataItem("assignee_team_id", ((BinderMember) user).getTeam().getTeamId());
            } else {
                req.addDataItem("assignee_id", user.getId());
                if (user instanceof TeamMember) {
                    req.addDataItem("assignee_team_id", ((TeamMember) user).getTeamId());
                }
            }
        } else {
            // With no user, no data item is added; the clear is requested only through the option
            // item.
            req.addOptionItem("is_null", Boolean.TRUE);
        }
        Log.i(TAG, "assignTo(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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
     * Links existing binder files and pages to the flow, sent as two id lists; either list may be
     * null or empty and is then left out.
     */
    @Override
    public void createReferences(List<BinderFile> binderFileList, List<BinderPage> binderPageList, final Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("FLOW_CREATE_REFERENCE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        if (binderFileList != null && !binderFileList.isEmpty()) {
            List<String> fileList = new ArrayList<>();
            // Null entries are skipped, so [f1, null, f2] sends ["f1", "f2"]; a list holding only
            // nulls still sends an empty "files" array, because the emptiness check runs before
            // filtering.
            for (BinderFile f : binderFileList) {
                if (f != null) {
                    fileList.add(f.getId());
                }
            }
            req.addDataItem("files", fileList);
        }

        if (binderPageList != null && !binderPageList.isEmpty()) {
            List<String> pageList = new ArrayList<>();
            for (BinderPage p : binderPageList) {
                if (p != null) {
                    pageList.add(p.getId());
                }
            }
            req.addDataItem("pages", pageList);
        }

        Log.i(TAG, "createReferences: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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
     * Creates a checklist on the flow and answers with a BinderChecklist built from the returned
     * item id. The new object is not put in checklistMap; that happens when a push or list
     * response brings the id.
     */
    @Override
    public void createCheckList(String name, List<String> mentionList, final Interactor.Callback<BinderChecklist> callback) {
        Log.i(TAG, "createCheckList: checklistName={}", name);
        // An empty name fails with 404 through callback and no request is sent.
        if (StringUtils2.isEmpty(name)) {
            Log.w(TAG, "createCheckList: <checklistName> must not be empty!");
            if (callback != null) {
                callback.onError(404, "No checklist name");
            }
            return;
        }
        JsonRequest req = new JsonRequest("CREATE_FLOW_CHECKLIST");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("name", name);
        if (mentionList != null && !mentionList.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionList);
        }
        Log.i(TAG, "createCheckList: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderChecklist checklist = null;
                    JsonResponseData data = jsonResponse.getDatas();
                    // If SUCCESS carries no data, onCompleted gets null; with data but no item_id,
                    // the checklist is still built, with a null id.
                    if (data != null) {
                        String id = data.stringValueWithKey("item_id");
                        checklist = new BinderChecklist();
                        checklist.setId(id);
                        checklist.setObjectId(binderFlow.getObjectId());
                    }
                    if (callback != null) {
                        callback.onCompleted(checklist);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Renames a checklist, with optional mentions. Null checklist or empty name fail through
     * callback; a name equal to the current one sends no request.
     */
    @Override
    public void updateChecklist(@NonNull BinderChecklist checklist, String newChecklistName, List<String> mentionList, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateChecklist: newChecklistName={}", newChecklistName);
        if (checklist == null) {
            Log.w(TAG, "updateChecklist: <checklist> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist");
            }
            return;
        }
        if (StringUtils2.isEmpty(newChecklistName)) {
            Log.w(TAG, "updateChecklist: <newChecklistName> must not be empty!");
            if (callback != null) {
                callback.onError(404, "No task name");
            }
            return;
        }
        // The name is compared with the checklist object the caller passed, not with the cached
        // map entry.
        if (StringUtils2.isEqual(newChecklistName, checklist.getName())) {
            Log.w(TAG, "updateChecklist: no changes, ignore it!");
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_FLOW_CHECKLIST");
        req.setRequestId(UUID.randomUUID().toString());
        // The checklist is the edited item, while the object id is the flow's.
        req.setItemId(checklist.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("name", newChecklistName);
        if (mentionList != null && !mentionList.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionList);
        }
        Log.i(TAG, "updateChecklist: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Adds a task to a checklist, naming the checklist as item; the new task reaches listeners
     * only through a task push.
     */
    @Override
    public void createChecklistTask(@NonNull BinderChecklist checklist, String taskName, List<String> mentionList, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "createChecklistTask: taskName={}", taskName);
        if (checklist == null) {
            Log.w(TAG, "createChecklistTask: <checklist> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist");
            }
            return;
        }
        if (StringUtils2.isEmpty(taskName)) {
            Log.w(TAG, "createChecklistTask: <taskName> must not be empty!");
            if (callback != null) {
                callback.onError(404, "No task name");
            }
            return;
        }
        JsonRequest req = new JsonRequest("CREATE_FLOW_CHECKLIST_TASK");
        req.setRequestId(UUID.randomUUID().toString());
        // Targets the checklist by id; the task itself has no id until the server makes one.
        req.setItemId(checklist.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("name", taskName);
        if (mentionList != null && !mentionList.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionList);
        }
        Log.i(TAG, "createChecklistTask: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Edits one task. The name is sent only when non-empty, mentions only when given, and the
     * completed state every time.
     */
    @Override
    public void updateChecklistTask(@NonNull ChecklistTask checklistTask, String newTaskName, List<String> mentionList, boolean taskCompleted, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateChecklistTask: newTaskName={}", newTaskName);
        if (checklistTask == null) {
            Log.w(TAG, "updateChecklistTask: <checklistTask> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist task");
            }
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_FLOW_CHECKLIST_TASK");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(checklistTask.getId());
        req.setObjectId(binderFlow.getObjectId());
        if (StringUtils2.isNotEmpty(newTaskName)) {
            req.addDataItem("name", newTaskName);
        }
        if (mentionList != null && !mentionList.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionList);
        }

        // Always sent, so a call meant only to rename the task also sets is_completed to the
        // passed value, e.g. false clears a done task.
        req.addDataItem("is_completed", taskCompleted);
        Log.i(TAG, "updateChecklistTask: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Saves a checklist template at binder level from this flow; an empty name and an empty or
     * null subtask array are left out, while the flow's id is always sent as "flow_item_id".
     */
    @Override
    public void createChecklistTemplate(@NonNull String name, String[] subTasks, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "createChecklistTemplate: name={}, subTasks={}", name, subTasks);
        JsonRequest req = new JsonRequest("CREATE_CHECKLIST_TEMPLATE");
        RequestIdHelper.setRandomRequestId(req);
        // Templates live on the binder, so the binder id is used, just as in
        // subscribeChecklistTemplates.
        req.setObjectId(binderFlow.getBinderId());
        if (StringUtils2.isNotEmpty(name)) {
            req.addDataItem("name", name);
        }
        req.addDataItem("flow_item_id", binderFlow.getId());
        if (subTasks != null && subTasks.length > 0) {
            req.addDataItem("subtasks", subTasks);
        }
        Log.i(TAG, "createChecklistTemplate: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Edits a template. The name is sent only when it differs from the template's current name,
     * and subtasks only when the array is non-empty, so an empty array cannot clear them.
     */
    @Override
    public void updateChecklistTemplate(@NonNull ChecklistTemplate template, String name, String[] subTasks, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateChecklistTemplate: template={}, name={}, subTasks={}", template, name, subTasks);
        JsonRequest req = new JsonRequest("UPDATE_CHECKLIST_TEMPLATE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(template.getId());
        req.setObjectId(binderFlow.getBinderId());
        // Null template is not checked here, unlike the checklist methods, so a null argument
        // throws on template.getId() first.
        if (!StringUtils2.isEqual(name, template.getName())) {
            req.addDataItem("name", name);
        }
        if (subTasks != null && subTasks.length > 0) {
            req.addDataItem("subtasks", subTasks);
        }

        Log.i(TAG, "updateChecklistTemplate: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Deletes a template by its id within the binder; the cache entry goes away only when a DELETE
     * push arrives.
     */
    @Override
    public void deleteChecklistTemplate(@NonNull ChecklistTemplate template, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteChecklistTemplate: template={}", template);
        JsonRequest req = new JsonRequest("DELETE_CHECKLIST_TEMPLATE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(template.getId());
        req.setObjectId(binderFlow.getBinderId());

        Log.i(TAG, "deleteChecklistTemplate: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Deletes one task. The checklist is the request's item and the task is named by "task_id"; a
     * null argument of either kind fails through callback before any request.
     */
    @Override
    public void deleteChecklistTask(@NonNull BinderChecklist checklist, @NonNull ChecklistTask task, final Interactor.Callback<Void> callback) {
        if (checklist == null) {
            Log.w(TAG, "deleteChecklistTask: <checklist> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist");
            }
            return;
        }
        if (task == null) {
            Log.w(TAG, "deleteChecklistTask: <task> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist task");
            }
            return;
        }
        JsonRequest req = new JsonRequest("DELETE_FLOW_CHECKLIST_TASK");
        req.setRequestId(UUID.randomUUID().toString());
        // The checklist, not the task, is the addressed item, which is why both objects are
        // needed.
        req.setItemId(checklist.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("task_id", task.getId());
        Log.i(TAG, "deleteChecklistTask: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Deletes a checklist from the flow, naming the flow as item and the checklist by
     * "checklist_id"; checklistMap changes only when the matching push arrives.
     */
    @Override
    public void deleteChecklist(@NonNull BinderChecklist checklist, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteChecklist");
        if (checklist == null) {
            Log.w(TAG, "deleteChecklist: <checklist> must not be null!");
            if (callback != null) {
                callback.onError(404, "No checklist");
            }
            return;
        }
        JsonRequest req = new JsonRequest("DELETE_FLOW_CHECKLIST");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(binderFlow.getId());
        req.setObjectId(binderFlow.getObjectId());
        req.addDataItem("checklist_id", checklist.getId());
        Log.i(TAG, "deleteChecklist: req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String requestId) {
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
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

    /**
     * Ends every subscription this instance opened, each step a no-op when that one is not live.
     * Only the flow subscription sends an unsubscribe request; the others just unregister their
     * listeners, and every cache map keeps its entries.
     */
    @Override
    public void cleanup() {
        unsubscribeFlow();
        unsubscribeActivities();
        unsubscribeReferences();
        unsubscribeChecklists();
        unsubscribeChecklistTasks();
        unsubscribeChecklistTemplates();
    }
}
