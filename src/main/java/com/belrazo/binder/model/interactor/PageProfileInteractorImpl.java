/*
 * Drives one board page through the binder SDK. init binds the page and a page-level callback.
 * Each public method then builds a JsonRequest addressed by an item id (the page's, its file's or
 * an element's) and the page's object id, sends it, and reports success or the response's error
 * through an Interactor.Callback. Four long-lived subscriptions (page; elements; comments or
 * activities; position comments) register a listener under a generated request id: full-list
 * replies go to the per-call callback, while change batches are applied to id-keyed caches and
 * reported to the page callback. Signature flows chain requests, so a resource upload is followed
 * by an online or local signature update, and assignment may first create a signee.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;
import util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PageProfileInteractorImpl implements PageProfileInteractor {
    private static final String LOG_TAG = "PageProfileInteractorImpl";

    /**
     * SDK handle taken once in the constructor; every request and listener registration goes
     * through it, though the temp-folder lookups in the element, comment and signature methods
     * fetch the SDK again from SdkFactory.
     */
    private MxBinderSdk sdk;
    /**
     * Target page set by init; nearly every request reads its id and object id, and most methods
     * dereference it without a null check, so init has to run before any of them.
     */
    private BinderPage page;
    /**
     * Receives the page events and the created/updated/deleted lists from the update handlers;
     * when it is null the handlers still change the caches but report nothing.
     */
    private OnBinderPageCallback pageCallback;
    /**
     * Id-keyed cache of elements seen through the elements subscription. Both element handlers add
     * to it and DELETE updates remove from it. createElement and updateElement read it so they
     * hand back the tracked instance when the id is already known. subscribeElements empties it
     * before each new subscription.
     */
    private Map<String, BinderPageElement> elements;
    /**
     * Id-keyed cache filled by the comments subscription handlers; createComment does not add to
     * it, and nothing in this class ever empties it.
     */
    private Map<String, BinderComment> comments;
    /**
     * Id-keyed cache for position comments, kept the same way as the comments cache but fed only
     * by the position comments subscription.
     */
    private Map<String, BinderPositionComment> positionComments;
    /**
     * Id-keyed cache of activity feeds filled by the activities subscription handlers.
     */
    private Map<String, BinderFeed> activities;

    /**
     * Non-null exactly while the page listener is registered; subscribe reuses it instead of
     * registering a second listener, and unsubscribe clears it.
     */
    private String pageRequestId;
    /**
     * Request id of the current elements subscription; each subscribeElements call unregisters the
     * old listener before generating a new id.
     */
    private String elementsRequestId;
    /**
     * Request id of the position comments subscription, independent of the other subscriptions, so
     * it can run alongside the comments or activities one.
     */
    private String positionCommentsRequestId;
    // Shared by the comments and the activities subscriptions
    private String activitiesRequestId;

    /**
     * Construct a PageProfileInteractorImpl instance
     */
    public PageProfileInteractorImpl() {
        // All four caches start empty and are filled only by subscription replies.
        sdk = SdkFactory.getBinderSdk();
        elements = new HashMap<>();
        comments = new HashMap<>();
        positionComments = new HashMap<>();
        activities = new HashMap<>();
    }

    /**
     * Stores the page and callback and nothing else; no request is sent and no listener is
     * registered until subscribe or one of the subscribe methods runs.
     */
    @Override
    public void init(BinderPage page, OnBinderPageCallback callback) {
        this.page = page;
        this.pageCallback = callback;
    }

    /**
     * Unregisters the three child listeners first and then ends the page subscription. Each child
     * step does nothing when its request id is already null, so calling cleanup again only resends
     * UNSUBSCRIBE_BOARD_PAGE.
     */
    @Override
    public void cleanup() {
        unsubscribeElements();
        unsubscribeActivities();
        unsubscribePositionComments();
        unsubscribe();
    }

    /**
     * With no page it returns at once and leaves pageRequestId untouched.
     */
    private void unsubscribe() {
        if (page == null) {
            Log.w(LOG_TAG, "unsubscribe(), no page object!");
            return;
        }

        JsonRequest req = new JsonRequest("UNSUBSCRIBE_BOARD_PAGE");
        // The unsubscribe request gets its own one-off id; it is not sent under pageRequestId.
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());

        Log.i(LOG_TAG, "unsubscribe(), req={}", req);
        // No response listener is passed, so the outcome of the unsubscribe request is never
        // observed here.
        sdk.sendRequest(req, null);
        // The page listener is removed only after the request has been handed to the SDK, keyed by
        // the same id that subscribe registered.
        if (StringUtils2.isNotEmpty(pageRequestId)) {
            sdk.unregisterSubscribeListener(pageRequestId);
            pageRequestId = null;
        }
    }

    /**
     * Registers the page listener only on the first call, or on the first call after unsubscribe;
     * later calls resend SUBSCRIBE_BOARD_PAGE under the same request id, so replies keep reaching
     * that single listener.
     */
    @Override
    public void subscribe() {
        JsonRequest req = new JsonRequest("SUBSCRIBE_BOARD_PAGE");
        if (StringUtils2.isEmpty(pageRequestId)) {
            pageRequestId = UUID.randomUUID().toString();
            // Only onResponse is handled, by scanning its payload for page events in
            // handlePageUpdated; onExecute replies are ignored for the page subscription.
            sdk.registerSubscribeListener(pageRequestId, new MxBinderSdk.OnSubscribeListener() {
                @Override
                public void onResponse(JsonResponse response, String errMsg) {
                    handlePageUpdated(response);
                }

                @Override
                public void onExecute(JsonResponse response, String errMsg) {

                }
            });

        }
        req.setRequestId(pageRequestId);
        // Reads page without a null check, unlike unsubscribe, so subscribe needs init to have
        // supplied a page.
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());

        Log.i(LOG_TAG, "subscribe(), req={}", req);
        // Sent as a long request under pageRequestId, so replies arrive at the registered
        // subscribe listener rather than at a one-shot response listener.
        sdk.sendLongRequest(req);
    }

    /**
     * Asks for the page editor lock. Success completes the callback with null; any other code
     * forwards the response's error code and description. A null callback drops the outcome.
     */
    @Override
    public void requestPageEditor(Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("REQUEST_PAGE_EDITOR_LOCK");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());

        Log.i(LOG_TAG, "requestPageEditor(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * Releases the editor lock through the same request shape as requestPageEditor and reports
     * through the callback in the same way.
     */
    @Override
    public void removePageEditor(Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("REMOVE_PAGE_EDITOR_LOCK");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());

        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * A null or empty name only logs; the callback is not invoked in that case.
     */
    @Override
    public void rename(String name, Interactor.Callback<Void> callback) {
        if (StringUtils2.isEmpty(name)) {
            Log.w(LOG_TAG, "<name> cannot be empty!");
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_PAGE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // UPDATE_PAGE carries only new_name here, whereas rotate sends the same request type with
        // a rotate field instead.
        req.addDataItem("new_name", name);

        Log.i(LOG_TAG, "rename(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * The rotation is sent as given, with no range check or normalization in this method.
     */
    @Override
    public void rotate(long rotate, Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("UPDATE_PAGE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("rotate", rotate);

        Log.i(LOG_TAG, "rotate(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * Emptying the cache first means the list delivered to callback is rebuilt entirely from the
     * new reply, and instances from an earlier subscription are no longer returned by
     * createElement or updateElement lookups.
     */
    @Override
    public void subscribeElements(final Interactor.Callback<List<BinderPageElement>> callback) {
        elements.clear();

        unsubscribeElements();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        elementsRequestId = UUID.randomUUID().toString();
        // Replies are split by kind. onExecute goes to handleElementsResponse, which delivers the
        // full list to this call's callback. onResponse goes to handleElementsUpdate, which
        // reports ADD/UPDATE/DELETE batches to pageCallback.
        sdk.registerSubscribeListener(elementsRequestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                handleElementsUpdate(response);
            }

            @Override
            public void onExecute(JsonResponse response, String errMsg) {
                handleElementsResponse(response, callback);
            }
        });
        req.setRequestId(elementsRequestId);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // RETRIEVE_LIST with a property name plus the subscribe flag; the comments, position
        // comments and activities subscriptions use the same request type with other property
        // values.
        req.addDataItem("property", "elements");
        req.setSubscribe(true);

        sdk.sendLongRequest(req);
    }

    /**
     * Only a null svgTag is rejected, and then only with a log line, so the callback is not
     * called; an empty string is sent as is.
     */
    @Override
    public void createSignatureElement(String svgTag, int type, Interactor.Callback<BinderPageElement> callback) {
        if (svgTag == null) {
            Log.w(LOG_TAG, "createSignatureElement: no svg tag!");
            return;
        }

        JsonRequest req = new JsonRequest("CREATE_PAGE_SIGNATURE_ELEMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // The request is marked silent when notifications are off for the page's binder;
        // createElement, createComment and createPositionComment apply the same rule.
        if (sdk.isSendNotificationOff(page.getBinderId())) {
            req.setSilent(true);
        }
        req.addDataItem("svg_tag", svgTag);
        req.addDataItem("type", type);

        Log.i(LOG_TAG, "createSignatureElement(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // A success reply without data still completes, but with a null element.
                    BinderPageElement element = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        String elementId = data.stringValueWithKey("element_id");

                        // The signature element is built from element_id and is not put into the
                        // elements cache.
                        element = new BinderSignatureElement();
                        element.setId(elementId);
                        element.setObjectId(page.getObjectId());
                    }

                    if (callback != null) {
                        callback.onCompleted(element);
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
     * The item id is the element's id while the object id still comes from the page; null element
     * or svgTag only logs and skips the callback.
     */
    @Override
    public void updateSignatureElement(@NonNull BinderPageElement element, @NonNull String svgTag, List<String> resourceNames, List<String> resourcePaths, Interactor.Callback<Void> callback) {
        if (element == null || svgTag == null) {
            Log.w(LOG_TAG, "updateSignatureElement(), <element> or <svgTag> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_PAGE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("svg_tag", svgTag);
        // resource_names is added exactly as passed, null included.
        req.addDataItem("resource_names", resourceNames);
        // Each non-empty path is copied into the SDK's resource temp folder and the copy's
        // absolute path is sent. Null or empty entries are skipped, so paths a.png, "", b.png send
        // two temp paths. A null list sends an empty list rather than leaving the field out.
        List<String> resourceTmpPaths = new ArrayList<>();
        if (resourcePaths != null) {
            for (String path : resourcePaths) {
                if (StringUtils2.isEmpty(path)) {
                    continue;
                }

                File tmpFile = CoreFileUtil.copyFileToDirectory(path, SdkFactory.getBinderSdk().getResourceTempFolder());
                String tmpPath = tmpFile.getAbsolutePath();
                resourceTmpPaths.add(tmpPath);
            }
        }
        req.addDataItem("resource_paths", resourceTmpPaths);

        Log.i(LOG_TAG, "updateSignatureElement(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * First step of a two-step signing. It uploads one resource against the page, and only on
     * success issues the signature update: the local variant when isOffline is true, the server
     * variant otherwise. On failure the follow-up is skipped and the callback gets the upload's
     * error.
     */
    @Override
    public void uploadSignatureElementResource(BinderSignatureElement element, String svgTag, String resourceName, String resourcePath, boolean isOffline, Interactor.Callback<Void> callback) {
        Log.i(LOG_TAG, "uploadSignatureElementResource() called with: element = {}, svgTag = {}, resourceName = {}, resourcePath = {}, isOffline = {}, callback = {}", element, svgTag, resourceName, resourcePath, isOffline, callback);
        if (page == null) {
            Log.w(LOG_TAG, "uploadSignatureElementResource: <mPage> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("UPLOAD_PAGE_SIGNATURE_ELEMENT_RESOURCE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // Name and path are each added only when non-empty; signElement and signElementOffline
        // call this method only when both are non-empty.
        if (!StringUtils2.isEmpty(resourceName)) {
            req.addDataItem("resource_name", resourceName);
        }
        if (!StringUtils2.isEmpty(resourcePath)) {
            req.addDataItem("resource_path", resourcePath);
        }

        Log.i(LOG_TAG, "uploadSignatureElementResource(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (isOffline) {
                        // element.isLocalSigned() is read when the upload reply arrives, not when
                        // the upload was started.
                        updateSignatureElementOffline(element, svgTag, element.isLocalSigned(), callback);
                    } else {
                        // applySignatureState returns without calling callback when svgTag is
                        // null, so in that case a successful upload ends the chain with no
                        // completion.
                        applySignatureState(element, svgTag, element.isLocalSigned(), callback);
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
     * With both a resource name and a path, the resource is uploaded first and the online
     * signature update follows. Otherwise the update is sent directly with the element's current
     * local-signed flag.
     */
    @Override
    public void signElement(@NonNull BinderSignatureElement element, String svgTag, String resourceName, String resourcePath, final Interactor.Callback<Void> callback) {
        Log.i(LOG_TAG, "signElement() called with: element = {}, svgTag = {}, resourceName = {}, resourcePath = {}, callback = {}", element, svgTag, resourceName, resourcePath, callback);
        if (element == null) {
            Log.w(LOG_TAG, "signElementOffline: no signature element");
            return;
        }
        if (!StringUtils2.isEmpty(resourceName) && !StringUtils2.isEmpty(resourcePath)) {
            uploadSignatureElementResource(element, svgTag, resourceName, resourcePath, false, callback);
        } else {
            applySignatureState(element, svgTag, element.isLocalSigned(), callback);
        }
    }

    /**
     * Same branching as signElement, but both branches end in the local
     * LOCAL_UPDATE_SIGNATURE_ELEMENT request.
     */
    @Override
    public void signElementOffline(@NonNull BinderSignatureElement element, String svgTag, String resourceName, String resourcePath, final Interactor.Callback<Void> callback) {
        Log.i(LOG_TAG, "signElementOffline() called with: element = {}, svgTag = {}, resourceName = {}, resourcePath = {}, callback = {}", element, svgTag, resourceName, resourcePath, callback);
        if (element == null) {
            Log.w(LOG_TAG, "signElementOffline: no signature element");
            return;
        }
        if (!StringUtils2.isEmpty(resourceName) && !StringUtils2.isEmpty(resourcePath)) {
            uploadSignatureElementResource(element, svgTag, resourceName, resourcePath, true, callback);
        } else {
            boolean localSigned = element.isLocalSigned();
            // Without an svg tag the element is sent as not signed whatever its local flag says. A
            // null svgTag gives is_signed false, while a non-null tag passes isLocalSigned()
            // through. The upload branch above does not apply this rule.
            updateSignatureElementOffline(element, svgTag, svgTag != null ? localSigned : false, callback);
        }
    }

    /**
     * Only unregisters the listener and forgets the id; no request is sent here, unlike the
     * page-level unsubscribe.
     */
    private void unsubscribeElements() {
        if (StringUtils2.isNotEmpty(elementsRequestId)) {
            sdk.unregisterSubscribeListener(elementsRequestId);
            elementsRequestId = null;
        }
    }

    /**
     * Delegates with no resources, so the request carries a null resource_names and an empty
     * resource_paths list.
     */
    @Override
    public void updateElement(BinderPageElement element, String svg, Interactor.Callback<BinderPageElement> callback) {
        updateElement(element, svg, null, null, callback);
    }

    /**
     * Defaults to type 0 with no resources.
     */
    @Override
    public void createElement(String svg, Interactor.Callback<BinderPageElement> callback) {
        createElement(svg, 0, callback);
    }

    /**
     * A non-null name or path is wrapped in a one-element, fixed-size list. A null argument stays
     * null, so the List overload then omits resource_names and sends an empty resource_paths.
     */
    @Override
    public void createElement(String svg, int type, String resourceName, String resourcePath, Interactor.Callback<BinderPageElement> callback) {
        List<String> resourceNames = null;
        if (resourceName != null) {
            resourceNames = Arrays.asList(resourceName);
        }
        List<String> resourcePaths = null;
        if (resourcePath != null) {
            resourcePaths = Arrays.asList(resourcePath);
        }
        createElement(svg, type, resourceNames, resourcePaths, callback);
    }

    @Override
    public void createElement(String svg, int type, Interactor.Callback<BinderPageElement> callback) {
        // The (String) casts select the single-resource overload; a bare null would match both it
        // and the List overload, and the call would not compile.
        createElement(svg, type, (String) null, (String) null, callback);
    }

    @Override
    public void updateElement(BinderPageElement element, String svgTag, List<String> resourceNames, List<String> resourcePaths, Interactor.Callback<BinderPageElement> callback) {
        // A null element or svgTag only logs and the callback is not called; an empty svgTag
        // passes this check.
        if (element == null || svgTag == null) {
            Log.w(LOG_TAG, "updateElement(), <element> or <svgTag> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_PAGE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        // Addressed by the element's id, with the page supplying only the object id.
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("svg_tag", svgTag);
        req.addDataItem("resource_names", resourceNames);

        // Same temp-copy rule as updateSignatureElement: empty paths are skipped and the copies'
        // absolute paths are sent.
        List<String> resourceTmpPaths = new ArrayList<>();
        if (resourcePaths != null) {
            for (String path : resourcePaths) {
                if (StringUtils2.isEmpty(path)) {
                    continue;
                }

                File tmpFile = CoreFileUtil.copyFileToDirectory(path, SdkFactory.getBinderSdk().getResourceTempFolder());
                String tmpPath = tmpFile.getAbsolutePath();
                resourceTmpPaths.add(tmpPath);
            }
        }
        req.addDataItem("resource_paths", resourceTmpPaths);

        Log.i(LOG_TAG, "updateElement(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderPageElement e = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        // The reply's item_id is looked up in the elements cache, so the caller
                        // gets the instance the subscription already tracks. An unknown id yields
                        // a fresh element that is not cached, and a reply without data yields
                        // null.
                        String itemId = data.stringValueWithKey("item_id");
                        e = elements.get(itemId);
                        if (e == null) {
                            e = new BinderPageElement();
                            e.setId(itemId);
                            e.setObjectId(page.getObjectId());
                        }
                    }

                    if (callback != null) {
                        callback.onCompleted(e);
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
    public void createElement(String svg, int type, List<String> resourceName, List<String> resourcePath, Interactor.Callback<BinderPageElement> callback) {
        // Rejects a null or empty svg with only a log line. Unlike updateElement, resource_names
        // below is added only when non-null.
        if (StringUtils2.isEmpty(svg)) {
            Log.w(LOG_TAG, "createElement(), <svgTag> cannot be empty!");
            return;
        }

        JsonRequest req = new JsonRequest("CREATE_PAGE_ELEMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        if (sdk.isSendNotificationOff(page.getBinderId())) {
            req.setSilent(true);
        }
        req.addDataItem("svg_tag", svg);
        req.addDataItem("type", type);
        if (resourceName != null) {
            req.addDataItem("resource_names", resourceName);
        }

        List<String> resourceTmpPaths = new ArrayList<>();
        if (resourcePath != null) {
            for (String path : resourcePath) {
                if (StringUtils2.isEmpty(path)) {
                    continue;
                }
                File tmpFile = CoreFileUtil.copyFileToDirectory(path, SdkFactory.getBinderSdk().getResourceTempFolder());
                String tmpPath = tmpFile.getAbsolutePath();
                resourceTmpPaths.add(tmpPath);
            }
        }
        req.addDataItem("resource_paths", resourceTmpPaths);

        Log.i(LOG_TAG, "createElement(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderPageElement element = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        // Resolved against the elements cache as in updateElement: if an ADD
                        // update for this id was handled first, the cached instance is returned.
                        String itemId = data.stringValueWithKey("item_id");
                        element = elements.get(itemId);
                        if (element == null) {
                            element = new BinderPageElement();
                            element.setId(itemId);
                            element.setObjectId(page.getObjectId());
                        }
                    }

                    if (callback != null) {
                        callback.onCompleted(element);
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
    public void updateVector(String filePath, boolean isBoardEvent, Interactor.Callback<Void> callback) {
        // An empty path only logs, without calling the callback.
        if (StringUtils2.isEmpty(filePath)) {
            Log.w(LOG_TAG, "updateVector(), <filePath> cannot be empty!");
            return;
        }

        // The file is copied before the request is built, and the copy's absolute path, not
        // filePath, is what gets sent.
        File tmpFile = CoreFileUtil.copyFileToDirectory(filePath, sdk.getResourceTempFolder());
        JsonRequest req = new JsonRequest("UPDATE_PAGE_VECTOR");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("file_path", tmpFile.getAbsolutePath());
        // isBoardEvent is sent as generate_feed.
        req.addDataItem("generate_feed", isBoardEvent);

        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
    public void updateComment(BinderComment comment, String text, List<String> attendees, Interactor.Callback<Void> callback) {
        // Passes -1 for both indices, which the full overload leaves out of the request.
        updateComment(comment, -1, -1, text, attendees, callback);
    }

    @Override
    public void updateComment(@NonNull BinderComment comment, int xIdx, int yIdx, @NonNull String text, List<String> attendees, Interactor.Callback<Void> callback) {
        // A null comment throws IllegalArgumentException instead of logging, unlike the element
        // methods.
        if (comment == null) {
            throw new IllegalArgumentException("updateComment(), <comment> cannot be null!");
        }

        JsonRequest req = new JsonRequest("UPDATE_PAGE_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.setItemId(comment.getId());
        // Text and mentions are only added when non-empty, so an empty text or an empty attendee
        // list adds no field.
        if (!StringUtils2.isEmpty(text)) {
            req.addDataItem("text", text);
        }
        if (attendees != null && !attendees.isEmpty()) {
            req.addDataItem("mentioned_user_ids", attendees);
        }
        // Any negative index is left out, and -1 from the short overload is one such value; 0 and
        // above are sent as index_x and index_y.
        if (xIdx != -1 && xIdx >= 0) {
            req.addDataItem("index_x", xIdx);
        }
        if (yIdx != -1 && yIdx >= 0) {
            req.addDataItem("index_y", yIdx);
        }
        // is_modified is sent as true on every call of this method.
        req.addDataItem("is_modified", Boolean.TRUE);

        Log.i(LOG_TAG, "updateComment(), req={}", req);
        // Comment requests go through sendBytesRequest, as do createComment and
        // createPositionComment, while the other page requests use sendRequest.
        sdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
    public void createComment(String text, List<String> attendees, String mediaFilePath, long duration, Interactor.Callback<BinderComment> callback) {
        // Delegates with no original comment, so original_comment is not sent.
        createComment(text, attendees, mediaFilePath, duration, null, callback);
    }

    @Override
    public void createComment(String text, List<String> attendees, String mediaFilePath, long duration, BinderComment orig, Interactor.Callback<BinderComment> callback) {
        JsonRequest req;
        // UPLOAD_PAGE_COMMENT when a media file is given, CREATE_PAGE_COMMENT otherwise.
        if (StringUtils2.isEmpty(mediaFilePath)) {
            req = new JsonRequest("CREATE_PAGE_COMMENT");
        } else {
            req = new JsonRequest("UPLOAD_PAGE_COMMENT");
        }
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // With media, the file is copied to the temp folder and its path and duration are sent,
        // and text becomes optional. Without media, an empty text throws IllegalArgumentException
        // before anything is sent.
        if (StringUtils2.isNotEmpty(mediaFilePath)) {
            File dstFile = CoreFileUtil.copyFileToDirectory(mediaFilePath, SdkFactory.getBinderSdk().getResourceTempFolder());

            req.addDataItem("path", dstFile.getAbsolutePath());
            req.addDataItem("duration", duration);
        } else if (StringUtils2.isEmpty(text)) {
            throw new IllegalArgumentException("createComment(), <text> must not be empty!");
        }
        if (StringUtils2.isNotEmpty(text)) {
            req.addDataItem("text", text);
        }
        if (attendees != null && !attendees.isEmpty()) {
            req.addDataItem("mentioned_user_ids", attendees);
        }
        // orig links the new comment to an existing one by its id.
        if (orig != null) {
            req.addDataItem("original_comment", orig.getId());
        }
        if (sdk.isSendNotificationOff(page.getBinderId())) {
            req.setSilent(true);
        }

        Log.i(LOG_TAG, "createComment(), req={}", req);
        sdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderComment comment = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        // The new comment is built from item_id and is not added to the comments
                        // cache, so a later ADD update for the same id creates a separate cached
                        // instance.
                        String commentId = data.stringValueWithKey("item_id");
                        comment = new BinderComment();
                        comment.setId(commentId);
                        comment.setObjectId(page.getObjectId());
                    }

                    if (callback != null) {
                        callback.onCompleted(comment);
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
     * Shares activitiesRequestId with subscribeActivities, so starting either one unregisters the
     * other's listener, and only one of the two is active at a time.
     */
    @Override
    public void subscribeComments(final Interactor.Callback<List<BinderComment>> callback) {
        unsubscribeActivities();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        activitiesRequestId = UUID.randomUUID().toString();
        sdk.registerSubscribeListener(activitiesRequestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                handleCommentsUpdate(response);
            }

            @Override
            public void onExecute(JsonResponse response, String errMsg) {
                // Full lists go to handleCommentsResponse and this call's callback; change batches
                // go to handleCommentsUpdate and pageCallback.
                handleCommentsResponse(response, callback);
            }
        });
        req.setRequestId(activitiesRequestId);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("property", "page_comments");
        req.setSubscribe(true);

        sdk.sendLongRequest(req);
    }

    @Override
    public void deleteComment(BinderComment comment, Interactor.Callback<Void> callback) {
        // A null comment throws rather than logging, as in updateComment.
        if (comment == null) {
            throw new IllegalArgumentException("updateComment(), <comment> cannot be null!");
        }

        JsonRequest req = new JsonRequest("DELETE_PAGE_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // The comment is named by comment_id in the data, while the item id stays the page's.
        req.addDataItem("comment_id", comment.getId());

        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
    public void deleteElement(BinderPageElement element, Interactor.Callback<Void> callback) {
        // Wraps the single element in a one-item list and reuses the batch request.
        deleteElements(Arrays.asList(element), callback);
    }

    @Override
    public void deleteElements(List<BinderPageElement> elements, final Interactor.Callback<Void> callback) {
        // A null or empty list only logs, with no callback.
        if (elements == null || elements.isEmpty()) {
            Log.w(LOG_TAG, "deleteElements(), <elements> cannot be empty!");
            return;
        }

        JsonRequest req = new JsonRequest("DELETE_PAGE_ELEMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // All ids go out in one DELETE_PAGE_ELEMENT request. The parameter hides the cache field,
        // and the cache itself is not touched here; removals arrive later through DELETE updates.
        List<String> elementIds = new ArrayList<>();
        for (BinderPageElement element : elements) {
            elementIds.add(element.getId());
        }
        req.addDataItem("elements", elementIds);

        Log.i(LOG_TAG, "deleteElements(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * Signees are created against the page's file id rather than the page, so a page without a
     * file only logs and returns. A null member also returns silently.
     */
    @Override
    public void createSignee(UserObject member, Interactor.Callback<BinderSignee> callback) {
        if (member == null) {
            Log.w(LOG_TAG, "createSignee: no member object!");
            return;
        }

        if (page == null || page.getFile() == null) {
            Log.w(LOG_TAG, "getSigneeByUserId: cannot get file object!");
            return;
        }

        // A signee already found by GET_SIGNEE is passed to the callback, and then no create
        // request is sent.
        JsonRequest req = new JsonRequest("CREATE_SIGNATURE_SIGNEE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getFile().getId());
        req.setObjectId(page.getObjectId());
        // Keyed by user id when one is present, by email when the user id is empty.
        if (StringUtils2.isEmpty(member.getUserId())) {
            req.addDataItem("email", member.getEmail());
        } else {
            req.addDataItem("user_id", member.getUserId());
        }

        Log.i(LOG_TAG, "createSignee: req={}", req);
        sendUnlessSigneeExists(member.getUserId(), member.getEmail(), req, callback, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderSignee signee = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        // A success without data completes with a null signee.
                        String id = data.stringValueWithKey("signee_id");
                        signee = new BinderSignee();
                        signee.setId(id);
                        signee.setObjectId(page.getObjectId());
                    }

                    if (callback != null) {
                        callback.onCompleted(signee);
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
    public void createSignee(String email, Interactor.Callback<BinderSignee> callback) {
        // An empty email is the one early exit here that reports through the callback, as error
        // 404; a page without a file still returns silently.
        if (StringUtils2.isEmpty(email)) {
            Log.w(LOG_TAG, "createSignee: email must not be empty!");
            if (callback != null) callback.onError(404, "Email is empty");
            return;
        }

        if (page == null || page.getFile() == null) {
            Log.w(LOG_TAG, "getSigneeByUserId: cannot get file object!");
            return;
        }

        JsonRequest req = new JsonRequest("CREATE_SIGNATURE_SIGNEE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getFile().getId());
        req.setObjectId(page.getObjectId());
        if (!StringUtils2.isEmpty(email)) {
            req.addDataItem("email", email);
        }

        Log.i(LOG_TAG, "createSignee: req={}", req);
        sendUnlessSigneeExists(null, email, req, callback, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderSignee signee = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        String id = data.stringValueWithKey("signee_id");
                        signee = new BinderSignee();
                        signee.setId(id);
                        signee.setObjectId(page.getObjectId());
                    }

                    if (callback != null) {
                        callback.onCompleted(signee);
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
     * Assigns directly when a signee with an id is found; otherwise it creates one and assigns in
     * the creation's completion. A null member only logs.
     */
    @Override
    public void assignSignatureElementTo(@NonNull BinderPageElement element, UserObject member, Interactor.Callback<Void> callback) {
        if (member == null) {
            Log.w(LOG_TAG, "assignSignatureElementTo: no signee!");
            return;
        }

        BinderSignee signee = findSigneeByUser(member);
        if (signee == null || TextUtils.isEmpty(signee.getId())) {
            createSignee(member, new Interactor.Callback<BinderSignee>() {
                @Override
                public void onCompleted(BinderSignee signee) {
                    Log.i(LOG_TAG, "onCompleted");
                    // If creation completes with a null signee, because the reply had no data,
                    // neither the assignment nor the caller's callback runs; creation errors are
                    // forwarded.
                    if (signee != null) {
                        assignElementToSignee(element, signee, callback);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    Log.e(LOG_TAG, "onError: errorCode={}, message={}", errCode, errMsg);
                    if (callback != null) {
                        callback.onError(errCode, errMsg);
                    }
                }
            });
        } else {
            assignElementToSignee(element, signee, callback);
        }
    }

    /**
     * A null element or page only logs and skips the callback.
     */
    @Override
    public void unassignSignatureElement(@NonNull BinderPageElement element, Interactor.Callback<Void> callback) {
        if (element == null) {
            Log.w(LOG_TAG, "unassignSignatureElement: no element!");
            return;
        }
        if (page == null) {
            Log.w(LOG_TAG, "unassignSignatureElement: <mPage> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("UNASSIGN_PAGE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        // Addressed by the element's id, like the assign request, and no signee is sent.
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());

        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * Same shape as deleteElements, but sent as DELETE_PAGE_SIGNATURE_ELEMENT.
     */
    @Override
    public void deleteSignatureElements(@NonNull List<BinderPageElement> elements, final Interactor.Callback<Void> callback) {
        if (elements == null || elements.isEmpty()) {
            Log.w(LOG_TAG, "deleteSignatureElements(), <elements> cannot be empty!");
            return;
        }

        JsonRequest req = new JsonRequest("DELETE_PAGE_SIGNATURE_ELEMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        List<String> elementIds = new ArrayList<>();
        for (BinderPageElement element : elements) {
            elementIds.add(element.getId());
        }
        req.addDataItem("elements", elementIds);

        Log.i(LOG_TAG, "deleteSignatureElements(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * Always uses CREATE_PAGE_COMMENT, even with media, and always sends both indices, negative
     * ones included. The text and media rule matches createComment: with no media, an empty text
     * throws.
     */
    @Override
    public void createPositionComment(int xIdx, int yIdx, String text, String mediaFilePath, long duration, final List<String> attendees, final Interactor.Callback<BinderPositionComment> callback) {
        Log.i(LOG_TAG, "createPositionComment() called with: x = {}, y = {}, text = {}, mediaPath = {}, mediaLength = {}, callback = {}", xIdx, yIdx, text, mediaFilePath, duration, callback);
        JsonRequest req = new JsonRequest("CREATE_PAGE_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        if (StringUtils2.isNotEmpty(mediaFilePath)) {
            File dstFile = CoreFileUtil.copyFileToDirectory(mediaFilePath, SdkFactory.getBinderSdk().getResourceTempFolder());
            req.addDataItem("path", dstFile.getAbsolutePath());
            req.addDataItem("duration", duration);
        } else if (StringUtils2.isEmpty(text)) {
            throw new IllegalArgumentException("createComment(), <text> must not be empty!");
        }
        if (StringUtils2.isNotEmpty(text)) {
            req.addDataItem("text", text);
        }
        req.addDataItem("index_x", xIdx);
        req.addDataItem("index_y", yIdx);
        if (attendees != null && !attendees.isEmpty()) {
            req.addDataItem("mentioned_user_ids", attendees);
        }
        if (sdk.isSendNotificationOff(page.getBinderId())) {
            req.setSilent(true);
        }

        Log.i(LOG_TAG, "createPositionComment(), req={}", req);
        sdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderPositionComment comment = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        // The id is read from comment_id here, whereas createComment reads
                        // item_id; the new object is not cached.
                        String commentId = data.stringValueWithKey("comment_id");
                        comment = new BinderPositionComment();
                        comment.setId(commentId);
                        comment.setObjectId(page.getObjectId());
                    }

                    if (callback != null) {
                        callback.onCompleted(comment);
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
     * Replaces only an earlier position comments subscription; the comments and activities
     * subscriptions are unaffected.
     */
    @Override
    public void subscribePositionComments(final Interactor.Callback<List<BinderPositionComment>> callback) {
        unsubscribePositionComments();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        positionCommentsRequestId = UUID.randomUUID().toString();
        sdk.registerSubscribeListener(positionCommentsRequestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                handlePositionCommentsUpdate(response);
            }

            @Override
            public void onExecute(JsonResponse response, String errMsg) {
                handlePositionCommentsResponse(response, callback);
            }
        });
        req.setRequestId(positionCommentsRequestId);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // RETRIEVE_LIST on page_position_comments; full lists go to the callback and change
        // batches to pageCallback.
        req.addDataItem("property", "page_position_comments");
        req.setSubscribe(true);

        sdk.sendLongRequest(req);
    }

    private void unsubscribePositionComments() {
        if (StringUtils2.isNotEmpty(positionCommentsRequestId)) {
            sdk.unregisterSubscribeListener(positionCommentsRequestId);
            positionCommentsRequestId = null;
        }
    }

    /**
     * Lists the activities of the page's file and replaces any comments subscription, because both
     * use activitiesRequestId.
     */
    @Override
    public void subscribeActivities(boolean allFiles, Interactor.Callback<List<BinderFeed>> callback) {
        unsubscribeActivities();
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        activitiesRequestId = UUID.randomUUID().toString();
        sdk.registerSubscribeListener(activitiesRequestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                handleActivitiesUpdate(response);
            }

            @Override
            public void onExecute(JsonResponse response, String errMsg) {
                handleActivitiesResponse(response, callback);
            }
        });
        req.setRequestId(activitiesRequestId);
        // Without a file no item id is set, and the request carries only the object id, the
        // property and possibly the page id.
        if (page.getFile() != null) {
            req.setItemId(page.getFile().getId());
        }
        req.setObjectId(page.getObjectId());
        req.addDataItem("property", "file_activities");
        // When allFiles is false, this page's id narrows the file's activities to this page.
        if (!allFiles) {
            req.addDataItem("page_id", page.getId());
        }
        req.setSubscribe(true);

        sdk.sendLongRequest(req);
    }

    /**
     * Clears the id shared with subscribeComments, so it ends whichever of the two is active.
     */
    private void unsubscribeActivities() {
        if (StringUtils2.isNotEmpty(activitiesRequestId)) {
            sdk.unregisterSubscribeListener(activitiesRequestId);
            activitiesRequestId = null;
        }
    }

    /**
     * A null reply only logs. Non-success replies and a null pageCallback are ignored.
     */
    private void handlePageUpdated(JsonResponse response) {
        if (response == null) {
            Log.w(LOG_TAG, "handlePageUpdated(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                // Every entry under event is checked in order, and unrecognised names are skipped.
                // A reply carrying PAGE_UPDATED then PAGE_DELETED calls onPageUpdated and then
                // onPageDeleted.
                List<JsonResponseData> events = data.datasWithKey("event");
                if (events != null) {
                    for (JsonResponseData event : events) {
                        String name = event.stringValueWithKey("name");
                        if ("PAGE_UPDATED".equals(name)) {
                            if (pageCallback != null) {
                                pageCallback.onPageUpdated();
                            }
                        } else if ("PAGE_VECTOR_UPDATED".equals(name)) {
                            if (pageCallback != null) {
                                pageCallback.onPageVectorUpdated();
                            }
                        } else if ("PAGE_DELETED".equals(name)) {
                            if (pageCallback != null) {
                                pageCallback.onPageDeleted();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one batch of changes to the elements cache and reports it as three lists. Example:
     * ADD a, UPDATE x (not cached), DELETE b (cached) gives onPageElementsCreated with a, then
     * onPageElementsDeleted with b, and no update call.
     */
    private void handleElementsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(LOG_TAG, "handleElementsUpdate(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderPageElement> updatedElements = new ArrayList<>();
            List<BinderPageElement> addedElements = new ArrayList<>();
            List<BinderPageElement> deletedElements = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                // This local list hides the cache field, which is why the cache is reached through
                // this.elements below.
                List<JsonResponseData> elements = data.datasWithKey("elements");
                if (elements != null) {
                    for (JsonResponseData elemData : elements) {
                        String id = elemData.stringValueWithKey("id");
                        // Any operation other than ADD, UPDATE or DELETE, including a null one, is
                        // ignored.
                        String op = elemData.stringValueWithKey("operation");
                        if ("ADD".equals(op)) {
                            BinderPageElement element = this.elements.get(id);
                            // An ADD for an id already cached, for instance after a full-list
                            // reply, reports the existing instance instead of replacing it.
                            if (element == null) {
                                element = new BinderPageElement();
                                element.setId(id);
                                element.setObjectId(page.getObjectId());
                                this.elements.put(id, element);
                            }
                            addedElements.add(element);
                        } else if ("UPDATE".equals(op)) {
                            BinderPageElement element = this.elements.get(id);
                            // An UPDATE for an id that is not cached is dropped without notice.
                            if (element != null) {
                                updatedElements.add(element);
                            }
                        } else if ("DELETE".equals(op)) {
                            // remove returns the old entry, so a DELETE for an unknown id, or a
                            // repeated DELETE, reports nothing.
                            BinderPageElement element = this.elements.remove(id);
                            if (element != null) {
                                deletedElements.add(element);
                            }
                        }
                    }

                    // Callbacks fire after the whole batch is applied, in created, updated,
                    // deleted order, and only for non-empty lists; the cache changes even when
                    // pageCallback is null.
                    if (pageCallback != null) {
                        if (!addedElements.isEmpty()) {
                            pageCallback.onPageElementsCreated(addedElements);
                        }
                        if (!updatedElements.isEmpty()) {
                            pageCallback.onPageElementsUpdated(updatedElements);
                        }
                        if (!deletedElements.isEmpty()) {
                            pageCallback.onPageElementsDeleted(deletedElements);
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a full-list reply into element objects, reusing cached instances and caching new ones.
     * A success without data gives an empty list. A null reply only logs and never calls the
     * callback.
     */
    private void handleElementsResponse(JsonResponse response, Interactor.Callback<List<BinderPageElement>> callback) {
        if (response == null) {
            Log.w(LOG_TAG, "handleElementsResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderPageElement> elements = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> elemsData = data.datasWithKey("elements");
                if (elemsData != null) {
                    for (JsonResponseData elemData : elemsData) {
                        String id = elemData.stringValueWithKey("id");
                        BinderPageElement element = this.elements.get(id);
                        if (element == null) {
                            element = new BinderPageElement();
                            element.setId(id);
                            element.setObjectId(page.getObjectId());
                            this.elements.put(id, element);
                        }
                        // The returned list keeps the reply's order; the HashMap is used only for
                        // lookup.
                        elements.add(element);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(elements);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Returns null only when page, file or member is null. Otherwise it returns a new
     * BinderSignee, whose id and object id are set by the GET_SIGNEE listener on a successful
     * reply with data; error replies leave it as constructed.
     */
    private BinderSignee findSigneeByUser(UserObject member) {
        if (page == null || page.getFile() == null) {
            Log.w(LOG_TAG, "getSigneeByUserId: cannot get file object!");
            return null;
        }

        if (member == null) {
            Log.w(LOG_TAG, "getSigneeByUserId: <member> cannot be null!");
            return null;
        }

        // The returned signee gets its id once the GET_SIGNEE response arrives
        final BinderSignee signee = new BinderSignee();
        JsonRequest req = new JsonRequest("GET_SIGNEE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getFile().getId());
        req.setObjectId(page.getObjectId());
        // Same keying as createSignee: user id when present, email otherwise.
        if (StringUtils2.isEmpty(member.getUserId())) {
            req.addDataItem("email", member.getEmail());
        } else {
            req.addDataItem("user_id", member.getUserId());
        }

        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        signee.setId(data.stringValueWithKey("signee_id"));
                        signee.setObjectId(page.getObjectId());
                    } else {
                        Log.w(LOG_TAG, "onResponse: no data!");
                    }
                }
            }
        });

        return signee;
    }

    /**
     * Sends GET_SIGNEE and waits for its reply: an existing signee goes to the callback, otherwise
     * the create request is sent with its listener.
     */
    private void sendUnlessSigneeExists(String userId, String email, final JsonRequest createReq, final Interactor.Callback<BinderSignee> callback, final MxBinderSdk.OnResponseListener createListener) {
        JsonRequest req = new JsonRequest("GET_SIGNEE");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(page.getFile().getId());
        req.setObjectId(page.getObjectId());
        if (StringUtils2.isEmpty(userId)) {
            req.addDataItem("email", email);
        } else {
            req.addDataItem("user_id", userId);
        }

        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
                JsonResponseData data = response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS ? response.getDatas() : null;
                String id = data != null ? data.stringValueWithKey("signee_id") : null;
                if (TextUtils.isEmpty(id)) {
                    sdk.sendRequest(createReq, createListener);
                    return;
                }
                Log.i(LOG_TAG, "No need to create signee as it was existed.");
                BinderSignee signee = new BinderSignee();
                signee.setId(id);
                signee.setObjectId(page.getObjectId());
                if (callback != null) {
                    callback.onCompleted(signee);
                }
            }
        });
    }

    /**
     * A null element, signee or page only logs and skips the callback.
     */
    private void assignElementToSignee(BinderPageElement element, BinderSignee signee, final Interactor.Callback<Void> callback) {
        if (element == null) {
            Log.w(LOG_TAG, "assignSignatureElementTo: no element!");
            return;
        }
        if (signee == null) {
            Log.w(LOG_TAG, "assignSignatureElementTo: no signee!");
            return;
        }
        if (page == null) {
            Log.w(LOG_TAG, "assignSignatureElementTo: <mPage> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("ASSIGN_PAGE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        // The signee's id is read at call time, so whatever id the object holds at this moment is
        // what gets sent.
        req.addDataItem("signee_id", signee.getId());

        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * Same rebuild as handleElementsResponse, over page_comments and the comments cache,
     * delivering to the subscribeComments callback.
     */
    private void handleCommentsResponse(JsonResponse response, Interactor.Callback<List<BinderComment>> callback) {
        if (response == null) {
            Log.w(LOG_TAG, "handleCommentsResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderComment> comments = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> commentsData = data.datasWithKey("page_comments");
                if (commentsData != null) {
                    for (JsonResponseData commentData : commentsData) {
                        String id = commentData.stringValueWithKey("id");
                        BinderComment comment = this.comments.get(id);
                        if (comment == null) {
                            comment = new BinderComment();
                            comment.setId(id);
                            comment.setObjectId(page.getObjectId());
                            this.comments.put(id, comment);
                        }
                        comments.add(comment);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(comments);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Same ADD/UPDATE/DELETE rules as handleElementsUpdate, applied to the comments cache and
     * reported through the page comment callbacks.
     */
    private void handleCommentsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(LOG_TAG, "handleCommentsUpdate(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderComment> updatedComments = new ArrayList<>();
            List<BinderComment> addedComments = new ArrayList<>();
            List<BinderComment> deletedComments = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> commentsData = data.datasWithKey("page_comments");
                if (commentsData != null) {
                    for (JsonResponseData commentData : commentsData) {
                        String id = commentData.stringValueWithKey("id");
                        String op = commentData.stringValueWithKey("operation");
                        if ("ADD".equals(op)) {
                            BinderComment comment = this.comments.get(id);
                            if (comment == null) {
                                comment = new BinderComment();
                                comment.setId(id);
                                comment.setObjectId(page.getObjectId());
                                this.comments.put(id, comment);
                            }
                            addedComments.add(comment);
                        } else if ("UPDATE".equals(op)) {
                            BinderComment comment = this.comments.get(id);
                            if (comment != null) {
                                updatedComments.add(comment);
                            }
                        } else if ("DELETE".equals(op)) {
                            BinderComment comment = this.comments.remove(id);
                            if (comment != null) {
                                deletedComments.add(comment);
                            }
                        }
                    }

                    if (pageCallback != null) {
                        if (!addedComments.isEmpty()) {
                            pageCallback.onPageCommentsCreated(addedComments);
                        }
                        if (!updatedComments.isEmpty()) {
                            pageCallback.onPageCommentsUpdated(updatedComments);
                        }
                        if (!deletedComments.isEmpty()) {
                            pageCallback.onPageCommentsDeleted(deletedComments);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rebuild over file_activities and the activities cache; the cached feed objects carry
     * only id and object id.
     */
    private void handleActivitiesResponse(JsonResponse response, Interactor.Callback<List<BinderFeed>> callback) {
        if (response == null) {
            Log.w(LOG_TAG, "handleActivitisResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> feeds = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> facsData = data.datasWithKey("file_activities");
                if (facsData != null) {
                    for (JsonResponseData facData : facsData) {
                        String id = facData.stringValueWithKey("id");
                        BinderFeed feed = activities.get(id);
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setId(id);
                            feed.setObjectId(page.getObjectId());
                            activities.put(id, feed);
                        }
                        feeds.add(feed);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(feeds);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Same change-batch rules for activity feeds, reached only through the subscribeActivities
     * listener.
     */
    private void handleActivitiesUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(LOG_TAG, "handleCommentsUpdate(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> updatedFeeds = new ArrayList<>();
            List<BinderFeed> addedFeeds = new ArrayList<>();
            List<BinderFeed> deletedFeeds = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> facsData = data.datasWithKey("file_activities");
                if (facsData != null) {
                    for (JsonResponseData facData : facsData) {
                        String id = facData.stringValueWithKey("id");
                        String op = facData.stringValueWithKey("operation");
                        if ("ADD".equals(op)) {
                            BinderFeed feed = activities.get(id);
                            if (feed == null) {
                                feed = new BinderFeed();
                                feed.setId(id);
                                feed.setObjectId(page.getObjectId());
                                activities.put(id, feed);
                            }
                            addedFeeds.add(feed);
                        } else if ("UPDATE".equals(op)) {
                            BinderFeed feed = activities.get(id);
                            if (feed != null) {
                                updatedFeeds.add(feed);
                            }
                        } else if ("DELETE".equals(op)) {
                            BinderFeed feed = activities.remove(id);
                            if (feed != null) {
                                deletedFeeds.add(feed);
                            }
                        }
                    }

                    if (pageCallback != null) {
                        if (!addedFeeds.isEmpty()) {
                            pageCallback.onPageActivitiesCreated(addedFeeds);
                        }
                        if (!updatedFeeds.isEmpty()) {
                            pageCallback.onPageActivitiesUpdated(updatedFeeds);
                        }
                        if (!deletedFeeds.isEmpty()) {
                            pageCallback.onPageActivitiesDeleted(deletedFeeds);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same change-batch rules for position comments, reported through the position comment
     * callbacks.
     */
    private void handlePositionCommentsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(LOG_TAG, "handlePositionCommentsUpdate(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderPositionComment> updated = new ArrayList<>();
            List<BinderPositionComment> added = new ArrayList<>();
            List<BinderPositionComment> deleted = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> facsData = data.datasWithKey("page_position_comments");
                if (facsData != null) {
                    for (JsonResponseData facData : facsData) {
                        String id = facData.stringValueWithKey("id");
                        String op = facData.stringValueWithKey("operation");
                        if ("ADD".equals(op)) {
                            BinderPositionComment comment = this.positionComments.get(id);
                            if (comment == null) {
                                comment = new BinderPositionComment();
                                comment.setId(id);
                                comment.setObjectId(page.getObjectId());
                                this.positionComments.put(id, comment);
                            }
                            added.add(comment);
                        } else if ("UPDATE".equals(op)) {
                            BinderPositionComment comment = this.positionComments.get(id);
                            if (comment != null) {
                                updated.add(comment);
                            }
                        } else if ("DELETE".equals(op)) {
                            BinderPositionComment comment = this.positionComments.remove(id);
                            if (comment != null) {
                                deleted.add(comment);
                            }
                        }
                    }

                    if (pageCallback != null) {
                        if (!added.isEmpty()) {
                            pageCallback.onPositionCommentsCreated(added);
                        }
                        if (!updated.isEmpty()) {
                            pageCallback.onPositionCommentsUpdated(updated);
                        }
                        if (!deleted.isEmpty()) {
                            pageCallback.onPositionCommentsDeleted(deleted);
                        }
                    }
                }
            }
        }
    }

    /**
     * Full-list counterpart for position comments, reusing and filling the positionComments cache.
     */
    private void handlePositionCommentsResponse(JsonResponse response, Interactor.Callback<List<BinderPositionComment>> callback) {
        if (response == null) {
            Log.w(LOG_TAG, "handlePositionCommentsResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderPositionComment> comments = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> commentsData = data.datasWithKey("page_position_comments");
                if (commentsData != null) {
                    for (JsonResponseData commentData : commentsData) {
                        String id = commentData.stringValueWithKey("id");
                        BinderPositionComment comment = this.positionComments.get(id);
                        if (comment == null) {
                            comment = new BinderPositionComment();
                            comment.setId(id);
                            comment.setObjectId(page.getObjectId());
                            this.positionComments.put(id, comment);
                        }
                        comments.add(comment);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(comments);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Local signature update keyed by the element's id. A null element or page only logs and skips
     * the callback.
     */
    private void updateSignatureElementOffline(BinderPageElement element, String svgTag, boolean isSigned, Interactor.Callback<Void> callback) {
        Log.i(LOG_TAG, "updateSignatureElementOffline() called with: element = {}, svgTag = {}, isSigned = {}, callback = {}", element, svgTag, isSigned, callback);
        if (element == null) {
            Log.w(LOG_TAG, "updateSignatureElementOffline: no page element!");
            return;
        }
        if (page == null) {
            Log.w(LOG_TAG, "uploadSignatureElementResource: <mPage> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("LOCAL_UPDATE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        // svg_tag is added only when non-empty, while is_signed is always sent.
        if (!StringUtils2.isEmpty(svgTag)) {
            req.addDataItem("svg_tag", svgTag);
        }
        req.addDataItem("is_signed", isSigned);

        Log.i(LOG_TAG, "updateSignatureElementOffline: req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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
     * Server-side counterpart of the local update. It sends the svg and the signed flag, but no
     * resource lists, unlike updateSignatureElement. A null element or svgTag only logs and skips
     * the callback.
     */
    private void applySignatureState(BinderPageElement element, String svgTag, boolean isLocalSigned, Interactor.Callback<Void> callback) {
        Log.i(LOG_TAG, "updateSignatureElement() called with: element = {}, svgTag = {}, isLocalSigned = {}, callback = {}", element, svgTag, isLocalSigned, callback);
        if (element == null || svgTag == null) {
            Log.w(LOG_TAG, "updateSignatureElement(), <element> or <svgTag> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_PAGE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("svg_tag", svgTag);
        // The signed flag comes from the caller, which passes the element's isLocalSigned() value
        // in every path shown.
        req.addDataItem("is_signed", isLocalSigned);

        Log.i(LOG_TAG, "updateSignatureElement(), req={}", req);
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String errMsg) {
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

}
