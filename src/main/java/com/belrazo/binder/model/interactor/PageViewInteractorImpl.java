package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.SignatureFile;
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

public class PageViewInteractorImpl implements PageViewInteractor {

    private static final String LOG_TAG = "PageViewInteractorImpl";

    private MxBinderSdk binderSdk;
    /**
     * Raw map from file id to the BinderFile built for it. The full file listing fills it, updates
     * read it, and only a DELETE update removes an id. Entries are not cleared on unsubscribe, so
     * they outlive a subscription.
     */
    private Map fileCache;
    /**
     * Raw map from page id to the BinderPage built for it. Both listing handlers fill it, and only
     * a PAGE_DELETE update removes an id.
     */
    private Map pageCache;
    /**
     * Id of the one subscription listener now registered, also used as its request id. It is null,
     * or was never set, when no subscription is active.
     */
    private String subscribeListenerId;

    /**
     * Set only by init. Every request method dereferences it, so calling one before init throws a
     * NullPointerException.
     */
    private BinderObject binderObject;
    /**
     * Receives the grouped change notifications from handleFilesUpdate. It may be null, in which
     * case changes are still parsed and the caches still updated, but nobody is told.
     */
    private BinderFileFolderInteractor.OnBinderFilePageCallback pageCallback;

    public PageViewInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
        fileCache = new HashMap();
        pageCache = new HashMap();
    }

    @Override
    public void cleanup() {
        // Only the subscription is released. The caches, binderObject and pageCallback are kept.
        unsubscribe();
    }

    @Override
    public void createTodo(String name,
            List<String> mentionedUserIds,
            final Interactor.Callback<BinderTodo> callback) {
        // The check runs before any request is built, so an empty or null title fails at once on
        // the caller's thread instead of reaching the callback.
        if (StringUtils2.isEmpty(name)) {
            throw new IllegalArgumentException("<title> must not be empty");
        }

        JsonRequest req = new JsonRequest("CREATE_TODO");

        // Each one-shot request gets its own random id, while subscriptions reuse their listener
        // id instead.
        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binderObject.getObjectId());
        req.addDataItem("name", name);
        // The mention list is sent only when it has entries. Null and empty lists both leave the
        // key out.
        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        Log.i(LOG_TAG, "createTodo(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String objectId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderTodo todo = null;
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        String todoId = datas.stringValueWithKey("todo_id");
                        todo = new BinderTodo();
                        todo.setId(todoId);
                        todo.setObjectId(binderObject.getObjectId());
                    }
                    // callback may be null. The request is still sent, and the result is then
                    // dropped.
                    if (callback != null) {
                        callback.onCompleted(todo);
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
    public void init(BinderObject binderObject, BinderFileFolderInteractor.OnBinderFilePageCallback callback) {
        this.binderObject = binderObject;
        this.pageCallback = callback;
    }

    @Override
    public void setLocalMode(boolean isLocalMode, final Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("SET_LOCAL_MODE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binderObject.getObjectId());
        req.addDataItem("is_local_mode", isLocalMode);

        Log.i(LOG_TAG, "setLocalMode(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {

            @Override
            public void onResponse(JsonResponse response, String objectId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        // A successful response carries no value, so completion reports null.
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
    public void subscribeFilePages(BinderFile binderFile, final Interactor.Callback<List<EntityBase>> callback) {
        // A null file only logs a warning and returns. Any existing subscription stays in place,
        // and the callback is never called.
        if (binderFile == null) {
            Log.w(LOG_TAG, "subscribePages: no signature file");
            return;
        }

        // The old listener is dropped first so that at most one subscription is alive. Its id
        // field is overwritten just below, so skipping this would leave the old listener
        // registered with no id left to remove it by.
        unsubscribe();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        // A fresh UUID names both the listener and the request, which ties the long request's
        // results to this listener.
        subscribeListenerId = UUID.randomUUID().toString();

        binderSdk.registerSubscribeListener(subscribeListenerId, new MxBinderSdk.OnSubscribeListener() {

            @Override
            public void onExecute(JsonResponse response, String ObjectId) {
                // The listing result goes through handlePagesResponse to the caller's callback.
                handlePagesResponse(response, callback);
            }

            @Override
            public void onResponse(JsonResponse response, String ObjectId) {
                // Pushed changes go to handlePagesUpdate, which reports nothing to pageCallback.
                handlePagesUpdate(response);
            }
        });

        req.setRequestId(subscribeListenerId);
        // The item id selects the file whose pages are listed, inside the binder object set below.
        req.setItemId(binderFile.getId());
        req.setObjectId(binderObject.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "pages");

        Log.i(LOG_TAG, "subscribePages(), req={}", req);

        // It is sent as a long request because a subscription keeps delivering results after the
        // first one. The results stop being handled only when unsubscribe unregisters the
        // listener.
        binderSdk.sendLongRequest(req);
    }

    @Override
    public void subscribePages(BinderFolder binderFolder, final Interactor.Callback<List<EntityBase>> callback) {
        // Unlike the file and signature variants, this one has no null check. A null folder is
        // accepted and lists at binder level.
        unsubscribe();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        subscribeListenerId = UUID.randomUUID().toString();

        binderSdk.registerSubscribeListener(subscribeListenerId, new MxBinderSdk.OnSubscribeListener() {

            @Override
            public void onExecute(JsonResponse response, String ObjectId) {
                handleFilesResponse(response, callback);
            }

            @Override
            public void onResponse(JsonResponse response, String ObjectId) {
                handleFilesUpdate(response);
            }
        });

        req.setRequestId(subscribeListenerId);
        // With a null folder no item id is set, so the request names only the binder object.
        if (binderFolder != null) {
            req.setItemId(binderFolder.getId());
        }
        req.setObjectId(binderObject.getObjectId());
        //Subscribe the file pages
        req.setSubscribe(true);
        // The is_load_pages filter asks for each file's pages along with the file.
        // handleFilesResponse relies on this to list files by their pages.
        req.addFilter("is_load_pages");
        req.addDataItem("property", "files");

        Log.i(LOG_TAG, "subscribePages(), req={}", req);

        binderSdk.sendLongRequest(req);
    }

    /**
     * Turns a listing response into the ordered list of pages. Cached instances are reused by id,
     * so every listing and later update shares the same page object.
     */
    private void handlePagesResponse(JsonResponse response, Interactor.Callback<List<EntityBase>> callback) {
        // A null response returns without calling the callback, so the caller is never told
        // anything.
        if (response == null) {
            Log.w(LOG_TAG, "handlePagesResponse(), no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<EntityBase> items = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> pagesData = datas
                        .datasWithKey("pages");
                if (pagesData != null) {
                    BinderPage binderPage = null;
                    String id = null;
                    for (JsonResponseData page : pagesData) {
                        id = page.stringValueWithKey("id");
                        // Example: a listing of p1 and p2 where p1 was cached earlier returns the
                        // cached p1 and a new p2, and p2 is then cached too.
                        binderPage = (BinderPage) pageCache.get(id);
                        if (binderPage == null) {
                            binderPage = new BinderPage();
                            binderPage.setId(id);
                            binderPage.setObjectId(binderObject.getObjectId());
                            pageCache.put(id, binderPage);
                        }
                        items.add(binderPage);
                    }
                }
            }
            // A success with no data or no pages key completes with an empty list, not null.
            if (callback != null) {
                callback.onCompleted(items);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Builds the flat list shown for a folder. Each file is looked up in or added to fileCache,
     * and then either its pages or the file itself is listed. Error and null handling match
     * handlePagesResponse.
     */
    private void handleFilesResponse(JsonResponse response, Interactor.Callback<List<EntityBase>> callback) {
        if (response == null) {
            Log.w(LOG_TAG, "handlePagesResponse(), no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<EntityBase> items = new ArrayList<>();
            EntityBase item = null;
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                String id = null;
                List<JsonResponseData> filesData = datas
                        .datasWithKey("files");
                if (filesData != null) {
                    for (JsonResponseData fileData : filesData) {
                        id = fileData.stringValueWithKey("id");
                        BinderFile binderFile = (BinderFile) fileCache.get(id);
                        if (binderFile == null) {
                            binderFile = new BinderFile();
                            binderFile.setId(id);
                            binderFile.setObjectId(binderObject.getObjectId());
                            fileCache.put(id, binderFile);
                        }
                        // item marks whether the file itself still has to be listed. The first
                        // page found below clears it.
                        item = binderFile;

                        // a file with pages is listed by its pages, otherwise by itself
                        List<JsonResponseData> pagesData = fileData
                                .datasWithKey("pages");
                        // Example: file A with pages p1 and p2, and file B with none, gives items
                        // [p1, p2, B]. A is cached but not listed itself.
                        if (pagesData != null && (!pagesData.isEmpty())) {
                            BinderPage binderPage = null;
                            for (JsonResponseData page : pagesData) {
                                // id is reused for the page id here. The next file's id is read
                                // afresh at the top of the loop, so this does no harm.
                                id = page.stringValueWithKey("id");
                                binderPage = (BinderPage) pageCache.get(id);
                                if (binderPage == null) {
                                    binderPage = new BinderPage();
                                    binderPage.setId(id);
                                    binderPage.setObjectId(binderObject.getObjectId());
                                    pageCache.put(id, binderPage);
                                }
                                items.add(binderPage);
                                item = null;
                            }
                        }
                        if (item != null) {
                            items.add(binderFile);
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(items);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public void subscribePages(SignatureFile signatureFile, final Interactor.Callback<List<EntityBase>> callback) {

        // A null signature file only logs and returns, keeping any current subscription and never
        // calling the callback.
        if (signatureFile == null) {
            Log.w(LOG_TAG, "subscribePages: no signature file");
            return;
        }

        unsubscribe();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        subscribeListenerId = UUID.randomUUID().toString();

        binderSdk.registerSubscribeListener(subscribeListenerId, new MxBinderSdk.OnSubscribeListener() {

            @Override
            public void onExecute(JsonResponse response, String ObjectId) {

                // Same routing as subscribeFilePages: the listing goes to handlePagesResponse and
                // pushes go to handlePagesUpdate.
                handlePagesResponse(response, callback);
            }

            @Override
            public void onResponse(JsonResponse response, String ObjectId) {

                handlePagesUpdate(response);
            }
        });

        req.setRequestId(subscribeListenerId);
        // The signature file's id is the item whose pages are listed.
        req.setItemId(signatureFile.getId());
        req.setObjectId(binderObject.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "pages");

        Log.i(LOG_TAG, "subscribePages(), req={}", req);

        binderSdk.sendLongRequest(req);
    }

    /**
     * Receives pushes for the page subscriptions. Only the null check has any effect, so pageCache
     * and pageCallback are never touched on this path.
     */
    private void handlePagesUpdate(JsonResponse response) {

        if (response == null) {
            Log.w(LOG_TAG, "handlePagesResponse(), no response content!");
            return;
        }

        // page updates carry nothing that is processed here
        response.getCodeType();
    }

    /**
     * Sorts each pushed change by its operation into created, updated and deleted lists for files
     * and for pages, then reports each non-empty list once to pageCallback. The lists start null
     * and are created on first use, so a push with no matching operation reports nothing.
     */
    private void handleFilesUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(LOG_TAG, "handlePagesResponse(), no response content!");
            return;
        }

        List<BinderFile> filesCreated = null;
        List<BinderFile> filesUpdated = null;
        List<BinderFile> filesDeleted = null;
        List<BinderPage> pagesCreated = null;
        List<BinderPage> pagesUpdated = null;
        List<BinderPage> pagesDeleted = null;
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> filesData = datas.datasWithKey("files");
                if (filesData != null) {
                    String id;
                    String op;
                    BinderFile binderFile;
                    BinderPage binderPage;
                    for (JsonResponseData fileData : filesData) {
                        // For file operations id is the file id. The page operations below read
                        // page_id instead and store it in the same variable.
                        id = fileData.stringValueWithKey("id");
                        op = fileData.stringValueWithKey("operation");
                        if ("ADD".equals(op)) {
                            // A file already in fileCache is reported as that same instance.
                            // Otherwise a new one is built and put into fileCache, so later
                            // updates and deletes for it are reported.
                            binderFile = (BinderFile) fileCache.get(id);
                            if (binderFile == null) {
                                binderFile = new BinderFile();
                                binderFile.setId(id);
                                binderFile.setObjectId(binderObject.getObjectId());
                                fileCache.put(id, binderFile);
                            }

                            if (filesCreated == null) {
                                filesCreated = new ArrayList<BinderFile>();
                            }
                            filesCreated.add(binderFile);
                        } else if ("UPDATE".equals(op)) {
                            binderFile = (BinderFile) fileCache.get(id);
                            // Updates for ids not in fileCache are skipped, so only files seen in
                            // a listing or an ADD are reported as updated.
                            if (binderFile != null) {
                                if (filesUpdated == null) {
                                    filesUpdated = new ArrayList<BinderFile>();
                                }
                                filesUpdated.add(binderFile);

                                // update the file upload status
                                JsonResponseData eventData = fileData
                                        .dataWithKey("event");
                                // Only FILE_UPLOAD events change the file. Other event names, and
                                // updates without an event, report the file unchanged.
                                if (eventData != null) {
                                    String s = eventData
                                            .stringValueWithKey("name");
                                    if ("FILE_UPLOAD".equals(s)) {
                                        s = eventData.stringValueWithKey(
                                                "upload_status");
                                        // Each known upload status sets a fixed convert status
                                        // code. UPLOADING also copies the pushed progress,
                                        // narrowed from double to float, and DONE pins it at 100.
                                        // An unknown status leaves both values as they were.
                                        if ("UPLOADING".equals(s)) {
                                            double progress = eventData
                                                    .doubleValueWithKey("progress");
                                            binderFile.setConvertStatus(10);
                                            binderFile.setFileUploadProgress((float) progress);
                                        } else if ("DONE"
                                                .equals(s)) {
                                            binderFile.setConvertStatus(30);
                                            binderFile.setFileUploadProgress(100f);
                                        } else if ("ERROR"
                                                .equals(s)) {
                                            binderFile.setConvertStatus(40);
                                        } else if ("CONVERT_INVALID_PASSWORD"
                                                .equals(s)) {
                                            binderFile.setConvertStatus(80);
                                        }
                                    }
                                }
                            }
                        } else if ("DELETE".equals(op)) {
                            // remove both evicts and returns the file, so a delete for an unknown
                            // id is neither reported nor treated as an error.
                            binderFile = (BinderFile) fileCache.remove(id);
                            if (binderFile != null) {
                                if (filesDeleted == null) {
                                    filesDeleted = new ArrayList<BinderFile>();
                                }
                                filesDeleted.add(binderFile);
                            }
                        } else if ("PAGE_CREATE".equals(op)) {
                            id = fileData.stringValueWithKey("page_id");
                            // Unlike ADD, a page missing from pageCache is built only for this
                            // report and is not cached.
                            binderPage = (BinderPage) pageCache.get(id);
                            if (binderPage == null) {
                                binderPage = new BinderPage();
                                binderPage.setId(id);
                                binderPage.setObjectId(binderObject.getObjectId());
                            }

                            if (pagesCreated == null) {
                                pagesCreated = new ArrayList<BinderPage>();
                            }
                            pagesCreated.add(binderPage);
                        } else if ("PAGE_UPDATE".equals(op)) {
                            id = fileData.stringValueWithKey("page_id");
                            binderPage = (BinderPage) pageCache.get(id);
                            // Page updates are reported only for pages already in pageCache.
                            if (binderPage != null) {
                                if (pagesUpdated == null) {
                                    pagesUpdated = new ArrayList<BinderPage>();
                                }
                                pagesUpdated.add(binderPage);
                            }
                        } else if ("PAGE_DELETE".equals(op)) {
                            id = fileData.stringValueWithKey("page_id");
                            // The page leaves pageCache whether or not anyone is told, since this
                            // runs before the pageCallback check.
                            binderPage = (BinderPage) pageCache.remove(id);
                            if (binderPage != null) {
                                if (pagesDeleted == null) {
                                    pagesDeleted = new ArrayList<BinderPage>();
                                }
                                pagesDeleted.add(binderPage);
                            }
                        }

                        fileData.hasKey("file_thumbnail_changed");
                        fileData.hasKey("page_thumbnail_changed");
                    }
                }

                // With no pageCallback the push is still parsed and cache removals still happen,
                // but nothing is reported.
                if (pageCallback != null) {
                    // Order changes are signalled by the key being present alone. The file order
                    // callback receives null rather than a list.
                    if (datas.hasKey("file_order_update")) {
                        pageCallback.onBinderFileOrderUpdated(null);
                    }
                    if (datas.hasKey("page_order_update")) {
                        pageCallback.onBinderPageOrderUpdated();
                    }

                    // Callbacks go out in a fixed order: order updates, then files created,
                    // updated and deleted, then pages created, updated and deleted. Example: one
                    // push with ADD f1, DELETE f2 (cached) and PAGE_CREATE p9 gives
                    // onBinderFilesCreated([f1]), then onBinderFilesDeleted([f2]), then
                    // onBinderPagesCreated([p9]).
                    if (filesCreated != null && !filesCreated.isEmpty()) {
                        pageCallback.onBinderFilesCreated(filesCreated);
                    }
                    if (filesUpdated != null && !filesUpdated.isEmpty()) {
                        pageCallback.onBinderFilesUpdated(filesUpdated);
                    }
                    if (filesDeleted != null && !filesDeleted.isEmpty()) {
                        pageCallback.onBinderFilesDeleted(filesDeleted);
                    }

                    if (pagesCreated != null && !pagesCreated.isEmpty()) {
                        pageCallback.onBinderPagesCreated(pagesCreated);
                    }
                    if (pagesUpdated != null && !pagesUpdated.isEmpty()) {
                        pageCallback.onBinderPagesUpdated(pagesUpdated);
                    }
                    if (pagesDeleted != null && !pagesDeleted.isEmpty()) {
                        pageCallback.onBinderPagesDeleted(pagesDeleted);
                    }
                }
            }
        }
    }

    private void unsubscribe() {
        // Does nothing when no listener is registered, so it can run before every subscribe and in
        // cleanup. Clearing the id afterwards keeps a second call from unregistering again.
        if (!StringUtils2.isEmpty(subscribeListenerId)) {

            binderSdk.unregisterSubscribeListener(subscribeListenerId);
            subscribeListenerId = null;
        }
    }
}
