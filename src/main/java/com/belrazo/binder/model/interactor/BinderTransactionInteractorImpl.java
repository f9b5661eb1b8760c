/*
 * Keeps one transaction's steps and file references in step with the server through two
 * subscriptions on the shared binder SDK. init must run first, because both subscribe methods read
 * the stored transaction's object id and item id, and later changes are reported to the callback
 * stored there. Each subscription registers a listener under a random id, uses that id as the
 * request id, and then sends a long request. Listener calls pass through static dispatch methods
 * to private handlers, which sort server items by their operation field into created, updated and
 * deleted lists. References are cached by id so the same object is handed out across responses,
 * and cleanup unregisters both listeners.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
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

public class BinderTransactionInteractorImpl implements BinderTransactionInteractor {
    private static final String logTag = BinderTransactionInteractorImpl.class.getSimpleName();

    private final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Set by init and receives the step and attachment change events; every handler checks it for
     * null, so events that arrive before init are dropped.
     */
    private BinderTransactionInteractor.OnBinderTransactionCallback callback;
    private BinderTransaction transaction;
    /**
     * Raw map from reference id to BinderReference, so lookups need a cast. The initial list and
     * ADD updates fill it and DELETE updates remove from it, so listeners see the same instance
     * for an id across responses.
     */
    private Map referenceCache = new HashMap<String, BinderReference>();
    /**
     * A null or empty listener id means no listener is registered; cleanup and
     * unsubscribeReferences rely on this.
     */
    private String stepsListenerId;
    private String referencesListenerId;

    @Override
    public void cleanup() {
        if (!StringUtils2.isEmpty(stepsListenerId)) {
            binderSdk.unregisterSubscribeListener(stepsListenerId);
            stepsListenerId = null;
        }

        if (!StringUtils2.isEmpty(referencesListenerId)) {
            binderSdk.unregisterSubscribeListener(referencesListenerId);
            referencesListenerId = null;
        }
    }

    @Override
    public void init(BinderTransaction transaction, OnBinderTransactionCallback callback) {
        this.transaction = transaction;
        this.callback = callback;
    }

    @Override
    public void subscribeReferences(final Callback<List<BinderReference>> callback) {
        unsubscribeReferences();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        referencesListenerId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(referencesListenerId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse res, String requestId) {
                dispatchReferencesResponse(BinderTransactionInteractorImpl.this, res, callback);
            }

            @Override
            public void onResponse(JsonResponse res, String requestId) {
                dispatchReferencesUpdate(BinderTransactionInteractorImpl.this, res);
            }
        });
        // The request id matches the listener id, which lets the SDK route replies for this
        // request to the listener registered above.
        req.setRequestId(referencesListenerId);
        req.setObjectId(transaction.getObjectId());
        req.setItemId(transaction.getId());
        // Unlike subscribeSteps, this request sets the subscribe flag.
        req.setSubscribe(true);
        req.addDataItem("property", "transaction_references");
        Log.d(logTag, "subscribeReferences(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    @Override
    public void subscribeSteps() {
        if (!StringUtils2.isEmpty(stepsListenerId)) {
            binderSdk.unregisterSubscribeListener(stepsListenerId);
        }
        stepsListenerId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(stepsListenerId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse res, String requestId) {

            }

            @Override
            public void onResponse(JsonResponse res, String requestId) {
                dispatchStepsUpdate(BinderTransactionInteractorImpl.this, res);
            }
        });
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        req.setRequestId(stepsListenerId);
        req.setItemId(transaction.getId());
        req.setObjectId(transaction.getObjectId());
        req.addDataItem("property", "steps");
        binderSdk.sendLongRequest(req);
    }

    /**
     * These static helpers take the interactor explicitly and forward to its private handlers.
     */
    public static void dispatchReferencesResponse(BinderTransactionInteractorImpl interactor,
            JsonResponse res, Callback<List<BinderReference>> callback) {
        interactor.handleReferencesResponse(res, callback);
    }

    public static void dispatchStepsUpdate(BinderTransactionInteractorImpl interactor,
            JsonResponse res) {
        interactor.handleStepsUpdate(res);
    }

    public static void dispatchReferencesUpdate(BinderTransactionInteractorImpl interactor,
            JsonResponse res) {
        interactor.handleReferencesUpdate(res);
    }

    /**
     * Null responses are logged and other non-success responses are dropped without an error
     * callback. Steps are built fresh with only an id and the object id, and are never cached. Any
     * other operation value, including a missing one, is skipped. For example, items a ADD, b
     * DELETE, c ADD lead to onTransStepsCreated with a and c, then onTransStepsDeleted with b, and
     * no update call. Lists are always reported in the order created, updated, deleted.
     */
    private void handleStepsUpdate(JsonResponse res) {
        if (res == null) {
            Log.w(logTag, "handleFoldersUpdate(), no response content!");
            return;
        }

        if (res.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
            return;
        }

        List<BinderTransaction.Step> updatedSteps = new ArrayList<>();
        List<BinderTransaction.Step> createdSteps = new ArrayList<>();
        List<BinderTransaction.Step> deletedSteps = new ArrayList<>();

        JsonResponseData datas = res.getDatas();
        if (datas != null) {
            List<JsonResponseData> stepDatas = datas.datasWithKey("steps");
            if (stepDatas != null) {
                for (JsonResponseData stepData : stepDatas) {
                    String sid = stepData.stringValueWithKey("id");
                    BinderTransaction.Step step = new BinderTransaction.Step();
                    step.setId(sid);
                    step.setObjectId(transaction.getObjectId());
                    String op = stepData.stringValueWithKey("operation");
                    if ("ADD".equals(op)) {
                        createdSteps.add(step);
                    } else if ("UPDATE".equals(op)) {
                        updatedSteps.add(step);
                    } else if ("DELETE".equals(op)) {
                        deletedSteps.add(step);
                    }
                }
            }
        }

        if (callback != null) {
            if (!createdSteps.isEmpty()) {
                callback.onTransStepsCreated(createdSteps);
            }

            if (!updatedSteps.isEmpty()) {
                callback.onTransStepsUpdated(updatedSteps);
            }

            if (!deletedSteps.isEmpty()) {
                callback.onTransStepsDeleted(deletedSteps);
            }
        }
    }

    /**
     * Reports to the callback argument, not to the one from init. Every id is cached, but only
     * references whose file list is non-empty are returned. For example, with three ids of which
     * one has no files, the callback gets two references and the cache holds three. A non-success
     * response forwards its error code and description to onError.
     */
    private void handleReferencesResponse(
            JsonResponse res, Callback<List<BinderReference>> callback) {
        if (res == null) {
            Log.w(logTag, "handleReferencesResponse(), no response content!");
            return;
        }

        if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderReference> refs = new ArrayList<>();
            JsonResponseData datas = res.getDatas();
            if (datas != null) {
                List<JsonResponseData> refDatas =
                        datas.datasWithKey("transaction_references");
                if (refDatas != null) {
                    for (JsonResponseData refData : refDatas) {
                        String rid = refData.stringValueWithKey("id");
                        BinderReference ref = (BinderReference) referenceCache.get(rid);
                        if (ref == null) {
                            ref = new BinderReference();
                            ref.setId(rid);
                            ref.setObjectId(transaction.getObjectId());
                            referenceCache.put(rid, ref);
                        }
                        // The file filter applies both to references taken from the cache and to
                        // ones just created.
                        List<EntityBase> files = ref.getFiles();
                        if (files != null && !files.isEmpty()) {
                            refs.add(ref);
                        }
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(refs);
            }
        } else {
            if (callback != null) {
                callback.onError(res.getErrorCode(), res.getErrorDescription());
            }
        }
    }

    /**
     * ADD reuses the cached instance or creates and caches one. UPDATE is reported only for ids
     * already cached, so unknown ids are ignored. DELETE removes the entry and is reported only if
     * it was present, so a repeated DELETE for one id is reported once. No file filter applies
     * here, and non-success responses are ignored without an error callback.
     */
    private void handleReferencesUpdate(JsonResponse res) {
        if (res == null) {
            Log.w(logTag, "handleReferencesUpdate(), no response content!");
            return;
        }

        if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderReference> referenceCreated = new ArrayList<>();
            List<BinderReference> updatedReferences = new ArrayList<>();
            List<BinderReference> deletedReferences = new ArrayList<>();

            JsonResponseData datas = res.getDatas();
            if (datas != null) {
                List<JsonResponseData> refDatas =
                        datas.datasWithKey("transaction_references");
                if (refDatas != null) {
                    for (JsonResponseData refData : refDatas) {
                        String rid = refData.stringValueWithKey("id");
                        String op = refData.stringValueWithKey("operation");
                        if ("ADD".equals(op)) {
                            BinderReference r = (BinderReference) referenceCache.get(rid);
                            if (r == null) {
                                r = new BinderReference();
                                r.setId(rid);
                                r.setObjectId(transaction.getObjectId());
                                referenceCache.put(rid, r);
                            }
                            referenceCreated.add(r);
                        } else if ("UPDATE".equals(op)) {
                            BinderReference r = (BinderReference) referenceCache.get(rid);
                            if (r != null) {
                                updatedReferences.add(r);
                            }
                        } else if ("DELETE".equals(op)) {
                            BinderReference r = (BinderReference) referenceCache.remove(rid);
                            if (r != null) {
                                deletedReferences.add(r);
                            }
                        }
                    }
                }
            }

            if (callback != null) {
                if (!referenceCreated.isEmpty()) {
                    callback.onAttachmentsCreated(referenceCreated);
                }

                if (!updatedReferences.isEmpty()) {
                    callback.onAttachmentsUpdated(updatedReferences);
                }

                if (!deletedReferences.isEmpty()) {
                    callback.onAttachmentsDeleted(deletedReferences);
                }
            }
        }
    }

    /**
     * Same steps as the reference half of cleanup; the steps listener is left in place.
     */
    private void unsubscribeReferences() {
        if (!StringUtils2.isEmpty(referencesListenerId)) {
            binderSdk.unregisterSubscribeListener(referencesListenerId);
            referencesListenerId = null;
        }
    }
}
