/*
 * Wraps the binder SDK's JSON request protocol for the files, folders, pages and signatures of one
 * binder. init supplies that binder, and its object id is stamped onto almost every request and
 * onto every entity built from a response. Three long-lived subscriptions (folders, files,
 * signatures) each register a listener under a fresh UUID. Each one hands its initial id list to a
 * one-shot callback, then turns pushed change records into created, updated and deleted batches
 * for the callbacks given to init. The files and signatures subscriptions share id-keyed caches,
 * so later pushes reuse the same entity objects; the folder subscription keeps no cache. Every
 * other method builds one request, sends it, and maps SUCCESS to onCompleted and anything else to
 * onError; init must come first and cleanup drops every subscription.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BinderFileFolderInteractorImpl implements BinderFileFolderInteractor {
    private static final String TAG = BinderFileFolderInteractorImpl.class.getSimpleName();
    /**
     * Receives batched folder, file, page and order-change events from the folder and file
     * subscriptions. It is set by init and cleared by cleanup, and every dispatch checks it for
     * null, so a null callback simply drops the batches.
     */
    private BinderFileFolderInteractor.OnBinderFileFolderCallback binderFileFolderCallback;
    /**
     * Receives signature create, update and delete batches from the signatures subscription; it is
     * set only by init and is checked for null before each dispatch.
     */
    private BinderFileFolderInteractor.OnSignatureFileCallback signatureFileCallback;
    /**
     * Binder that requests target. Its object id is sent with nearly every request and stamped on
     * every entity built from responses. init must therefore run before any other method, or these
     * calls dereference a null reference.
     */
    private BinderObject binderObject;
    /**
     * Obtained from SdkFactory once, when the instance is constructed. It is used for every send,
     * for listener registration and for the notification-off check in deleteFiles.
     */
    private MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Folder last passed to subscribeSubFiles, or null when none was given. handleFilesUpdate2
     * passes it to isInFolder to decide which added files enter the cache, and deleteFolder sends
     * its id as the request's item id.
     */
    private BinderFolder folder;

    /**
     * Each subscription id is the UUID used both as the request id and as the SDK listener key. A
     * null value means no subscription of that kind is active, and the unregister helpers set it
     * back to null after removing the listener.
     */
    private String folderSubscriptionId;
    private String fileSubscriptionId;
    private String signatureSubscriptionId;
    /**
     * Raw map from file id to the BinderFile built for it. The initial files response and pushed
     * ADD entries fill it, and every later push reads it, so repeated updates for one id reach the
     * same object. subscribeSubFiles clears it when a different folder object is subscribed.
     */
    private Map filesById = new HashMap();
    /**
     * Map from signature id to SignatureFile. It is filled by the initial signatures response and
     * by pushed ADD entries, and it is cleared on every subscribeSignatureFiles call.
     */
    private Map signaturesById = new HashMap();

    /**
     * Turns one pushed files change record into batches. Each entry of the files array carries an
     * id and an operation. File operations (ADD, UPDATE, DELETE) report cached BinderFile objects.
     * Page operations (PAGE_CREATE, PAGE_UPDATE, PAGE_DELETE) report a new BinderPage built from
     * page_id, but only when the owning file id is already cached. Entries for unknown ids and
     * unknown operations are dropped, and a non-SUCCESS response produces no callback at all.
     */
    private void handleFilesUpdate2(JsonResponse response) {
        String operation;
        BinderFile file;
        JsonResponseData event;
        List<JsonResponseData> arrayFiles;
        // A null response is only logged; nothing is dispatched and the caches are not touched.
        if (response == null) {
            Log.w(TAG, "handleFilesUpdate(), no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            // The lists are allocated on first use, so a list that is still null at dispatch time
            // means no entry of that kind arrived and its callback is skipped.
            List<BinderFile> createList = null;
            List<BinderFile> updateList = null;
            List<BinderFile> deleteList = null;
            List<BinderPage> createPageList = null;
            List<BinderPage> updatePageList = null;
            List<BinderPage> deletePageList = null;
            if (data != null) {
                arrayFiles = data.datasWithKey("files");
                String fileId = null;
                String pageId = null;
                if (arrayFiles != null) {
                    for (JsonResponseData item : arrayFiles) {
                        fileId = item.stringValueWithKey("id");
                        operation = item.stringValueWithKey("operation");
                        // ADD is the only operation that can bring a file id not seen before into
                        // play; every other branch requires the id to be in filesById already.
                        if ("ADD".equals(operation)) {
                            file = (BinderFile) filesById.get(fileId);
                            if (file == null) {
                                file = new BinderFile();
                                file.setId(fileId);
                                file.setObjectId(binderObject.getObjectId());
                                // The new file is cached only when isInFolder accepts the
                                // subscribed folder, but it is reported in createList either way.
                                // A file left out of the cache stays invisible to later UPDATE,
                                // DELETE and page entries, because they look it up by id and skip
                                // it when absent.
                                if (file.isInFolder(folder)) {
                                    filesById.put(fileId, file);
                                }
                            }
                            if (createList == null) {
                                createList = new ArrayList();
                            }
                            createList.add(file);
                        } else if ("UPDATE".equals(operation)) {
                            // An UPDATE for a cached file is always reported, with or without an
                            // event. When the event is a FILE_UPLOAD, its upload_status is copied
                            // onto the cached file before dispatch, and the callback sees the
                            // change because updateList holds that same object.
                            file = (BinderFile) filesById.get(fileId);
                            if (file != null) {
                                if (updateList == null) {
                                    updateList = new ArrayList();
                                }

                                updateList.add(file);
                                event = item.dataWithKey("event");
                                if (event != null && "FILE_UPLOAD".equals(event.stringValueWithKey("name"))) {
                                    String ftpStatus = event.stringValueWithKey("upload_status");
                                    // UPLOADING sets convert status 10 and the event's progress.
                                    // DONE sets 30 and forces progress to 100.0f. ERROR sets 30's
                                    // neighbour value 40, and CONVERT_INVALID_PASSWORD sets 80;
                                    // any other status leaves the file as it was but still
                                    // reported. For example, a progress of 42.5 read as a double
                                    // is narrowed to 42.5f.
                                    if ("UPLOADING".equals(ftpStatus)) {
                                        float progress = (float) event.doubleValueWithKey("progress");
                                        file.setConvertStatus(10);
                                        file.setFileUploadProgress(progress);
                                    } else if ("DONE".equals(ftpStatus)) {
                                        file.setConvertStatus(30);
                                        file.setFileUploadProgress(100.0f);
                                    } else if ("ERROR".equals(ftpStatus)) {
                                        file.setConvertStatus(40);
                                    } else if ("CONVERT_INVALID_PASSWORD".equals(ftpStatus)) {
                                        file.setConvertStatus(80);
                                    }
                                }
                            }
                        } else if ("DELETE".equals(operation)) {
                            // A DELETE is reported only if the id is cached, so a delete for a
                            // file that never entered filesById produces no event.
                            file = (BinderFile) filesById.get(fileId);
                            if (file != null) {
                                if (deleteList == null) {
                                    deleteList = new ArrayList();
                                }

                                deleteList.add(file);
                            }
                        } else if ("PAGE_CREATE".equals(operation)) {
                            // The cached file only gates page entries. The BinderPage itself is a
                            // fresh object carrying page_id and the binder's object id, not linked
                            // to that file, so two pushes for one page yield two distinct objects.
                            file = (BinderFile) filesById.get(fileId);
                            if (file != null) {
                                if (createPageList == null) {
                                    createPageList = new ArrayList();
                                }

                                pageId = item.stringValueWithKey("page_id");
                                BinderPage binderPage = new BinderPage();
                                binderPage.setId(pageId);
                                binderPage.setObjectId(binderObject.getObjectId());
                                createPageList.add(binderPage);
                            }
                        } else if ("PAGE_UPDATE".equals(operation)) {
                            file = (BinderFile) filesById.get(fileId);
                            if (file != null) {
                                if (updatePageList == null) {
                                    updatePageList = new ArrayList();
                                }

                                pageId = item.stringValueWithKey("page_id");
                                BinderPage binderPage = new BinderPage();
                                binderPage.setId(pageId);
                                binderPage.setObjectId(binderObject.getObjectId());
                                updatePageList.add(binderPage);
                            }
                        } else if ("PAGE_DELETE".equals(operation)) {
                            file = (BinderFile) filesById.get(fileId);
                            if (file != null) {
                                if (deletePageList == null) {
                                    deletePageList = new ArrayList();
                                }

                                pageId = item.stringValueWithKey("page_id");
                                BinderPage binderPage = new BinderPage();
                                binderPage.setId(pageId);
                                binderPage.setObjectId(binderObject.getObjectId());
                                deletePageList.add(binderPage);
                            }
                        }

                        // Thumbnail change flags are checked but not acted upon.
                        item.hasKey("file_thumbnail_changed");
                        item.hasKey("page_thumbnail_changed");
                    }
                }
            }

            // Dispatch order is fixed: file order, page order, then file create, update and
            // delete, then page create, update and delete. The order flags fire even when the
            // files array is missing or empty, and onBinderFileOrderUpdated always receives null.
            if (binderFileFolderCallback != null) {
                boolean orderUpdated = data != null && data.hasKey("file_order_update");
                if (orderUpdated) {
                    binderFileFolderCallback.onBinderFileOrderUpdated(null);
                }
                orderUpdated = data != null && data.hasKey("page_order_update");
                if (orderUpdated) {
                    binderFileFolderCallback.onBinderPageOrderUpdated();
                }
                if (createList != null && !createList.isEmpty()) {
                    binderFileFolderCallback.onBinderFilesCreated(createList);
                }

                if (updateList != null && !updateList.isEmpty()) {
                    binderFileFolderCallback.onBinderFilesUpdated(updateList);
                }

                if (deleteList != null && !deleteList.isEmpty()) {
                    binderFileFolderCallback.onBinderFilesDeleted(deleteList);
                }

                if (createPageList != null && !createPageList.isEmpty()) {
                    binderFileFolderCallback.onBinderPagesCreated(createPageList);
                }

                if (updatePageList != null && !updatePageList.isEmpty()) {
                    binderFileFolderCallback.onBinderPagesUpdated(updatePageList);
                }

                if (deletePageList != null && !deletePageList.isEmpty()) {
                    binderFileFolderCallback.onBinderPagesDeleted(deletePageList);
                }

            }
        }
    }

    /**
     * Stores the binder and both callbacks. It sends nothing and starts no subscription; calling
     * it again changes the target of later requests and pushes, but listeners that are already
     * registered keep running.
     */
    @Override
    public void init(BinderObject binderObject, BinderFileFolderInteractor.OnBinderFileFolderCallback binderFileFolderCallback, BinderFileFolderInteractor.OnSignatureFileCallback signatureFileCallback) {
        this.binderObject = binderObject;
        this.binderFileFolderCallback = binderFileFolderCallback;
        this.signatureFileCallback = signatureFileCallback;
    }

    /**
     * Unregisters all three subscription listeners, each only when its id is set, then drops the
     * folder and file callback. A second call does nothing more, because each helper finds a null
     * id.
     */
    @Override
    public void cleanup() {
        this.unregisterFolderListener();
        this.unregisterFileListener();
        this.unregisterSignatureListener();
        this.binderFileFolderCallback = null;
    }

    /**
     * Replaces any previous folder subscription with a new one. The SDK calls onExecute with the
     * initial RETRIEVE_LIST result, which reaches callback as BinderFolder objects. It calls
     * onResponse for every later push, which reaches the init callback as created, updated and
     * deleted batches.
     */
    @Override
    public void subscribeSubFolders(BinderFolder folder, Interactor.Callback<List<BinderFolder>> callback) {
        // The old listener is removed first, so at most one folder subscription is live and a
        // stale listener cannot dispatch into the new state.
        this.unregisterFolderListener();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        // The listener is registered under this UUID before the request carrying the same id is
        // sent, so it is already in place when the SDK answers or pushes for that id.
        this.folderSubscriptionId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.folderSubscriptionId, new MxBinderSdk.OnSubscribeListener() {
            public void onExecute(JsonResponse response, String requestId) {
                invokeHandleFoldersResponse(BinderFileFolderInteractorImpl.this,response, callback);
            }

            public void onResponse(JsonResponse response, String subscriptionId) {
                invokeHandleFoldersUpdate(BinderFileFolderInteractorImpl.this, response);
            }
        });
        request.setRequestId(this.folderSubscriptionId);
        // A null folder leaves the item id unset, so the list is requested without any folder id.
        if (folder != null) {
            request.setItemId(folder.getId());
        }

        request.setObjectId(this.binderObject.getObjectId());
        request.setSubscribe(true);
        request.addDataItem("property", "folders");
        Log.i(TAG, "subscribeSubFolders(), req={}", request);
        this.binderSdk.sendLongRequest(request);
    }

    /**
     * Same flow as subscribeSubFolders, but for the files property. Both the initial id list and
     * later pushes feed filesById, and the folder argument also becomes the filter that
     * handleFilesUpdate2 applies to pushed ADD entries.
     */
    @Override
    public void subscribeSubFiles(BinderFolder folder, Interactor.Callback<List<BinderFile>> callback) {
        // The first test compares references, so the cache survives only when the exact same
        // folder object is passed again, or null again. Passing folder A and then a different
        // object equal to A still clears it; passing A twice keeps it.
        if (folder != this.folder || folder != null && !folder.equals(this.folder)) {
            this.filesById.clear();
        }

        // Stored before the request goes out, so pushes arriving for the new subscription are
        // already filtered against the new folder.
        this.folder = folder;
        this.unregisterFileListener();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        this.fileSubscriptionId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.fileSubscriptionId, new MxBinderSdk.OnSubscribeListener() {
            public void onExecute(JsonResponse response, String requestId) {
                invokeHandleFilesResponse(BinderFileFolderInteractorImpl.this, response, callback);
            }

            public void onResponse(JsonResponse response, String subscriptionId) {
                invokeHandleFilesUpdate(BinderFileFolderInteractorImpl.this, response);
            }
        });
        request.setRequestId(this.fileSubscriptionId);
        if (folder != null) {
            request.setItemId(folder.getId());
        }

        request.setObjectId(this.binderObject.getObjectId());
        request.setSubscribe(true);
        request.addDataItem("property", "files");
        Log.i(TAG, "subscribeSubFolders(), req={}", request);
        this.binderSdk.sendLongRequest(request);
    }

    /**
     * Subscribes to the binder's signatures list. Unlike files, the cache is always cleared and no
     * folder scoping applies. The initial ids go to callback, and later pushes go to the signature
     * callback given to init.
     */
    @Override
    public void subscribeSignatureFiles(Interactor.Callback<List<SignatureFile>> callback) {
        this.signaturesById.clear();
        this.unregisterSignatureListener();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        this.signatureSubscriptionId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.signatureSubscriptionId, new MxBinderSdk.OnSubscribeListener() {
            public void onExecute(JsonResponse response, String requestId) {
                invokeHandleSignatureFilesResponse(BinderFileFolderInteractorImpl.this, response, callback);
            }

            public void onResponse(JsonResponse response, String subscriptionId) {
                invokeHandleSignatureFilesUpdate(BinderFileFolderInteractorImpl.this, response);
            }
        });
        request.setRequestId(this.signatureSubscriptionId);
        request.setObjectId(this.binderObject.getObjectId());
        request.setSubscribe(true);
        request.addDataItem("property", "signatures");
        Log.i(TAG, "subscribeSignatureFiles(), req={}", request);
        this.binderSdk.sendLongRequest(request);
    }

    /**
     * Creates a folder named name under parentFolder, or with no item id when parentFolder is
     * null. An empty name throws IllegalArgumentException before anything is sent. On SUCCESS the
     * callback receives a BinderFolder built from folder_id, or null if the response carried no
     * data.
     */
    @Override
    public void createFolder(String name, BinderFolder parentFolder, Interactor.Callback<BinderFolder> callback) {
        if (StringUtils2.isEmpty(name)) {
            throw new IllegalArgumentException("The folder name must not be empty!");
        } else {
            JsonRequest request = new JsonRequest("CREATE_FOLDER");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            request.addDataItem("name", name);
            if (parentFolder != null) {
                request.setItemId(parentFolder.getId());
            }

            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                public void onResponse(JsonResponse response, String requestId) {
                    if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        BinderFolder folder = null;
                        JsonResponseData item = response.getDatas();
                        if (item != null) {
                            String id = item.stringValueWithKey("folder_id");
                            folder = new BinderFolder();
                            folder.setId(id);
                            folder.setObjectId(binderObject.getObjectId());
                        }

                        if (callback != null) {
                            callback.onCompleted(folder);
                        }
                    } else if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }

                }
            });
        }
    }

    /**
     * Resolves the destination binder id and delegates to copyFilesWithBinderId; a null destBinder
     * copies the files into the current binder.
     */
    @Override
    public void copyFiles(List<BinderFile> files, UserBinder destBinder, BinderFolder destFolder, boolean suppressFeed, Interactor.Callback<List<BinderFile>> callback) {
        if (destBinder != null) {
            this.copyFilesWithBinderId(files, destBinder.getBinderId(), destFolder, suppressFeed, callback);
        } else {
            this.copyFilesWithBinderId(files, this.binderObject.getObjectId(), destFolder, suppressFeed, callback);
        }

    }

    /**
     * Sends one BOARD_COPY_FILE request carrying the ids of the non-null files. A null or empty
     * list, or an empty destBinderId, is only logged, and the callback is never called in those
     * cases.
     */
    @Override
    public void copyFilesWithBinderId(@NonNull List<BinderFile> files, @NonNull String destBinderId, BinderFolder destFolder, boolean suppressFeed, final Interactor.Callback<List<BinderFile>> callback) {
        if (files != null && !files.isEmpty()) {
            if (StringUtils2.isEmpty(destBinderId)) {
                Log.w(TAG, "copyFilesWithBinderId: destBinderId cannot be empty!");
            } else {
                // A BinderInteractorImpl loads the source binder for the lifetime of this request.
                // The response handler cleans it up after the callback, on success and on error
                // alike.
                final BinderInteractor binderInteractor = new BinderInteractorImpl();
                binderInteractor.load(this.binderObject.getObjectId(), null);
                JsonRequest request = new JsonRequest("BOARD_COPY_FILE");
                RequestIdHelper.setRandomRequestId(request);
                request.setObjectId(this.binderObject.getObjectId());
                if (destFolder != null) {
                    request.addDataItem("to_folder_id", destFolder.getId());
                }

                request.addDataItem("to_board_id", destBinderId);
                ArrayList arrayFiles = new ArrayList();
                Iterator iterator = files.iterator();

                while (iterator.hasNext()) {
                    BinderFile file = (BinderFile) iterator.next();
                    if (file != null) {
                        arrayFiles.add(file.getId());
                    }
                }

                // suppressFeed travels as a request option, while the destination and file ids are
                // data items.
                request.addOptionItem("supress_feed", suppressFeed);
                request.addDataItem("files", arrayFiles);
                Log.i(TAG, "copyFilesWithBinderId(), req={}", request);
                this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                    public void onResponse(JsonResponse response, String requestId) {
                        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                            // The result holds new BinderFile objects, one per returned id, each
                            // tagged with the current binder's object id. They are not added to
                            // filesById, and an empty list is reported when the response has no
                            // files array.
                            List files = new ArrayList();
                            JsonResponseData data = response.getDatas();
                            List datas;
                            if (data != null) {
                                datas = data.datasWithKey("files");
                                if (datas != null) {
                                    Iterator iterator = datas.iterator();

                                    while (iterator.hasNext()) {
                                        JsonResponseData item = (JsonResponseData) iterator.next();
                                        String fileId = item.stringValueWithKey("id");
                                        BinderFile file = new BinderFile();
                                        file.setId(fileId);
                                        file.setObjectId(binderObject.getObjectId());
                                        files.add(file);
                                    }
                                }
                            }

                            if (callback != null) {
                                callback.onCompleted(files);
                            }
                        } else if (callback != null) {
                            callback.onError(response.getErrorCode(), response.getErrorDescription());
                        }

                        binderInteractor.cleanup();
                    }
                });
            }
        } else {
            Log.w(TAG, "copyFilesWithBinderId(), <files> cannot be empty!");
        }
    }

    /**
     * Four-argument form; it behaves like passing suppressFeed as false.
     */
    @Override
    public void copyFiles(List<BinderFile> files, UserBinder destBinder, BinderFolder destFolder, Interactor.Callback<List<BinderFile>> callback) {
        copyFiles(files, destBinder, destFolder, false, callback);
    }

    /**
     * Like copyFilesWithBinderId, but it also sends enable_supress_feed_new as an option and
     * requires a destination binder with a non-empty id. Here a null destBinder is only logged,
     * with no fallback to the current binder. Null list entries are skipped, and the source binder
     * is loaded and released around the request as well.
     */
    @Override
    public void copyFiles(@NonNull List<BinderFile> files, UserBinder destBinder, BinderFolder destFolder,
                          boolean enableSuppressFeedForNew, boolean suppressFeed, Interactor.Callback<List<BinderFile>> callback) {
        if (files != null && !files.isEmpty()) {
            if (destBinder != null && !StringUtils2.isEmpty(destBinder.getBinderId())) {
                final BinderInteractor binderInteractor = new BinderInteractorImpl();
                binderInteractor.load(this.binderObject.getObjectId(), null);
                JsonRequest request = new JsonRequest("BOARD_COPY_FILE");
                RequestIdHelper.setRandomRequestId(request);
                request.setObjectId(this.binderObject.getObjectId());
                if (destFolder != null) {
                    request.addDataItem("to_folder_id", destFolder.getId());
                }

                request.addDataItem("to_board_id", destBinder.getBinderId());
                ArrayList arrayFiles = new ArrayList();
                Iterator iterator = files.iterator();

                while (iterator.hasNext()) {
                    EntityBase file = (EntityBase) iterator.next();
                    if (file != null) {
                        arrayFiles.add(file.getId());
                    }
                }

                request.addOptionItem("supress_feed", suppressFeed);
                request.addOptionItem("enable_supress_feed_new", enableSuppressFeedForNew);
                request.addDataItem("files", arrayFiles);
                Log.i(TAG, "copyFilesWithBinderId(), req={}", request);
                this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                    public void onResponse(JsonResponse response, String requestId) {
                        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                            List files = new ArrayList();
                            JsonResponseData data = response.getDatas();
                            List datas;
                            if (data != null) {
                                datas = data.datasWithKey("files");
                                if (datas != null) {
                                    Iterator iterator = datas.iterator();

                                    while (iterator.hasNext()) {
                                        JsonResponseData item = (JsonResponseData) iterator.next();
                                        String fileId = item.stringValueWithKey("id");
                                        BinderFile file = new BinderFile();
                                        file.setId(fileId);
                                        file.setObjectId(binderObject.getObjectId());
                                        files.add(file);
                                    }
                                }
                            }

                            if (callback != null) {
                                callback.onCompleted(files);
                            }
                        } else if (callback != null) {
                            callback.onError(response.getErrorCode(), response.getErrorDescription());
                        }

                        binderInteractor.cleanup();
                    }
                });
            } else {
                Log.w(TAG, "copyFilesWithBinderId: destBinderId cannot be empty!");
            }
        } else {
            Log.w(TAG, "copyFilesWithBinderId(), <files> cannot be empty!");
        }
    }

    /**
     * Copies the files into a new binder named newBinderName instead of an existing one. An empty
     * name throws, while an empty or null file list is only logged. Entries are not null-checked,
     * so a null element throws when its id is read. Success reports null, because the response
     * body is not read.
     */
    @Override
    public void copyFiles(List<BinderFile> files, @NonNull String newBinderName, BinderFolder destFolder, final Interactor.Callback<Void> callback) {
        if (files != null && !files.isEmpty()) {
            if (StringUtils2.isEmpty(newBinderName)) {
                throw new IllegalArgumentException("<newBinderName> must not be empty!");
            } else {
                JsonRequest request = new JsonRequest("BOARD_COPY_FILE");
                RequestIdHelper.setRandomRequestId(request);
                request.setObjectId(this.binderObject.getObjectId());
                if (destFolder != null) {
                    request.addDataItem("to_folder_id", destFolder.getId());
                }

                request.addDataItem("to_new_board_name", newBinderName);
                ArrayList fileIds = new ArrayList();
                Iterator iterator = files.iterator();

                while (iterator.hasNext()) {
                    EntityBase file = (EntityBase) iterator.next();
                    fileIds.add(file.getId());
                }

                request.addDataItem("files", fileIds);
                Log.i(TAG, "copyFiles(), req={}", request);
                this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "copyFiles(), <files> cannot be empty!");
        }
    }


    /**
     * Sends CANCEL_UPLOAD_FILE with a one-element files list. file must be non-null, since its id
     * is read unconditionally, and the callback is optional.
     */
    @Override
    public void cancelUploadingFile(@NonNull BinderFile file, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("CANCEL_UPLOAD_FILE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binderObject.getObjectId());
        ArrayList<String> fileids = new ArrayList<>();
        fileids.add(file.getId());
        request.addDataItem("files", fileids);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
     * Sends BOARD_REORDER_FILE with src_file and, only when beforeFile is given, before_file. A
     * null srcFile is only logged and the callback never runs.
     */
    @Override
    public void moveFile(BinderFile srcFile, BinderFile beforeFile, Interactor.Callback<Void> callback) {
        if (srcFile == null) {
            Log.w(TAG, "moveFile(), <srcFile> cannot be null!");
        } else {
            JsonRequest request = new JsonRequest("BOARD_REORDER_FILE");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            request.addDataItem("src_file", srcFile.getId());
            if (beforeFile != null) {
                request.addDataItem("before_file", beforeFile.getId());
            }

            Log.i(TAG, "moveFile(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
     * Moves the files into destFolder of destBinder. A null destBinder is accepted despite the
     * annotation, and the current binder's id is then sent as to_board_id. Entries are not
     * null-checked, so a null element throws while the ids are collected.
     */
    @Override
    public void moveFiles(@NonNull List<BinderFile> files, BinderFolder destFolder, @NonNull UserBinder destBinder, Interactor.Callback<Void> callback) {
        if (files != null && !files.isEmpty()) {
            JsonRequest request = new JsonRequest("BOARD_MOVE_FILE");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            if (destFolder != null) {
                request.addDataItem("to_folder_id", destFolder.getId());
            }

            if (destBinder != null) {
                request.addDataItem("to_board_id", destBinder.getBinderId());
            } else {
                request.addDataItem("to_board_id", this.binderObject.getObjectId());
            }

            ArrayList fileIds = new ArrayList();
            Iterator iterator = files.iterator();

            while (iterator.hasNext()) {
                EntityBase file = (EntityBase) iterator.next();
                fileIds.add(file.getId());
            }

            request.addDataItem("files", fileIds);
            Log.i(TAG, "moveFiles(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "moveFiles(), <files> cannot be empty");
        }
    }

    /**
     * Moves the files into a new binder named newBinderName. An empty name throws
     * IllegalArgumentException, while an empty list is only logged; destFolder is optional and
     * null entries throw.
     */
    @Override
    public void moveFiles(@NonNull List<BinderFile> files, BinderFolder destFolder, @NonNull String newBinderName, final Interactor.Callback<Void> callback) {
        if (files != null && !files.isEmpty()) {
            if (StringUtils2.isEmpty(newBinderName)) {
                throw new IllegalArgumentException("<newBinderName> must not be empty!");
            } else {
                JsonRequest request = new JsonRequest("BOARD_MOVE_FILE");
                RequestIdHelper.setRandomRequestId(request);
                request.setObjectId(this.binderObject.getObjectId());
                if (destFolder != null) {
                    request.addDataItem("to_folder_id", destFolder.getId());
                }

                request.addDataItem("to_new_board_name", newBinderName);
                ArrayList fileIds = new ArrayList();
                Iterator iterator = files.iterator();

                while (iterator.hasNext()) {
                    EntityBase file = (EntityBase) iterator.next();
                    fileIds.add(file.getId());
                }

                request.addDataItem("files", fileIds);
                Log.i(TAG, "moveFiles(), req={}", request);
                this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "moveFiles(), <files> cannot be empty");
        }
    }

    /**
     * Deletes folder by id. The request's item id comes from the subscribed folder field, not from
     * the argument, and stays unset when no folder is subscribed. asyncRequired is sent under the
     * recursively key, and a null folder throws.
     */
    @Override
    public void deleteFolder(BinderFolder folder, boolean asyncRequired, final Interactor.Callback<Void> callback) {
        if (folder == null) {
            throw new IllegalArgumentException("<folder> must not be null!");
        } else {
            JsonRequest request = new JsonRequest("DELETE_FOLDER");
            RequestIdHelper.setRandomRequestId(request);
            if (this.folder != null) {
                request.setItemId(this.folder.getId());
            }

            request.setObjectId(this.binderObject.getObjectId());
            request.addDataItem("folder_id", folder.getId());
            request.addDataItem("recursively", asyncRequired);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
     * Deletes the listed files in one request; an empty or null list is only logged and the
     * callback is not called.
     */
    @Override
    public void deleteFiles(@NonNull List<BinderFile> files, Interactor.Callback<Void> callback) {
        if (files != null && !files.isEmpty()) {
            JsonRequest request = new JsonRequest("DELETE_FILE");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            // When the SDK reports notifications as off for this binder, the request is marked
            // silent; otherwise the silent flag is left at its default.
            if (this.binderSdk.isSendNotificationOff(this.binderObject.getObjectId())) {
                request.setSilent(true);
            }

            ArrayList fileIds = new ArrayList();
            Iterator iterator = files.iterator();

            while (iterator.hasNext()) {
                EntityBase file = (EntityBase) iterator.next();
                fileIds.add(file.getId());
            }

            request.addDataItem("files", fileIds);
            Log.i(TAG, "deleteFiles(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "deleteFiles(), <files> cannot be empty");
        }
    }

    /**
     * A null file is only logged, while an empty name throws IllegalArgumentException, so the two
     * invalid inputs fail in different ways.
     */
    @Override
    public void renameFile(@NonNull BinderFile file, @NonNull String newName, final Interactor.Callback<Void> callback) {
        if (file == null) {
            Log.w(TAG, "renameFile(), < file> cannot be empty!");
        } else if (StringUtils2.isEmpty(newName)) {
            throw new IllegalArgumentException("<newName> must not be empty!");
        } else {
            JsonRequest request = null;
            // A SignatureFile is renamed through UPDATE_BOARD_SIGNATURE with a name field; every
            // other file goes through FILE_PAGE with new_name. Both use the file's own object id
            // rather than the bound binder's, so the target binder comes from the file.
            boolean isSignature = file instanceof SignatureFile;
            if (isSignature) {
                request = new JsonRequest("UPDATE_BOARD_SIGNATURE");
            } else {
                request = new JsonRequest("FILE_PAGE");
            }

            request.setRequestId(UUID.randomUUID().toString());
            request.setItemId(file.getId());
            request.setObjectId(file.getObjectId());
            if (isSignature) {
                request.addDataItem("name", newName);
            } else {
                request.addDataItem("new_name", newName);
            }

            Log.i(TAG, "renameFile(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
     * Merges the listed files into destFile, sent as to_file_id. An empty list is only logged, a
     * null destFile throws, and a null list element throws while the ids are collected.
     */
    @Override
    public void mergeFiles(List<BinderFile> files, BinderFile destFile, final Interactor.Callback<Void> callback) {
        if (files != null && !files.isEmpty()) {
            if (destFile == null) {
                throw new IllegalArgumentException("<destFile> must not be null!");
            } else {
                JsonRequest request = new JsonRequest("BOARD_MERGE_FILE");
                RequestIdHelper.setRandomRequestId(request);
                request.setObjectId(this.binderObject.getObjectId());
                ArrayList fileIds = new ArrayList();
                Iterator iterator = files.iterator();

                while (iterator.hasNext()) {
                    EntityBase file = (EntityBase) iterator.next();
                    fileIds.add(file.getId());
                }

                request.addDataItem("files", fileIds);
                request.addDataItem("to_file_id", destFile.getId());
                Log.i(TAG, "mergeFiles(), req={}", request);
                this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "mergeFiles(), <files> cannot be empty!");
        }
    }

    /**
     * Merges the listed files into a new file named newFileName. An empty name throws
     * IllegalArgumentException, and an empty or null list is only logged.
     */
    @Override
    public void mergeFiles(List<BinderFile> files, String newFileName, final Interactor.Callback<Void> callback) {
        if (files != null && !files.isEmpty()) {
            if (StringUtils2.isEmpty(newFileName)) {
                throw new IllegalArgumentException("<newFileName> must not be empty!");
            } else {
                JsonRequest request = new JsonRequest("BOARD_MERGE_FILE");
                RequestIdHelper.setRandomRequestId(request);
                request.setObjectId(this.binderObject.getObjectId());
                ArrayList fileIds = new ArrayList();
                Iterator iterator = files.iterator();

                while (iterator.hasNext()) {
                    EntityBase file = (EntityBase) iterator.next();
                    fileIds.add(file.getId());
                }

                request.addDataItem("files", fileIds);
                request.addDataItem("new_file_name", newFileName);
                Log.i(TAG, "mergeFiles(), req={}", request);
                this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "mergeFiles(), <files> cannot be empty!");
        }
    }

    /**
     * Wraps the single folder in a list and defers to the list form; a null folder is only logged
     * and the callback never runs.
     */
    @Override
    public void requestPublicViewUrl(BinderFolder folder, final OnRequestPublicViewUrlCallback callback) {
        if (folder == null) {
            Log.w(TAG, "requestPublicViewUrl(), <folder> cannot be null!");
        } else {
            ArrayList folders = new ArrayList();
            folders.add(folder);
            this.requestPublicViewUrl(folders, callback);
        }
    }

    /**
     * Wraps the single file in a fixed-size list and passes null pages, so only a files key is
     * sent.
     */
    @Override
    public void requestPublicViewUrl(@NonNull BinderFile file, final OnRequestPublicViewUrlCallback callback) {
        this.requestPublicViewUrl(Arrays.asList(file), null, callback);
    }

    /**
     * A null list is only logged. An empty list still sends the request, with no folders key, and
     * the callback receives whatever the server returns.
     */
    @Override
    public void requestPublicViewUrl(@NonNull List<BinderFolder> folders, final OnRequestPublicViewUrlCallback callback) {
        if (folders == null) {
            Log.w(TAG, "requestPublicViewUrl(), <folders> cannot be null!");
        } else {
            JsonRequest request = new JsonRequest("GET_PAGES_FILES_FOLDERS_PUBLIC_URL");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            if (!folders.isEmpty()) {
                ArrayList folderIds = new ArrayList();
                Iterator iterator = folders.iterator();

                while (iterator.hasNext()) {
                    EntityBase folder = (EntityBase) iterator.next();
                    folderIds.add(folder.getId());
                }

                request.addDataItem("folders", folderIds);
            }

            Log.i(TAG, "requestPublicViewUrl(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                public void onResponse(JsonResponse response, String requestId) {
                    invokePublicViewUrlResponse(BinderFileFolderInteractorImpl.this, response, callback);
                }
            });
        }
    }

    /**
     * Unlike the folders form, a null list skips its key but an empty list sends an empty array.
     * Both lists may be null, which yields a request with neither key.
     */
    @Override
    public void requestPublicViewUrl(List<BinderFile> files, List<BinderPage> pages, final OnRequestPublicViewUrlCallback callback) {
        JsonRequest request = new JsonRequest("GET_PAGES_FILES_FOLDERS_PUBLIC_URL");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(this.binderObject.getObjectId());
        if (files != null) {
            ArrayList fileIds = new ArrayList();
            Iterator iterator = files.iterator();

            while (iterator.hasNext()) {
                EntityBase file = (EntityBase) iterator.next();
                fileIds.add(file.getId());
            }

            request.addDataItem("files", fileIds);
        }

        if (pages != null) {
            ArrayList pageIds = new ArrayList();
            Iterator iterator = pages.iterator();

            while (iterator.hasNext()) {
                EntityBase page = (EntityBase) iterator.next();
                pageIds.add(page.getId());
            }

            request.addDataItem("pages", pageIds);
        }

        Log.i(TAG, "requestPublicViewUrl(), req={}", request);
        this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            public void onResponse(JsonResponse response, String requestId) {
                invokePublicViewUrlResponse(BinderFileFolderInteractorImpl.this, response, callback);
            }
        });
    }

    /**
     * Emails public links for any mix of folders, files and pages. Each list that is null or empty
     * is omitted from the request, and success reports null.
     */
    @Override
    public void emailPublicViewUrl(List<BinderFolder> folders, List<BinderFile> files, List<BinderPage> pages, List<String> emails, String message, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("EMAIL_PAGES_FILES_FOLDERS_PUBLIC_URL");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(this.binderObject.getObjectId());
        if (folders != null && !folders.isEmpty()) {
            ArrayList folderIds = new ArrayList();
            Iterator iterator = folders.iterator();

            while (iterator.hasNext()) {
                EntityBase folder = (EntityBase) iterator.next();
                folderIds.add(folder.getId());
            }

            request.addDataItem("folders", folderIds);
        }

        if (files != null && !files.isEmpty()) {
            ArrayList fileIds = new ArrayList();
            Iterator iterator = files.iterator();

            while (iterator.hasNext()) {
                EntityBase file = (EntityBase) iterator.next();
                fileIds.add(file.getId());
            }

            request.addDataItem("files", fileIds);
        }

        if (pages != null && !pages.isEmpty()) {
            ArrayList pageIds = new ArrayList();
            Iterator iterator = pages.iterator();

            while (iterator.hasNext()) {
                EntityBase page = (EntityBase) iterator.next();
                pageIds.add(page.getId());
            }

            request.addDataItem("pages", pageIds);
        }

        // emails is added unconditionally, even when null or empty, while message is added only
        // when non-empty.
        request.addDataItem("emails", emails);
        if (StringUtils2.isNotEmpty(message)) {
            request.addDataItem("message", message);
        }

        Log.i(TAG, "emailPublicViewUrl(), req={}", request);
        this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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

    /**
     * Rotates every page of the file by delegating to rotatePages; a null file is only logged, and
     * an empty page list is logged there.
     */
    @Override
    public void rotateFile(@NonNull BinderFile file, long rotation) {
        if (file == null) {
            Log.w(TAG, "rotateFile(), < file> cannot be null!");
        } else {
            this.rotatePages(file.getPages(), rotation);
        }
    }

    /**
     * Fire-and-forget: there is no callback, and a failed response is only logged with its error
     * code and description. The request uses the page's own object id rather than the bound
     * binder's.
     */
    @Override
    public void rotatePage(@NonNull BinderPage page, long rotation) {
        if (page == null) {
            Log.w(TAG, "rotatePage(), <page> cannot be null!");
        } else {
            // Pages that isRotatable rejects are skipped with a warning, and no request is sent
            // for them.
            if (this.isRotatable(page)) {
                JsonRequest request = new JsonRequest("UPDATE_PAGE");
                request.setRequestId(UUID.randomUUID().toString());
                request.setItemId(page.getId());
                request.setObjectId(page.getObjectId());
                request.addDataItem("rotate", rotation);
                Log.i(TAG, "rotatePage(), req={}", request);
                this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                    public void onResponse(JsonResponse response, String requestId) {
                        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
                            Log.e(BinderFileFolderInteractorImpl.TAG, "rotatePage(), errorCode={}, message={}", response.getErrorCode(), response.getErrorDescription());
                        }

                    }
                });
            } else {
                Log.w(TAG, "rotatePage(), the page cannot be rotatable.");
            }

        }
    }

    /**
     * Issues one independent UPDATE_PAGE request per page through rotatePage. Some pages may
     * rotate while others fail, and null elements are only logged there.
     */
    @Override
    public void rotatePages(@NonNull List<BinderPage> pages, long rotation) {
        if (pages != null && !pages.isEmpty()) {
            Iterator iterator = pages.iterator();

            while (iterator.hasNext()) {
                BinderPage page = (BinderPage) iterator.next();
                this.rotatePage(page, rotation);
            }

        } else {
            Log.w(TAG, "rotatePages(), <pages> cannot be empty!");
        }
    }

    /**
     * Deletes the listed pages in one request; an empty or null list is only logged, and a null
     * element throws while the ids are collected.
     */
    @Override
    public void deletePages(List<BinderPage> pages, final Interactor.Callback<Void> callback) {
        if (pages != null && !pages.isEmpty()) {
            JsonRequest request = new JsonRequest("BOARD_DELETE_PAEG");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            ArrayList pageIds = new ArrayList();
            Iterator iterator = pages.iterator();

            while (iterator.hasNext()) {
                EntityBase page = (EntityBase) iterator.next();
                pageIds.add(page.getId());
            }

            request.addDataItem("pages", pageIds);
            Log.i(TAG, "deletePages(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "deletePages(), <pages> cannot be empty!");
        }
    }

    /**
     * Sends BOARD_REORDER_PAGE with src_page and, when beforePage is given, before_page. A null
     * srcPage is only logged. The log line records the page object, not the request.
     */
    @Override
    public void movePage(BinderPage srcPage, BinderPage beforePage, final Interactor.Callback<Void> callback) {
        if (srcPage == null) {
            Log.w(TAG, "movePage(), <page> cannot be null!");
        } else {
            JsonRequest request = new JsonRequest("BOARD_REORDER_PAGE");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            request.addDataItem("src_page", srcPage.getId());
            if (beforePage != null) {
                request.addDataItem("before_page", beforePage.getId());
            }

            Log.i(TAG, "movePage(), req={}", srcPage);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
     * Delegates to movePages, targeting the current binder's UserBinder with no folder, no
     * annotations and no comments. newBinderName lands in the newFileName position, so it is sent
     * as new_file_name. An empty name, or a null from getUserBinder, makes movePages log and skip.
     */
    @Override
    public void mergePages(@NonNull List<BinderPage> pages, @NonNull String newBinderName, final Interactor.Callback<Void> callback) {
        this.movePages(pages, null, this.binderObject.getUserBinder(), false, false, newBinderName, callback);
    }

    /**
     * Same as the seven-argument form with a null newFileName, so no new_file_name key is sent.
     */
    @Override
    public void copyPages(List<BinderPage> pages, UserBinder destBinder, BinderFolder destFolder, boolean copyAnnotations, boolean copyComments, final Interactor.Callback<Void> callback) {
        this.copyPages(pages, destBinder, destFolder, copyAnnotations, copyComments, null, callback);
    }

    /**
     * Copies the pages into destBinder, and into destFolder when it is given. It needs non-null
     * pages and destBinder; an empty page list is still sent. new_file_name is added only when
     * newFileName is non-empty.
     */
    @Override
    public void copyPages(List<BinderPage> pages, UserBinder destBinder, BinderFolder destFolder, boolean copyAnnotations, boolean copyComments, String newFileName, final Interactor.Callback<Void> callback) {
        if (pages != null && destBinder != null) {
            JsonRequest request = new JsonRequest("BOARD_COPY_PAGE");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            ArrayList pageIds = new ArrayList();
            Iterator iterator = pages.iterator();

            while (iterator.hasNext()) {
                EntityBase page = (EntityBase) iterator.next();
                pageIds.add(page.getId());
            }

            request.addDataItem("pages", pageIds);
            if (destFolder != null) {
                request.addDataItem("to_folder_id", destFolder.getId());
            }

            request.addDataItem("to_board_id", destBinder.getBinderId());
            request.addDataItem("copy_annotations", copyAnnotations);
            request.addDataItem("copy_comments", copyComments);
            if (!StringUtils2.isEmpty(newFileName)) {
                request.addDataItem("new_file_name", newFileName);
            }

            Log.i(TAG, "copyPages(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "copyPages(), <pages> or <binder> cannot be null");
        }
    }

    /**
     * Copies the pages into a new binder named newBinderName. Unlike the other new-binder
     * operations, an empty name is only logged here and does not throw.
     */
    @Override
    public void copyPages(List<BinderPage> pages, String newBinderName, boolean copyAnnotations, boolean copyComments, String newFileName, final Interactor.Callback<Void> callback) {
        if (pages != null && !StringUtils2.isEmpty(newBinderName)) {
            JsonRequest request = new JsonRequest("BOARD_COPY_PAGE");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            ArrayList pageIds = new ArrayList();
            Iterator iterator = pages.iterator();

            while (iterator.hasNext()) {
                EntityBase page = (EntityBase) iterator.next();
                pageIds.add(page.getId());
            }

            request.addDataItem("pages", pageIds);
            request.addDataItem("to_new_board_name", newBinderName);
            request.addDataItem("copy_annotations", copyAnnotations);
            request.addDataItem("copy_comments", copyComments);
            if (!StringUtils2.isEmpty(newFileName)) {
                request.addDataItem("new_file_name", newFileName);
            }

            Log.i(TAG, "copyPages(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "copyPages(), <pages> or <newBinderName> cannot be null");
        }
    }

    /**
     * Moves the pages into destBinder and requires a non-empty newFileName, unlike copyPages,
     * where the name is optional. Any missing argument is only logged and the callback never runs.
     */
    @Override
    public void movePages(List<BinderPage> pages, BinderFolder destFolder, UserBinder destBinder, boolean copyAnnotations, boolean copyComments, String newFileName, final Interactor.Callback<Void> callback) {
        if (pages != null && destBinder != null && !StringUtils2.isEmpty(newFileName)) {
            JsonRequest request = new JsonRequest("BOARD_MOVE_PAEG");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            request.addDataItem("to_board_id", destBinder.getBinderId());
            request.addDataItem("new_file_name", newFileName);
            request.addDataItem("copy_comments", copyComments);
            request.addDataItem("copy_annotations", copyAnnotations);
            ArrayList pageIds = new ArrayList();
            Iterator iterator = pages.iterator();

            while (iterator.hasNext()) {
                EntityBase page = (EntityBase) iterator.next();
                pageIds.add(page.getId());
            }

            request.addDataItem("pages", pageIds);
            if (destFolder != null) {
                request.addDataItem("to_folder_id", destFolder.getId());
            }

            Log.i(TAG, "movePages(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "movePages(), <pages>, <binder> or <newFileName> cannot be null!");
        }
    }

    /**
     * Moves the pages into a new binder named newBinderName; both names must be non-empty, and
     * otherwise the call is only logged.
     */
    @Override
    public void movePages(List<BinderPage> pages, BinderFolder destFolder, String newBinderName, boolean copyAnnotations, boolean copyComments, String newFileName, final Interactor.Callback<Void> callback) {
        if (pages != null && !StringUtils2.isEmpty(newBinderName) && !StringUtils2.isEmpty(newFileName)) {
            JsonRequest request = new JsonRequest("BOARD_MOVE_PAEG");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            request.addDataItem("to_new_board_name", newBinderName);
            request.addDataItem("new_file_name", newFileName);
            request.addDataItem("copy_comments", copyComments);
            request.addDataItem("copy_annotations", copyAnnotations);
            ArrayList pageIds = new ArrayList();
            Iterator iterator = pages.iterator();

            while (iterator.hasNext()) {
                EntityBase page = (EntityBase) iterator.next();
                pageIds.add(page.getId());
            }

            request.addDataItem("pages", pageIds);
            if (destFolder != null) {
                request.addDataItem("to_folder_id", destFolder.getId());
            }

            Log.i(TAG, "movePages(), req={}", request);
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
        } else {
            Log.w(TAG, "movePages(), <pages>, <newBinderName> or <newFileName> cannot be null!");
        }
    }

    /**
     * Renames folder through UPDATE_FOLDER. A null folder and an empty name both throw
     * IllegalArgumentException before anything is sent.
     */
    @Override
    public void renameFolder(BinderFolder folder, String newName, final Interactor.Callback<Void> callback) {
        if (folder == null) {
            throw new IllegalArgumentException("Cannot rename the root folder");
        } else if (StringUtils2.isEmpty(newName)) {
            throw new IllegalArgumentException("Cannot set name to be empty!");
        } else {
            JsonRequest request = new JsonRequest("UPDATE_FOLDER");
            RequestIdHelper.setRandomRequestId(request);
            request.setObjectId(this.binderObject.getObjectId());
            request.addDataItem("name", newName);
            request.setItemId(folder.getId());
            this.binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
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
     * The initial folder list arrives as a string array of ids under data, and each id becomes a
     * bare BinderFolder. Folders are not cached, so handleFoldersUpdate2 builds fresh objects
     * every time. A missing array still reports an empty list on success.
     */
    private void handleFoldersResponse2(JsonResponse response, Interactor.Callback callback) {
        if (response == null) {
            Log.w(TAG, "handleFoldersResponse(), no response content!");
        } else {
            if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                ArrayList folders = new ArrayList();
                String[] datas = response.stringArrayValueWithKey("data");
                if (datas != null) {
                    for (String folderId : datas) {
                        BinderFolder folder = new BinderFolder();
                        folder.setId(folderId);
                        folder.setObjectId(this.binderObject.getObjectId());
                        folders.add(folder);
                    }
                }

                if (callback != null) {
                    callback.onCompleted(folders);
                }
            } else if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }

        }
    }

    /**
     * Seeds filesById with every returned id, without the isInFolder filter that pushed ADD
     * entries go through. Later pushes for these ids therefore resolve to the same objects handed
     * to callback.
     */
    private void handleFilesResponse2(JsonResponse response, Interactor.Callback callback) {
        if (response == null) {
            Log.w(TAG, "handleFilesResponse(), no response content!");
        } else {
            if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                ArrayList files = new ArrayList();
                String[] datas = response.stringArrayValueWithKey("data");
                if (datas != null) {
                    for (String fileId : datas) {
                        BinderFile file = new BinderFile();
                        file.setId(fileId);
                        file.setObjectId(this.binderObject.getObjectId());
                        files.add(file);
                        // Entries are added but never cleared here; clearing happens only in
                        // subscribeSubFiles, so ids from an earlier folder with the same folder
                        // object remain cached.
                        this.filesById.put(fileId, file);
                    }
                }

                if (callback != null) {
                    callback.onCompleted(files);
                }
            } else if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }

        }
    }

    /**
     * Folder pushes carry an id and an operation per entry. Each entry becomes a new BinderFolder
     * sorted by ADD, UPDATE or DELETE, and other operations are ignored. The lists are always
     * allocated, so emptiness alone decides whether a callback fires.
     */
    private void handleFoldersUpdate2(JsonResponse response) {
        if (response == null) {
            Log.w(TAG, "handleFoldersUpdate(), no response content!");
        } else {
            if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                List<BinderFolder> updated = new ArrayList();
                List<BinderFolder> created = new ArrayList();
                List<BinderFolder> deleted = new ArrayList();
                JsonResponseData item = response.getDatas();
                if (item != null) {
                    List<JsonResponseData> arrayFiles = item.datasWithKey("folders");
                    if (arrayFiles != null) {
                        Iterator iterator = arrayFiles.iterator();

                        while (iterator.hasNext()) {
                            // item, which first held the response body, is reused as the per-entry
                            // loop variable.
                            item = (JsonResponseData) iterator.next();
                            String folderId = item.stringValueWithKey("id");
                            BinderFolder folder = new BinderFolder();
                            folder.setId(folderId);
                            folder.setObjectId(this.binderObject.getObjectId());
                            String operation = item.stringValueWithKey("operation");
                            if ("ADD".equals(operation)) {
                                created.add(folder);
                            } else if ("UPDATE".equals(operation)) {
                                updated.add(folder);
                            } else if ("DELETE".equals(operation)) {
                                deleted.add(folder);
                            }
                        }
                    }
                }

                // Dispatch order is created, then updated, then deleted, and only non-empty
                // batches are sent.
                if (this.binderFileFolderCallback != null) {
                    if (!created.isEmpty()) {
                        this.binderFileFolderCallback.onBinderFoldersCreated(created);
                    }

                    if (!updated.isEmpty()) {
                        this.binderFileFolderCallback.onBinderFoldersUpdated(updated);
                    }

                    if (!deleted.isEmpty()) {
                        this.binderFileFolderCallback.onBinderFoldersDeleted(deleted);
                    }
                }
            }

        }
    }

    /**
     * Builds a SignatureFile for each entry of the signatures array, caches it by id and reports
     * the whole list. A missing array still reports an empty list on success.
     */
    private void handleSignatureFilesResponse2(JsonResponse response, Interactor.Callback callback) {
        if (response == null) {
            Log.w(TAG, "handleSignatureFilesResponse(), no response content!");
        } else {
            if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                ArrayList arrayFiles = new ArrayList();
                JsonResponseData item = response.getDatas();
                if (item != null) {
                    List<JsonResponseData> datas = item.datasWithKey("signatures");
                    if (datas != null) {
                        Iterator iterator = datas.iterator();

                        while (iterator.hasNext()) {
                            item = (JsonResponseData) iterator.next();
                            String fileId = item.stringValueWithKey("id");
                            SignatureFile file = new SignatureFile();
                            file.setId(fileId);
                            file.setObjectId(this.binderObject.getObjectId());
                            arrayFiles.add(file);
                            this.signaturesById.put(fileId, file);
                        }
                    }
                }

                if (callback != null) {
                    callback.onCompleted(arrayFiles);
                }
            } else if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }

        }
    }

    /**
     * Mirrors handleFilesUpdate2 for signatures, with no page operations and no folder filter.
     * Here the local pageThumbnail holds the entry's id and fileThumbnail holds its operation.
     */
    private void handleSignatureFilesUpdate2(JsonResponse response) {
        if (response == null) {
            Log.w(TAG, "handleSignatureFilesUpdate(), no response content!");
        } else {
            if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                List<JsonResponseData> arrayFiles = null;
                List<SignatureFile> createList = null;
                List<SignatureFile> updateList = null;
                List<SignatureFile> deleteList = null;
                JsonResponseData event = response.getDatas();
                if (event != null) {
                    arrayFiles = event.datasWithKey("signatures");
                    if (arrayFiles != null) {
                        Iterator iterator = arrayFiles.iterator();

                        while (iterator.hasNext()) {
                            event = (JsonResponseData) iterator.next();
                            String pageThumbnail = event.stringValueWithKey("id");
                            String fileThumbnail = event.stringValueWithKey("operation");
                            SignatureFile file;
                            // ADD always caches a signature it has not seen, unlike file ADD
                            // entries, which depend on isInFolder.
                            if ("ADD".equals(fileThumbnail)) {
                                file = (SignatureFile) this.signaturesById.get(pageThumbnail);
                                if (file == null) {
                                    file = new SignatureFile();
                                    file.setId(pageThumbnail);
                                    file.setObjectId(this.binderObject.getObjectId());
                                    this.signaturesById.put(pageThumbnail, file);
                                }

                                if (createList == null) {
                                    createList = new ArrayList();
                                }

                                createList.add(file);
                            } else if ("UPDATE".equals(fileThumbnail)) {
                                file = (SignatureFile) this.signaturesById.get(pageThumbnail);
                                if (file != null) {
                                    if (updateList == null) {
                                        updateList = new ArrayList();
                                    }

                                    updateList.add(file);
                                }
                            } else if ("DELETE".equals(fileThumbnail)) {
                                file = (SignatureFile) this.signaturesById.get(pageThumbnail);
                                if (file != null) {
                                    if (deleteList == null) {
                                        deleteList = new ArrayList();
                                    }

                                    deleteList.add(file);
                                }
                            }
                        }
                    }
                }

                // Batches are sent in create, update, delete order, only when non-empty and only
                // when a signature callback was given to init.
                if (this.signatureFileCallback != null) {
                    if (createList != null && !createList.isEmpty()) {
                        this.signatureFileCallback.onSignatureFilesCreated(createList);
                    }

                    if (updateList != null && !updateList.isEmpty()) {
                        this.signatureFileCallback.onSignatureFilesUpdated(updateList);
                    }

                    if (deleteList != null && !deleteList.isEmpty()) {
                        this.signatureFileCallback.onSignatureFilesDeleted(deleteList);
                    }
                }
            }

        }
    }

    /**
     * response must be non-null, because its code is read first. On SUCCESS, the url, picture_url
     * and download_url fields go to the callback in that order; any of them is null when the
     * response has no data.
     */
    private void handlePublicViewUrlResponse(JsonResponse response, OnRequestPublicViewUrlCallback callback) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            String url = null;
            String pictureUrl = null;
            String pdfUrl = null;
            JsonResponseData item = response.getDatas();
            if (item != null) {
                url = item.stringValueWithKey("url");
                pictureUrl = item.stringValueWithKey("picture_url");
                pdfUrl = item.stringValueWithKey("download_url");
            }

            if (callback != null) {
                callback.onRequestPublicViewUrlSuccess(url, pictureUrl, pdfUrl);
            }
        } else if (callback != null) {
            callback.onRequestPublicViewUrlFailed(response.getErrorCode(), response.getErrorDescription());
        }

    }

    /**
     * Removes the folder listener only when one is registered, then clears the id, so repeated
     * calls and calls before any subscription do nothing.
     */
    private void unregisterFolderListener() {
        if (!StringUtils2.isEmpty(this.folderSubscriptionId)) {
            this.binderSdk.unregisterSubscribeListener(this.folderSubscriptionId);
            this.folderSubscriptionId = null;
        }

    }

    /**
     * Removes the file listener only when one is registered, then clears the id. filesById is left
     * as it is, so subscribeSubFiles still decides whether to keep it.
     */
    private void unregisterFileListener() {
        if (!StringUtils2.isEmpty(this.fileSubscriptionId)) {
            this.binderSdk.unregisterSubscribeListener(this.fileSubscriptionId);
            this.fileSubscriptionId = null;
        }

    }

    /**
     * Removes the signature listener only when one is registered, then clears the id;
     * signaturesById is cleared separately by subscribeSignatureFiles.
     */
    private void unregisterSignatureListener() {
        if (!StringUtils2.isEmpty(this.signatureSubscriptionId)) {
            this.binderSdk.unregisterSubscribeListener(this.signatureSubscriptionId);
            this.signatureSubscriptionId = null;
        }

    }

    /**
     * Rejects null pages and the page types 40, 20 and 60. Every other type, including ones not
     * listed here, counts as rotatable.
     */
    private boolean isRotatable(BinderPage page) {
        return page != null && page.getType() != 40 && page.getType() != 20 && page.getType() != 60;
    }
    //===========================================================================
    private static void invokeHandleFoldersResponse(BinderFileFolderInteractorImpl o, JsonResponse response, Interactor.Callback callback) {
        // These static forwarders let the anonymous SDK listeners reach the private handlers
        // through the outer instance, which is passed in as o.
        o.handleFoldersResponse2(response, callback);
    }

    private static void invokeHandleFilesResponse(BinderFileFolderInteractorImpl o, JsonResponse response, Interactor.Callback callback) {
        o.handleFilesResponse2(response, callback);
    }

    private static void invokeHandleFoldersUpdate(BinderFileFolderInteractorImpl o, JsonResponse response) {
        o.handleFoldersUpdate2(response);
    }

    private static void invokeHandleFilesUpdate(BinderFileFolderInteractorImpl o, JsonResponse response) {
        o.handleFilesUpdate2(response);
    }

    private static void invokeHandleSignatureFilesResponse(BinderFileFolderInteractorImpl o, JsonResponse response, Interactor.Callback callback) {
        o.handleSignatureFilesResponse2(response, callback);
    }

    private static void invokeHandleSignatureFilesUpdate(BinderFileFolderInteractorImpl o, JsonResponse response) {
        o.handleSignatureFilesUpdate2(response);
    }
    /**
     * Both requestPublicViewUrl list forms route their responses through here to
     * handlePublicViewUrlResponse.
     */
    private static void invokePublicViewUrlResponse(BinderFileFolderInteractorImpl o, JsonResponse response, OnRequestPublicViewUrlCallback callback) {
        o.handlePublicViewUrlResponse(response, callback);
    }
}
