/*
 * Runs the feed operations of one binder through the binder SDK. After init supplies the binder
 * and a listener, most methods build a JsonRequest addressed to the binder's object id, send it,
 * and map the JsonResponse onto the caller's Interactor.Callback as onCompleted or onError. Two
 * long subscriptions, one for the binder's feeds and one for its delegate_feeds list, pass their
 * first result to a handle*Feeds method and later ADD/UPDATE/DELETE entries to a handle*Events
 * method. Those handlers share two maps of BinderFeed objects keyed by feed id, so each id keeps
 * one object across events, and batches go out through OnBinderFeedCallback.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Most methods read binderObject, so init must run before them. setFavorite, createWebAppToken and
 * setFeedStatus take the object id from the feed instead and work without it.
 */
public class BinderFeedsInteractorImpl implements BinderFeedsInteractor {
    private static final String LOG_TAG = "BinderFeedsInteractorImpl";

    /**
     * Fetched once when the instance is built. Every request, listener registration and
     * notification check below goes through this one SDK object.
     */
    private final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Set only by init. Its object id addresses almost every request and is stamped onto every
     * BinderFeed or BinderTodo built here.
     */
    private BinderObject binderObject;
    /**
     * Non-null only while the main feed listener is registered. The same string is the request id
     * of the subscribing request, which is how that request's results reach the listener.
     */
    private String feedsSubscriptionId;
    /**
     * Same role as feedsSubscriptionId, for the delegate_feeds subscription opened by
     * subscribePendingInvites.
     */
    private String pendingInvitesSubscriptionId;
    /**
     * Receives the created, updated and deleted batches from both event handlers, and local
     * deletions of offline feeds. When it is null, the maps are still updated but nothing is
     * reported.
     */
    private BinderFeedsInteractor.OnBinderFeedCallback feedCallback;
    /**
     * Raw map from feed id to BinderFeed. createVoiceMessageFeed, handleFeedIds and ADD entries in
     * handleFeedEvents fill it, and DELETE entries and deleteFeed drain it. It holds every feed of
     * the main subscription, not only local ones, so each id maps to a single shared object.
     */
    private Map offlineFeeds = new HashMap();
    /**
     * Raw map from feed id to BinderFeed, used only by the delegate feed handlers. It is kept
     * apart from offlineFeeds, so the two subscriptions never share or remove each other's
     * objects.
     */
    private Map feedCache = new HashMap();

    public BinderFeedsInteractorImpl() {
    }

    /**
     * Stores both references without checks. Calling it again swaps the binder and listener but
     * leaves already cached feeds in both maps.
     */
    @Override
    public void init(BinderObject binderObject, OnBinderFeedCallback feedCallback) {
        this.binderObject = binderObject;
        this.feedCallback = feedCallback;
    }

    @Override
    public void cleanup() {
        // Releases both the main feed listener and the delegate feed listener.
        unsubscribeFeeds();
        unsubscribePendingInvites();
    }

    /**
     * The callback gets the feed list once, through handleFeedIds. Later changes go to
     * feedCallback instead, so init must have supplied a listener for them to be seen.
     */
    @Override
    public void subscribeAllFeeds(final Interactor.Callback<Collection<BinderFeed>> callback) {
        // Drops any earlier listener first, so at most one feed subscription exists per instance.
        // A second call replaces the first callback.
        unsubscribeFeeds();
        // A fresh UUID serves both as the listener key and, below, as the request id, which ties
        // this long request to the listener registered next.
        feedsSubscriptionId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(feedsSubscriptionId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse resp, String data) {
                // onExecute results go to handleFeedIds, which reads an array of feed ids and
                // completes the caller's callback.
                dispatchFeedIds(BinderFeedsInteractorImpl.this, resp, callback);
            }

            @Override
            public void onResponse(JsonResponse resp, String data) {
                // onResponse results go to handleFeedEvents, which reads per-feed operation
                // entries and reports them through feedCallback.
                dispatchFeedEvents(BinderFeedsInteractorImpl.this, resp);
            }
        });
        // build request
        JsonRequest req = new JsonRequest("RETRIEVE_BOARD_FEEDS_V1");
        req.setRequestId(feedsSubscriptionId);
        req.setSubscribe(true);
        req.setObjectId(binderObject.getObjectId());

        Log.i(LOG_TAG, "subscribeAllFeeds(), request={}", req);
        // sendLongRequest takes no response listener, so all results come back only through the
        // subscribe listener registered above.
        binderSdk.sendLongRequest(req);
    }

    /**
     * Forwards to the instance handler with the instance passed explicitly. The anonymous listener
     * passes BinderFeedsInteractorImpl.this.
     */
    private static void dispatchFeedIds(BinderFeedsInteractorImpl impl, JsonResponse resp, Interactor.Callback callback) {
        impl.handleFeedIds(resp, callback);
    }

    /**
     * Same forwarding as dispatchFeedIds, for the event stream of the main subscription.
     */
    private static void dispatchFeedEvents(BinderFeedsInteractorImpl impl, JsonResponse resp) {
        impl.handleFeedEvents(resp);
    }

    /**
     * Delegates with a null original target, so the request carries no original_* item.
     */
    @Override
    public void sendTextMessage(String text, String richText, List<String> atUserIds, String urlPreview, Interactor.Callback<BinderFeed> callback) {
        sendTextMessage(text, richText, atUserIds, urlPreview, null, callback);
    }

    /**
     * Posts a new comment and hands back a BinderFeed that holds only the new feed id and the
     * binder's object id.
     */
    @Override
    public void sendTextMessage(String text, String richText, List<String> atUserIds, String urlPreview, EntityBase originalTarget, final Interactor.Callback<BinderFeed> callback) {
        // verify parameters
        if (StringUtils2.isEmpty(text) && StringUtils2.isEmpty(richText)) {
            // At least one of the two text forms is required. For example, text "" with richText
            // "<b>hi</b>" passes, and only rich_text is sent.
            throw new IllegalArgumentException("<text> and <richText> must not be empty!");
        }
        // build request
        JsonRequest req = new JsonRequest("CREATE_COMMENT");
        // Gives the request a random id, since this is a one-shot request with its own response
        // listener.
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        if (binderSdk.isSendNotificationOff(binderObject.getObjectId())) {
            // When notifications are off for this binder, the comment is sent silent. Otherwise
            // the default flag is left in place.
            req.setSilent(true);
        }
        // Each optional item is added only when non-empty, so the server never gets blank keys. A
        // null or empty mention list leaves out mentioned_user_ids entirely.
        if (StringUtils2.isNotEmpty(text)) {
            req.addDataItem("text", text);
        }
        if (StringUtils2.isNotEmpty(richText)) {
            req.addDataItem("rich_text", richText);
        }
        if (atUserIds != null && !atUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", atUserIds);
        }
        if (!StringUtils2.isEmpty(urlPreview)) {
            req.addDataItem("url_preview", urlPreview);
        }

        // The checks run in order and the first matching type wins, so at most one original_* item
        // is sent. A null target, or any other EntityBase subtype, adds nothing. UserBinder is
        // identified by getBinderId rather than getId.
        if (originalTarget instanceof BinderComment) {
            req.addDataItem("original_comment", originalTarget.getId());
        } else if (originalTarget instanceof SignatureFile) {
            req.addDataItem("original_signature", originalTarget.getId());
        } else if (originalTarget instanceof BinderFile) {
            req.addDataItem("original_file", originalTarget.getId());
        } else if (originalTarget instanceof UserBinder) {
            req.addDataItem("original_session", ((UserBinder)originalTarget).getBinderId());
        } else if (originalTarget instanceof BinderTransaction) {
            req.addDataItem("original_transaction", originalTarget.getId());
        }

        Log.i(LOG_TAG, "sendTextMessage(), req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String data) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // On success without response data the callback gets null rather than a feed.
                    // Otherwise the feed carries only the feed_id from the response and the
                    // binder's object id.
                    BinderFeed newFeed = null;
                    JsonResponseData resp = response.getDatas();
                    if (resp != null) {
                        String feedId = resp.stringValueWithKey("feed_id");
                        newFeed = new BinderFeed();
                        newFeed.setId(feedId);
                        newFeed.setObjectId(binderObject.getObjectId());
                    }
                    if (callback != null) {
                        callback.onCompleted(newFeed);
                    }
                } else {
                    if (callback != null) {
                        // The SDK's error code and description pass through unchanged. Like
                        // success, this step is skipped when the callback is null.
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Edits the comment behind an existing feed with UPDATE_COMMENT. The feed's own object id is
     * ignored, and binderObject addresses the request.
     */
    @Override
    public void updateTextMessage(@NonNull BinderFeed feed, String text, String richText, List<String> atUserIds, boolean hasPreview, String urlPreview, final Interactor.Callback<Void> callback) {
        // verify parameters
        if (StringUtils2.isEmpty(text) && StringUtils2.isEmpty(richText)) {
            // The same text rule as sendTextMessage applies: empty text and empty richText
            // together are rejected before any request is built.
            throw new IllegalArgumentException("<text> and <richText> must not be empty!");
        }
        // build request
        JsonRequest req = new JsonRequest("UPDATE_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        if (binderSdk.isSendNotificationOff(binderObject.getObjectId())) {
            req.setSilent(true);
        }
        EntityBase comment = feed.getBinderComment();
        // A feed without a BinderComment still sends the request, just without comment_id.
        if (comment != null) {
            req.addDataItem("comment_id", comment.getId());
        }

        if (StringUtils2.isNotEmpty(text)) {
            req.addDataItem("text", text);
        }
        if (StringUtils2.isNotEmpty(richText)) {
            req.addDataItem("rich_text", richText);
        }
        if (atUserIds != null && !atUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", atUserIds);
        }

        // When hasPreview is true, urlPreview is sent even if it is null or empty. When it is
        // false, only the false flag goes out, and urlPreview is ignored.
        if (hasPreview) {
            req.addDataItem("is_update_url_preview", Boolean.valueOf(true));
            req.addDataItem("url_preview", urlPreview);
        } else {
            req.addDataItem("is_update_url_preview", Boolean.valueOf(false));
        }
        // is_modified is true here, for a text edit. updateURLPreview sends false for the same
        // key, since only the preview changes there.
        req.addDataItem("is_modified", Boolean.valueOf(true));

        Log.i(LOG_TAG, "updateTextMessage(), req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String data) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        // The callback is typed Void, so success completes with null.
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
     * Changes only the URL preview of a feed's comment. No text is validated or sent, and
     * is_modified is false.
     */
    @Override
    public void updateURLPreview(@NonNull BinderFeed feed, String urlPreview, final Interactor.Callback<Void> callback) {
        // build request
        JsonRequest req = new JsonRequest("UPDATE_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        if (binderSdk.isSendNotificationOff(binderObject.getObjectId())) {
            req.setSilent(true);
        }
        EntityBase comment = feed.getBinderComment();
        if (comment != null) {
            req.addDataItem("comment_id", comment.getId());
        }

        req.addDataItem("is_update_url_preview", Boolean.valueOf(true));
        // urlPreview is sent as given, including null, because is_update_url_preview is always
        // true in this method.
        req.addDataItem("url_preview", urlPreview);
        req.addDataItem("is_modified", Boolean.valueOf(false));

        Log.d(LOG_TAG, "updateURLPreview(), req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String data) {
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
     * Takes the comment directly instead of a feed. A null comment still sends the request,
     * without comment_id.
     */
    @Override
    public void deleteURLPreview(BinderComment comment, final Interactor.Callback<Void> callback) {
        // build request
        JsonRequest req = new JsonRequest("UPDATE_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        if (binderSdk.isSendNotificationOff(binderObject.getObjectId())) {
            req.setSilent(true);
        }
        if (comment != null) {
            req.addDataItem("comment_id", comment.getId());
        }

        // Only the deletion flag is sent. No text, mention or preview items accompany it.
        req.addDataItem("is_delete_url_preview", Boolean.valueOf(true));

        Log.d(LOG_TAG, "deleteURLPreview(), req={}", req);
        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String data) {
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
     * Posts a comment with CREATE_INSTANT_COMMENT. The target board travels as the to_board_id
     * data item, and the request's object id is never set.
     */
    @Override
    public void forwardTextMessage(String text, String richText, String urlPreview, final Interactor.Callback<Void> callback) {
        // verify parameters
        if (StringUtils2.isEmpty(text) && StringUtils2.isEmpty(richText)) {
            throw new IllegalArgumentException("<text> and <richText> must not be empty!");
        }
        // A request of its own kind, addressed by to_board_id rather than setObjectId like the
        // other comment requests.
        JsonRequest req = new JsonRequest("CREATE_INSTANT_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.addDataItem("to_board_id", binderObject.getObjectId());
        if (binderSdk.isSendNotificationOff(binderObject.getObjectId())) {
            req.setSilent(true);
        }
        // Only one text form is sent, and plain text wins. For example, text "hi" with richText
        // "<i>hi</i>" sends just text "hi". rich_text goes out only when text is empty.
        if (StringUtils2.isNotEmpty(text)) {
            req.addDataItem("text", text);
        } else if(StringUtils2.isNotEmpty(richText)){
            req.addDataItem("rich_text", richText);
        }
        // The preview is optional and left out when empty. Unlike the methods above, this request
        // is not logged.
        if (!StringUtils2.isEmpty(urlPreview)) {
            req.addDataItem("url_preview", urlPreview);
        }

        binderSdk.sendBytesRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String data) {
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
     * Delegates with a null original target, so no original_* item is added.
     */
    @Override
    public void sendVoiceMessage(BinderFeed feed, String originalFile, long duration, String text, Interactor.Callback<Void> callback) {
        sendVoiceMessage(feed, originalFile, duration, text, null, callback);
    }

    /**
     * Uploads a recorded file as a comment. The feed's id is sent as upload_id, and a feed from
     * createVoiceMessageFeed keeps that same id as its key in offlineFeeds.
     */
    @Override
    public void sendVoiceMessage(BinderFeed feed, String filePath, long duration, String text, EntityBase originalTarget, final Interactor.Callback<Void> callback) {
        // verify parameters
        if (StringUtils2.isEmpty(filePath)) {
            // An empty path is rejected before any request is built. The feed argument is
            // dereferenced below, so it must be non-null as well.
            throw new IllegalArgumentException("<filePath> must not be empty!");
        }
        // build request
        JsonRequest req = new JsonRequest("UPLOAD_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        if (!StringUtils2.isEmpty(text)) {
            req.addDataItem("text", text);
        }
        req.addDataItem("path", filePath);
        // duration is passed through as the long it was given, with no unit conversion.
        req.addDataItem("duration", duration);
        req.addDataItem("upload_id", feed.getId());

        // The same first-match chain as sendTextMessage, so at most one original_* item is added.
        if (originalTarget instanceof BinderComment) {
            req.addDataItem("original_comment", originalTarget.getId());
        } else if (originalTarget instanceof SignatureFile) {
            req.addDataItem("original_signature", originalTarget.getId());
        } else if (originalTarget instanceof BinderFile) {
            req.addDataItem("original_file", originalTarget.getId());
        } else if (originalTarget instanceof UserBinder) {
            req.addDataItem("original_session", ((UserBinder)originalTarget).getBinderId());
        } else if (originalTarget instanceof BinderTransaction) {
            req.addDataItem("original_transaction", originalTarget.getId());
        }


        Log.i(LOG_TAG, "sendVoiceMessage(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String data) {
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
     * Removes a feed locally or on the server. isResource chooses a generic resource delete;
     * otherwise the feed type chooses which helper deletes the item behind it.
     */
    @Override
    public void deleteFeed(@NonNull BinderFeed feed, boolean isResource, final Interactor.Callback<Void> callback) {
        if (feed == null) {
            Log.w(LOG_TAG, "deleteFeed(), <feed> cannot be null!");
            // A null feed is logged and ignored despite @NonNull. The callback is never invoked in
            // this case.
            return;
        }
        // check if the feed is an offline feed
        if (feed.isOffline()) {
            // remove it from the cache and report to client
            BinderFeed offlineFeed = (BinderFeed) offlineFeeds.remove(feed.getId());
            // Removal succeeds only for feeds still in offlineFeeds. The feed is then reported
            // deleted through feedCallback and the method returns without a server request or a
            // call to callback. If either lookup fails, the code falls through to the server
            // paths.
            if (offlineFeed != null && feedCallback != null) {
                feedCallback.onBinderFeedsDeleted(Arrays.asList(offlineFeed));
                return;
            }
        }
        if (isResource) {
            // Any feed type is accepted on this path, because BOARD_DELETE_RESOURCE is addressed
            // by feed id alone.
            deleteFeedResource2(feed, callback);
        } else {
            int type = feed.getType();
            switch (type) {
                case 102: {
                    BinderComment comment = feed.getBinderComment();
                    if (comment != null) {
                        // Type 102 is the type createVoiceMessageFeed gives its feeds, and it is
                        // deleted through the feed's BinderComment.
                        deleteComment(comment, callback);
                    }
                    break;
                }
                case 200:
                case 201:
                case 230:
                case 240:
                case 260:
                case 300: {
                    BinderFile file = feed.getFile();
                    if (file != null) {
                        // A fresh file helper is initialised with this binder and null for its
                        // other two init arguments. It reports the result straight to callback.
                        BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
                        interactor.init(binderObject, null, null);
                        interactor.deleteFiles(Arrays.asList(file), callback);
                    }
                    break;
                }
                case 600:
                case 601:
                case 602:
                case 603:
                case 604:
                case 605:
                case 606:
                case 607:
                case 608:
                case 609:
                case 610: {
                    BinderTodo todo = feed.getTodo();
                    if (todo != null) {
                        TodoProfileInteractor interactor = new TodoProfileInteractorImpl();
                        interactor.init(todo, null);
                        interactor.deleteTodo(callback);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds a local feed for a voice message without sending anything. sendVoiceMessage performs
     * the upload later using this feed's id.
     */
    @Override
    public BinderFeed createVoiceMessageFeed(String filePath) {
        long time = System.currentTimeMillis();
        FileImportInteractor fileImportInteractor = new FileImportInteractorImpl();
        fileImportInteractor.init(binderObject);
        FileImportInteractor.UploadFileFeed uploadFileFeed = new FileImportInteractor.UploadFileFeed();
        // generateUploadFileFeed fills mFeedId and mFileId, which become the ids of the feed and
        // its comment below.
        fileImportInteractor.generateUploadFileFeed(uploadFileFeed);
        Log.i(LOG_TAG, "createVoiceMessageFeed(), filePath={}, feedId={}, fileId={}",
                filePath, uploadFileFeed.mFeedId, uploadFileFeed.mFileId);

        // Type 102 matches the comment case in deleteFeed. Created and updated times share one
        // timestamp, taken once above.
        BinderFeed feed = new BinderFeed(true);
        feed.setId(uploadFileFeed.mFeedId);
        feed.setObjectId(binderObject.getObjectId());
        feed.setType(102);
        feed.setActor(binderObject.getMyselfInTeam());
        feed.setCreatedTime(time);
        feed.setUpdatedTime(time);

        // The comment holds the local file path as its resource path and is flagged as having
        // media. Its id is the generated file id, not the feed id.
        BinderComment comment = new BinderComment(true);
        comment.setHasMedia(true);
        comment.setId(uploadFileFeed.mFileId);
        comment.setObjectId(binderObject.getObjectId());
        comment.setCreatedTime(time);
        comment.setUpdatedTime(time);
        comment.setResourcePath(filePath);
        feed.setBinderComment(comment);
        // Caching by feed id lets deleteFeed cancel the feed locally. An ADD entry with the same
        // id in handleFeedEvents reuses this object and clears its offline flags.
        offlineFeeds.put(feed.getId(), feed);
        return feed;
    }

    /**
     * Adds or removes a favorite on one feed. The request is addressed by the feed's own object id
     * and item id, not by binderObject.
     */
    @Override
    public void setFavorite(BinderFeed feed, boolean isFavorite, final Interactor.Callback<Void> callback) {
        // verify parameters
        if (feed == null) {
            // A null feed throws, unlike deleteFeed, which only logs a warning.
            throw new IllegalArgumentException("<feed> must not be null!");
        }
        // build request
        JsonRequest req = new JsonRequest(isFavorite ? "FEED_SET_FAVORITE" : "FEED_REMOVE_FAVORITE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(feed.getObjectId());
        req.setItemId(feed.getId());

        Log.i(LOG_TAG, "setFavorite(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String data) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Deletes one comment by id. comment must be non-null, since getId is called on it
     * unconditionally. deleteFeed uses this for type 102.
     */
    @Override
    public void deleteComment(BinderComment comment, final Interactor.Callback<Void> callback) {
        // build request
        JsonRequest req = new JsonRequest("DELETE_COMMENT");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        req.addDataItem("comment_id", comment.getId());

        Log.i(LOG_TAG, "deleteComment(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String data) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void createTodo(String title, String description,
                           List<String> mentionedUserIds, final Interactor.Callback<BinderTodo> callback) {
        // verify parameters
        if (StringUtils2.isEmpty(title)) {
            throw new IllegalArgumentException("<title> must not be empty");
        }
        // build request
        JsonRequest req = new JsonRequest("CREATE_TODO");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        // title
        req.addDataItem("name", title);

        // description
        if (!StringUtils2.isEmpty(description)) {
            req.addDataItem("note", description);
        }

        // mentioned users
        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        // send request
        Log.i(LOG_TAG, "createTodo(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderTodo todo = null;
                    JsonResponseData data = resp.getDatas();
                    if (data != null) {
                        String todoId = data.stringValueWithKey("todo_id");
                        todo = new BinderTodo();
                        todo.setId(todoId);
                        todo.setObjectId(binderObject.getObjectId());
                    }
                    if (callback != null) {
                        callback.onCompleted(todo);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Mirrors subscribeAllFeeds for the binder's delegate_feeds property. The first result
     * completes callback, and later entries go to feedCallback. Both paths use feedCache rather
     * than offlineFeeds.
     */
    @Override
    public void subscribePendingInvites(final Interactor.Callback<Collection<BinderFeed>> callback) {
        // Releases any earlier delegate subscription, so repeated calls leave one listener, bound
        // to the latest callback.
        unsubscribePendingInvites();
        pendingInvitesSubscriptionId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(pendingInvitesSubscriptionId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse resp, String data) {
                dispatchDelegateFeeds(BinderFeedsInteractorImpl.this, resp, callback);
            }

            @Override
            public void onResponse(JsonResponse resp, String data) {
                dispatchDelegateFeedEvents(BinderFeedsInteractorImpl.this, resp);
            }
        });
        // build request
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        req.setRequestId(pendingInvitesSubscriptionId);
        req.setSubscribe(true);
        req.setObjectId(binderObject.getObjectId());
        req.addDataItem("property", "delegate_feeds");

        Log.i(LOG_TAG, "subscribePendingInvites(), request={}", req);
        // As with the main subscription, results arrive only through the listener registered above
        // under the same id.
        binderSdk.sendLongRequest(req);
    }

    /**
     * Does nothing when no subscription is open. Resetting the id to null makes repeated calls
     * no-ops.
     */
    private void unsubscribePendingInvites() {
        if (StringUtils2.isNotEmpty(pendingInvitesSubscriptionId)) {
            binderSdk.unregisterSubscribeListener(pendingInvitesSubscriptionId);
            pendingInvitesSubscriptionId = null;
        }
    }

    /**
     * Same idempotent release for the main feed subscription. cleanup and subscribeAllFeeds both
     * rely on it.
     */
    private void unsubscribeFeeds() {
        if (StringUtils2.isNotEmpty(feedsSubscriptionId)) {
            binderSdk.unregisterSubscribeListener(feedsSubscriptionId);
            feedsSubscriptionId = null;
        }
    }

    /**
     * Copies the feed's resource into a new binder named newTitle. A null feed or an empty title
     * is logged and returns without calling callback.
     */
    @Override
    public void copyFeedResource(BinderFeed feed, String newTitle, final Interactor.Callback<Void> callback) {
        if (feed == null || StringUtils2.isEmpty(newTitle)) {
            Log.w(LOG_TAG, "copyResource(), <feed> or <binder> cannot be null");
            return;
        }
        // build request
        JsonRequest req = new JsonRequest("BOARD_COPY_RESOURCE");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        req.addDataItem("feed_id", feed.getId());
        req.addDataItem("to_new_board_name", newTitle);

        Log.i(LOG_TAG, "copyFeedResource(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String data) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Copies the feed's resource into an existing binder, addressed by its binder id. Null
     * arguments are logged and ignored without calling callback.
     */
    @Override
    public void copyFeedResource(BinderFeed feed, UserBinder binder, final Interactor.Callback<Void> callback) {
        if (feed == null || binder == null) {
            Log.w(LOG_TAG, "copyResource(), <feed> or <binder> cannot be null");
            return;
        }
        // build request
        JsonRequest req = new JsonRequest("BOARD_COPY_RESOURCE");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        req.addDataItem("feed_id", feed.getId());
        req.addDataItem("to_board_id", binder.getBinderId());

        Log.i(LOG_TAG, "copyFeedResource(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String data) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Same as the previous overload, plus an optional destination folder. A null folder leaves out
     * to_folder_id.
     */
    @Override
    public void copyFeedResource(BinderFeed feed, UserBinder binder, BinderFolder targetFolder, final Interactor.Callback<Void> callback) {
        if (feed == null || binder == null) {
            Log.w(LOG_TAG, "copyResource(), <feed> or <binder> cannot be null");
            return;
        }
        // build request
        JsonRequest req = new JsonRequest("BOARD_COPY_RESOURCE");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        req.addDataItem("feed_id", feed.getId());
        req.addDataItem("to_board_id", binder.getBinderId());
        if (targetFolder != null) {
            req.addDataItem("to_folder_id", targetFolder.getId());
        }

        Log.i(LOG_TAG, "copyFeedResource(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String data) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }

        });
    }

    /**
     * Cancels an in-progress upload through the file helper. A feed with no BinderFile does
     * nothing, and callback is never called.
     */
    @Override
    public void cancelUploadingFeed(@NonNull BinderFeed feed, final Interactor.Callback<Void> callback) {
        if (feed == null) {
            Log.w(LOG_TAG, "cancelUploadingFeed(), <feed> must not be null!");
            return;
        }
        // get the binder file
        BinderFile file = feed.getFile();
        if (file != null) {
            BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
            interactor.init(binderObject, null, null);
            interactor.cancelUploadingFile(file, callback);
        }
    }

    /**
     * Requests a token for the feed and completes callback with the account_link_token string from
     * the response data. A null feed throws before anything is sent.
     */
    @Override
    public void createWebAppToken(BinderFeed feed, final Interactor.Callback<String> callback) {
        if (feed == null) {
            throw new IllegalArgumentException("<feed> must not be null!");
        }
        // build request
        JsonRequest req = new JsonRequest("BOARD_CREATE_WEBAPP_TOKEN");
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(feed.getObjectId());
        req.setItemId(feed.getId());

        Log.i(LOG_TAG, "createWebappToken(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String data) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    String token = resp.getDatas().stringValueWithKey("account_link_token");
                    if (callback != null) {
                        callback.onCompleted(token);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends the given int status unchanged, addressed by the feed's own ids. A null feed is logged
     * and ignored.
     */
    @Override
    public void setFeedStatus(@NonNull BinderFeed feed, int status, final Interactor.Callback<Void> callback) {
        if (feed == null) {
            Log.w(LOG_TAG, "setFeedStatus(), <feed> must not be null!");
            return;
        }
        // build request
        JsonRequest req = new JsonRequest("FEED_SET_STATUS");
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(feed.getObjectId());
        req.setItemId(feed.getId());
        req.addDataItem("status", status);

        Log.i(LOG_TAG, "setFeedStatus(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String data) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Applies delegate feed changes to feedCache and reports them as batches. For example, entries
     * [ADD a, UPDATE b with b not cached, DELETE a] produce created [a], then deleted [a]; b is
     * skipped. Unsuccessful responses or missing data are dropped silently.
     */
    private void handleDelegateFeedEvents(JsonResponse resp) {
        if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = resp.getDatas();
            if (datas != null) {
                List<BinderFeed> added = null;
                List<BinderFeed> updated = null;
                List<BinderFeed> deleted = null;
                List<JsonResponseData> dataList = datas.datasWithKey("delegate_feeds");
                if (dataList != null) {
                    for (JsonResponseData data : dataList) {
                        String feedId = data.stringValueWithKey("id");
                        String operation = data.stringValueWithKey("operation");

                        // handle feed one by one
                        if ("ADD".equals(operation)) {
                            // ADD reuses a cached object when one exists, so listeners keep seeing
                            // the same instance for an id.
                            BinderFeed feed = (BinderFeed) feedCache.get(feedId);
                            if (feed == null) {
                                feed = new BinderFeed();
                                feed.setObjectId(binderObject.getObjectId());
                                feed.setId(feedId);
                                feedCache.put(feedId, feed);
                            }
                            if (added == null) {
                                added = new ArrayList<>();
                            }
                            added.add(feed);
                        } else if ("UPDATE".equals(operation)) {
                            BinderFeed feed = (BinderFeed) feedCache.get(feedId);
                            // An UPDATE for an id never added is ignored, since there is no object
                            // to report.
                            if (feed != null) {
                                if (updated == null) {
                                    updated = new ArrayList<>();
                                }
                                updated.add(feed);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE removes the entry, so a later UPDATE for that id is ignored
                            // until another ADD arrives.
                            BinderFeed feed = (BinderFeed) feedCache.remove(feedId);
                            if (feed != null) {
                                if (deleted == null) {
                                    deleted = new ArrayList<>();
                                }
                                deleted.add(feed);
                            }
                        }
                    }
                }

                // Batches are reported in a fixed order (updated, created, deleted), each only
                // when non-empty. A feed both added and deleted in one response is therefore
                // reported as created before deleted.
                if (feedCallback != null) {
                    if (updated != null && !updated.isEmpty()) {
                        feedCallback.onBinderFeedsUpdated(updated);
                    }
                    if (added != null && !added.isEmpty()) {
                        feedCallback.onBinderFeedsCreated(added);
                    }
                    if (deleted != null && !deleted.isEmpty()) {
                        feedCallback.onBinderFeedsDeleted(deleted);
                    }
                }
            }
        }
    }

    /**
     * Applies main-feed changes to offlineFeeds, including the upload status carried by
     * FILE_UPLOAD events, and reports them through feedCallback in the same updated, created,
     * deleted order as the delegate handler.
     */
    private void handleFeedEvents(JsonResponse resp) {
        if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = resp.getDatas();
            if (datas != null) {
                List<BinderFeed> added = null;
                List<BinderFeed> updated = null;
                List<BinderFeed> deleted = null;
                List<JsonResponseData> dataList = datas.datasWithKey("feeds");
                if (dataList != null) {
                    for (JsonResponseData data : dataList) {
                        String feedId = data.stringValueWithKey("id");
                        JsonResponseData event = data.dataWithKey("event");
                        String operation = data.stringValueWithKey("operation");

                        // handle feed one by one
                        if ("ADD".equals(operation)) {
                            // reuse the cached feed if there is one; a cached offline feed
                            // becomes online now
                            BinderFeed feed = (BinderFeed) offlineFeeds.get(feedId);
                            // An unknown id gets a new feed that holds only its id and object id,
                            // cached for later UPDATE and DELETE entries.
                            if (feed == null) {
                                feed = new BinderFeed();
                                feed.setObjectId(binderObject.getObjectId());
                                feed.setId(feedId);
                                offlineFeeds.put(feedId, feed);
                            } else {
                                // A cached feed, such as one from createVoiceMessageFeed, is
                                // reused, and both it and its comment have the offline flag
                                // cleared.
                                BinderComment comment = feed.getBinderComment();
                                if (comment != null) {
                                    comment.setIsOffline(false);
                                }
                                feed.setIsOffline(false);
                            }
                            if (added == null) {
                                added = new ArrayList<>();
                            }
                            // Internal feeds stay cached but are not reported as created.
                            if (!isInternalFeed(feed)) {
                                added.add(feed);
                            }
                        } else if ("UPDATE".equals(operation)) {
                            BinderFeed feed = (BinderFeed) offlineFeeds.get(feedId);
                            if (feed != null) {
                                if (updated == null) {
                                    updated = new ArrayList<>();
                                }
                                // The feed joins the batch before its status is set below. That is
                                // harmless, because listeners are called only after the whole
                                // loop.
                                updated.add(feed);

                                if (event != null) {
                                    String eventName = event.stringValueWithKey("name");
                                    if ("FILE_UPLOAD".equals(eventName)) {
                                        String status = event.stringValueWithKey("upload_status");
                                        if ("UPLOADING".equals(status)) {
                                            // progress is read as a double and narrowed to float.
                                            // For example, UPLOADING with progress 0.5 gives
                                            // convert status 10 and progress 0.5f. DONE sets 30
                                            // and ERROR sets 40 without touching progress. Other
                                            // names or statuses leave the feed as it was but still
                                            // report it updated.
                                            float progress = (float) event.doubleValueWithKey("progress");
                                            feed.setConvertStatus(10);
                                            feed.setFileUploadProgress(progress);
                                        } else if ("DONE".equals(status)) {
                                            feed.setConvertStatus(30);
                                        } else if ("ERROR".equals(status)) {
                                            feed.setConvertStatus(40);
                                        }
                                    }
                                }
                            }
                        } else if ("DELETE".equals(operation)) {
                            // Removal from the cache also ends any offline placeholder with this
                            // id, so deleteFeed can no longer cancel it locally.
                            BinderFeed feed = (BinderFeed) offlineFeeds.remove(feedId);
                            if (feed != null) {
                                if (deleted == null) {
                                    deleted = new ArrayList<>();
                                }
                                deleted.add(feed);
                            }
                        }
                    }
                }
                // With no feedCallback the cache changes above still stand, but nothing is
                // reported.
                if (feedCallback != null) {
                    if (updated != null && !updated.isEmpty()) {
                        feedCallback.onBinderFeedsUpdated(updated);
                    }
                    if (added != null && !added.isEmpty()) {
                        feedCallback.onBinderFeedsCreated(added);
                    }
                    if (deleted != null && !deleted.isEmpty()) {
                        feedCallback.onBinderFeedsDeleted(deleted);
                    }
                }
            }
        }
    }

    /**
     * Turns the initial id array into feeds, reusing cached objects and caching new ones. For
     * example, ids [a, b] with a already cached from createVoiceMessageFeed return [that cached a,
     * a new b]. A successful response without the array completes with an empty list.
     */
    private void handleFeedIds(JsonResponse resp, Interactor.Callback callback) {
        if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> feeds = new ArrayList<>();
            // get feed array from response
            String[] feedIds = resp.stringArrayValueWithKey("data");
            if (feedIds != null) {
                for (String feedId : feedIds) {
                    // firstly, check if there is such feed in the cache
                    BinderFeed feed = (BinderFeed) offlineFeeds.get(feedId);
                    // no cached feed was found, create a new one
                    if (feed == null) {
                        feed = new BinderFeed();
                        feed.setId(feedId);
                        feed.setObjectId(binderObject.getObjectId());
                        offlineFeeds.put(feedId, feed);
                    }
                    // Internal feeds are cached here as well, so later events for them still find
                    // an object.
                    if (!isInternalFeed(feed)) {
                        feeds.add(feed);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(feeds);
            }
        } else {
            if (callback != null) {
                callback.onError(resp.getErrorCode(), resp.getErrorDescription());
            }

        }
    }

    /**
     * Builds the initial delegate feed list from feedCache, creating and caching a feed for each
     * unseen id. Unlike handleFeedIds, nothing is filtered, and a successful response without data
     * goes to onError with the response's code and description.
     */
    private void handleDelegateFeeds(JsonResponse resp, Interactor.Callback callback) {
        if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> feeds = new ArrayList<>();
            JsonResponseData datas = resp.getDatas();
            if (datas != null) {
                List<JsonResponseData> delegateFeeds = datas.datasWithKey("delegate_feeds");
                if (delegateFeeds != null) {
                    for (JsonResponseData data : delegateFeeds) {
                        String feedId = data.stringValueWithKey("id");
                        BinderFeed feed = (BinderFeed) feedCache.get(feedId);
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setId(feedId);
                            feed.setObjectId(binderObject.getObjectId());
                            feedCache.put(feedId, feed);
                        }
                        feeds.add(feed);
                    }
                }
                if (callback != null) {
                    callback.onCompleted(feeds);
                }
            } else {
                if (callback != null) {
                    callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(resp.getErrorCode(), resp.getErrorDescription());
            }
        }
    }

    /**
     * Type 810 is the only type treated as internal. The check reads just the type field of the
     * feed.
     */
    private static boolean isInternalFeed(BinderFeed feed) {
        // check if this is an internal feed.
        return feed.getType() == 810;
    }

    /**
     * Deletes whatever resource the feed refers to, identified by feed_id alone. deleteFeed calls
     * this when isResource is true.
     */
    private void deleteFeedResource2(BinderFeed feed, final Interactor.Callback<Void> callback) {
        // build request
        JsonRequest req = new JsonRequest("BOARD_DELETE_RESOURCE");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binderObject.getObjectId());
        req.addDataItem("feed_id", feed.getId());

        Log.i(LOG_TAG, "deleteFeedResource(), req={}", req);
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String data) {
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(resp.getErrorCode(), resp.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Forwards the delegate subscription's onExecute result to the instance handler, like
     * dispatchFeedIds.
     */
    private static void dispatchDelegateFeeds(BinderFeedsInteractorImpl impl, JsonResponse resp, Interactor.Callback callback) {
        impl.handleDelegateFeeds(resp, callback);
    }

    /**
     * Forwards the delegate subscription's onResponse entries to handleDelegateFeedEvents.
     */
    private static void dispatchDelegateFeedEvents(BinderFeedsInteractorImpl impl, JsonResponse resp) {
        impl.handleDelegateFeedEvents(resp);
    }
}
