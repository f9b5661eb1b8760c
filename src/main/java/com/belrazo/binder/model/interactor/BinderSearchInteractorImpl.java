package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;
import text.AccountTextFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BinderSearchInteractorImpl implements BinderSearchInteractor {
    private static final String LOG_TAG = BinderSearchInteractorImpl.class.getSimpleName();
    /**
     * Page size used by the shortest overload when the caller gives no range.
     */
    public static final int MAX_RECORD = 100;
    private MxBinderSdk sdk;

    public BinderSearchInteractorImpl() {
        // The SDK handle is fetched once at construction and reused for every request this object
        // sends.
        this.sdk = SdkFactory.getBinderSdk();
    }

    @Override
    public <T extends EntityBase> void search(String keyword, T entity, BinderSearchInteractor.OnSearchCallback callback) {
        // For example, search("x", b, cb) becomes search("x", b, 0, 100, 0, 0, cb).
        search(keyword, entity, 0, MAX_RECORD, callback);
    }

    @Override
    public <T extends EntityBase> void search(String keyword, T entity, int fromIndex, int size, BinderSearchInteractor.OnSearchCallback callback) {
        // Zero start and end times mean no time bounds, because the full overload adds the time
        // items only when they are positive.
        search(keyword, entity, fromIndex, size, 0, 0, callback);
    }

    @Override
    public <T extends EntityBase> void search(String keyword, T entity, int fromIndex, int size, long startTime, long endTime, BinderSearchInteractor.OnSearchCallback callback) {
        // A UserBinder supplies its binder id and any other BinderObject supplies its own object
        // id; any other entity type leaves objectId null.
        String objectId = null;
        if (entity instanceof UserBinder) {
            objectId = ((UserBinder) entity).getBinderId();
        } else if (entity instanceof BinderObject) {
            objectId = entity.getObjectId();
        }
        // Without a binder id the call returns after logging, so the callback is never invoked for
        // this search.
        if (StringUtils2.isEmpty(objectId)) {
            Log.w(LOG_TAG, "search(), no object!");
            return;
        }

        JsonRequest req = new JsonRequest("SEARCH_BOARD_CONTENT");
        // Every search gets a fresh random request id.
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(objectId);
        req.addDataItem("keyword", keyword);
        req.addDataItem("from_index", fromIndex);
        req.addDataItem("size", size);
        // Times of zero or below are left out of the request; for example, startTime 1000 with
        // endTime 0 sends only from_time.
        if (startTime > 0) {
            req.addDataItem("from_time", startTime);
        }
        if (endTime > 0) {
            req.addDataItem("to_time", endTime);
        }

        Log.i(LOG_TAG, "search(), req={}", req);
        // The id is copied into a final local so the anonymous listener can stamp it onto every
        // result.
        final String bid = objectId;
        sdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String reqId) {
                // This runs when the SDK delivers the reply; search itself returns as soon as the
                // request is sent.
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // All five lists are created up front, so a successful callback always
                    // receives non-null lists, empty for any kind the response lacks.
                    List<BinderFeed> feedList = new ArrayList<>();
                    List<BinderPage> pageList = new ArrayList<>();
                    List<BinderTodo> todoList = new ArrayList<>();
                    List<BinderFile> fileList = new ArrayList<>();
                    List<BinderTransaction> txList = new ArrayList<>();
                    JsonResponseData datas = jsonResponse.getDatas();
                    if (datas != null) {
                        List<JsonResponseData> fList = datas.datasWithKey("feeds");
                        if (fList != null) {
                            for (JsonResponseData d : fList) {
                                String feedId = d.stringValueWithKey("id");
                                // Each result is a new entity built from its id alone, not a
                                // shared instance, so two searches return different objects for
                                // the same item.
                                BinderFeed f = new BinderFeed();
                                f.setId(feedId);
                                f.setObjectId(bid);
                                feedList.add(f);
                            }
                        }
                        List<JsonResponseData> pList = datas.datasWithKey("pages");
                        if (pList != null) {
                            for (JsonResponseData d : pList) {
                                String pageId = d.stringValueWithKey("id");
                                BinderPage p = new BinderPage();
                                p.setId(pageId);
                                p.setObjectId(bid);
                                pageList.add(p);
                            }
                        }
                        List<JsonResponseData> fiList = datas.datasWithKey("files");
                        if (fiList != null) {
                            for (JsonResponseData d : fiList) {
                                String fileId = d.stringValueWithKey("id");
                                BinderFile binderFile = new BinderFile();
                                binderFile.setId(fileId);
                                binderFile.setObjectId(bid);
                                fileList.add(binderFile);
                            }
                        }
                        List<JsonResponseData> toList = datas.datasWithKey("todos");
                        if (toList != null) {
                            for (JsonResponseData d : toList) {
                                String todoId = d.stringValueWithKey("id");
                                BinderTodo t = new BinderTodo();
                                t.setId(todoId);
                                t.setObjectId(bid);
                                todoList.add(t);
                            }
                        }
                        List<JsonResponseData> txList_ = datas.datasWithKey("transactions");
                        if (txList_ != null) {
                            for (JsonResponseData d : txList_) {
                                String txId = d.stringValueWithKey("id");
                                BinderTransaction t = new BinderTransaction();
                                t.setId(txId);
                                t.setObjectId(bid);
                                txList.add(t);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onSearchRequestSuccess(feedList, pageList, fileList, todoList, txList, keyword);
                    }
                } else {
                    if (callback != null) {
                        // On failure only the server's error code and description reach the
                        // caller; no lists are passed.
                        callback.onSearchRequestFailed(jsonResponse.getErrorCode(),
                                jsonResponse.getErrorDescription());
                    }
                }
            }
        });
    }
}
