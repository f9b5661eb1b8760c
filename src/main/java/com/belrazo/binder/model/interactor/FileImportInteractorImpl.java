/*
 * Builds and sends CREATE_FILE requests that add audio, clip, image, location, PDF, URL, video,
 * web and whiteboard items to one binder object through the binder SDK, plus an
 * UPLOAD_ORIGINAL_FILE request for resource files. init() must run first to store the target
 * binder; every create method and the upload method throw IllegalStateException until it has. Each
 * method stamps a random request id, addresses the binder's object id, may mark the request
 * silent, adds type-specific data items and the parent folder as item id, then sends it. Responses
 * all funnel into handleCreateFileResponse, which turns the returned file id into a BinderFile for
 * the caller's callback.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import com.belrazo.binder.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FileImportInteractorImpl implements FileImportInteractor {
    private static final String TAG = "FileImportInteractorImpl";
    /**
     * Target binder set by init(). Every request is addressed to its object id, and the response
     * handler reads this field again when a reply arrives, so calling init() with another binder
     * while requests are pending changes the object id stamped on their result files.
     */
    private BinderObject binder;
    /**
     * Obtained once in the constructor and shared by all methods for the notification check and
     * for sending.
     */
    private MxBinderSdk binderSdk;

    public FileImportInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    @Override
    public void init(BinderObject binderObject) {
        // No null check here; passing null leaves the interactor in the same state as never
        // calling init(), so later create calls throw IllegalStateException.
        this.binder = binderObject;
    }

    @Override
    public void createAudioFile(BinderFolder parent, String audioPath, String name, long width,
            long height, String backgroundPath, String thumbnailPath, long mediaTime,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        // Guard shared by all create methods: the binder must be set before any request is built,
        // because its object id is read right after.
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        if (StringUtils.isEmpty(audioPath)) {
            throw new IllegalArgumentException("<path> must not be empty!");
        }

        JsonRequest req = new JsonRequest("CREATE_FILE");

        // A fresh random id is assigned to each request, so two identical calls still produce
        // distinct requests.
        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        // When notifications are off for this binder, the request is flagged silent; otherwise the
        // silent flag is left at its default.
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        req.addDataItem("type", "audio");
        req.addDataItem("path", audioPath);
        // A null name is sent as an empty string, so the "name" item is always present for audio
        // files.
        req.addDataItem("name", (name != null ? name : ""));
        if (StringUtils.isNotEmpty(thumbnailPath)) {
            req.addDataItem("thumbnail_path", thumbnailPath);
        }

        if (StringUtils.isNotEmpty(backgroundPath)) {
            req.addDataItem("background_path", backgroundPath);
        }

        // Width, height and media length are always sent, even when zero; only the thumbnail and
        // background paths are optional and skipped when empty.
        req.addDataItem("width", width);
        req.addDataItem("height", height);
        req.addDataItem("media_length", mediaTime);

        // Without a parent folder no item id is set on the request.
        if (parent != null) {
            req.setItemId(parent.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createAudioFile(), req={}", req);

        // The request is sent without progress reporting, and the method returns nothing, so the
        // only result the caller sees comes through the callback.
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    @Override
    public void createClipFile(BinderFolder parent, @NonNull String videoPath, String name,
            long width, long height, String backgroundPath, String thumbnailPath, long mediaTime,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        if (StringUtils.isEmpty(videoPath)) {
            throw new IllegalArgumentException("<path> must not be empty!");
        }

        JsonRequest req = new JsonRequest("CREATE_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        // Unlike audio, clip creation asks for progress reporting; the clip is sent with the
        // "note" type.
        req.setReportProgress(true);

        req.addDataItem("type", "note");
        req.addDataItem("path", videoPath);
        req.addDataItem("name", (name != null ? name : ""));
        if (StringUtils.isNotEmpty(thumbnailPath)) {
            req.addDataItem("thumbnail_path", thumbnailPath);
        }

        if (StringUtils.isNotEmpty(backgroundPath)) {
            req.addDataItem("background_path", backgroundPath);
        }

        req.addDataItem("width", width);
        req.addDataItem("height", height);
        req.addDataItem("media_length", mediaTime);

        if (parent != null) {
            req.setItemId(parent.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createClipFile(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    /**
     * Returns whatever sendRequest returns, in addition to delivering the created file through the
     * callback.
     */
    @Override
    public JsonResponse createImageFile(BinderFolder parent, @NonNull String imagePath,
            String name, long width, long height, String thumbnailPath, String originalImagePath,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        if (StringUtils.isEmpty(imagePath)) {
            throw new IllegalArgumentException("<path> must not be empty!");
        }

        JsonRequest req = new JsonRequest("CREATE_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        // Progress is reported for image uploads, like clips, PDFs, videos and resource files.
        req.setReportProgress(true);

        req.addDataItem("type", "image");
        req.addDataItem("width", width);
        req.addDataItem("height", height);

        req.addDataItem("path", imagePath);
        req.addDataItem("name", (name != null ? name : ""));
        // Thumbnail and original image paths are each sent only when non-empty, so an image can be
        // created from the main path alone.
        if (!StringUtils.isEmpty(thumbnailPath)) {
            req.addDataItem("thumbnail_path", thumbnailPath);
        }
        if (parent != null) {
            req.setItemId(parent.getId());
        }
        if (!StringUtils.isEmpty(originalImagePath)) {
            req.addDataItem("original_path", originalImagePath);
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createImageFile(), req={}", req);

        return binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    @Override
    public JsonResponse createLocationFile(BinderFolder parent, String imagePath, String name,
            long width, long height, String thumbnailPath, Map<String, String> addr,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        if (StringUtils.isEmpty(imagePath)) {
            throw new IllegalArgumentException("<path> must not be empty!");
        }

        JsonRequest req = new JsonRequest("CREATE_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        // Location files are sent without progress reporting.
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        req.addDataItem("type", "geo_location");
        req.addDataItem("path", imagePath);
        req.addDataItem("name", (name != null ? name : ""));
        req.addDataItem("width", width);
        req.addDataItem("height", height);

        if (StringUtils.isNotEmpty(thumbnailPath)) {
            req.addDataItem("thumbnail_path", thumbnailPath);
        }

        // Address fields are sent as name/string_value tag objects
        if (addr != null) {
            // Each map entry becomes one tag object; for example {"city" to "A", "zip" to "B"}
            // yields two tags, each with "name" set to the key and "string_value" set to its
            // value, in the map's key iteration order.
            List<JSONObject> tags = new ArrayList<JSONObject>();
            Set<String> keys = addr.keySet();
            // The try wraps the whole loop, so a JSONException stops the loop early and only the
            // tags built before it are sent; the request still goes out.
            try {
                for (String key : keys) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("name", key);
                    jsonObj.put("string_value", addr.get(key));
                    tags.add(jsonObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The tags item is added only when an address map was given; an empty map sends an
            // empty tag list.
            req.addDataItem("tags", tags);
        }

        if (parent != null) {
            req.setItemId(parent.getId());
        }

        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createLocationFile(), req={}", req);

        return binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    @Override
    public void createPdfFile(BinderFolder parent, @NonNull String pdfPath, String name, long width,
            long height, String pdfUrl, String thumbnailPath, boolean suppressFeed,
            Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        if (StringUtils.isEmpty(pdfPath)) {
            throw new IllegalArgumentException("<path> must not be empty!");
        }

        JsonRequest req = new JsonRequest("CREATE_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        req.setReportProgress(true);

        // For PDFs only the type, path and name are sent as data items, plus the parent item id
        // and feed option.
        req.addDataItem("type", "pdf");

        req.addDataItem("path", pdfPath);
        req.addDataItem("name", (name != null ? name : ""));
        if (parent != null) {
            req.setItemId(parent.getId());
        }

        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createPdfFile(), req={}", req);

        // The response from sendRequest is not returned here; the outcome reaches the caller only
        // through the callback.
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    @Override
    public JsonResponse createUrlFile(BinderFolder parent, String url, String name,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        // The URL check throws before any request is built, so an empty URL never reaches the SDK.
        if (StringUtils.isEmpty(url)) {
            throw new IllegalArgumentException("<url> must not be empty!");
        }

        JsonRequest req = new JsonRequest("CREATE_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        req.addDataItem("type", "url");
        req.addDataItem("url", url);
        // Unlike the other types, a null or empty name is left out entirely rather than sent as an
        // empty string.
        if (!StringUtils.isEmpty(name)) {
            req.addDataItem("name", name);
        }
        if (parent != null) {
            req.setItemId(parent.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createUrlFile(), req={}", req);

        return binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    @Override
    public JsonResponse createVideoFile(BinderFolder parent, @NonNull String videoPath,
            String name, long width, long height, String backgroundPath, String thumbnailPath,
            long mediaTime, boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        if (StringUtils.isEmpty(videoPath)) {
            throw new IllegalArgumentException("<path> must not be empty!");
        }

        JsonRequest req = new JsonRequest("CREATE_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        // Video creation reports progress and carries the same optional thumbnail and background
        // paths and the same always-sent size and media length as audio.
        req.setReportProgress(true);

        req.addDataItem("type", "video");
        req.addDataItem("path", videoPath);
        req.addDataItem("name", (name != null ? name : ""));
        if (StringUtils.isNotEmpty(thumbnailPath)) {
            req.addDataItem("thumbnail_path", thumbnailPath);
        }

        if (StringUtils.isNotEmpty(backgroundPath)) {
            req.addDataItem("background_path", backgroundPath);
        }

        req.addDataItem("width", width);
        req.addDataItem("height", height);
        req.addDataItem("media_length", mediaTime);

        if (parent != null) {
            req.setItemId(parent.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createVideoFile(), req={}", req);

        return binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    @Override
    public void createWebFile(BinderFolder parent, String uri, String name, int width, int height,
            String description, boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        // The URI is validated here and then sent under the "path" key, not "url".
        if (StringUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("<path> must not be empty!");
        }

        JsonRequest req = new JsonRequest("CREATE_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        req.addDataItem("type", "web");

        req.addDataItem("path", uri);
        req.addDataItem("name", (name != null ? name : ""));
        if (parent != null) {
            req.setItemId(parent.getId());
        }

        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "createWebFile(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    @Override
    public void createWhiteboardFile(BinderFolder parent, int width, int height, String name,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        // No path is needed for a whiteboard; only the binder guard applies.
        JsonRequest req = new JsonRequest("CREATE_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());

        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }

        req.addDataItem("type", "whiteboard");
        // A zero width or height falls back to a default: width 0 and height 600 sends 768 by 600,
        // and 0 by 0 sends 768 by 1024; non-zero values, including negatives, pass through
        // unchanged.
        req.addDataItem("width", width == 0 ? 768 : width);
        req.addDataItem("height", height == 0 ? 1024 : height);
        req.addDataItem("name", (name != null ? name : ""));
        if (parent != null) {
            req.setItemId(parent.getId());
        }
        req.addOptionItem("supress_feed", suppressFeed);
        Log.i(TAG, "createWhiteboardFile(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    /**
     * Fills the given feed with upload ids from the server. There is no init() guard here, so the
     * binder must already be set; a null feed only logs a warning and returns without sending
     * anything.
     */
    @Override
    public void generateUploadFileFeed(UploadFileFeed feed) {
        if (feed == null) {
            Log.w(TAG, "<feed> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("GET_UPLOAD_FEED_ID");

        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());

        Log.i(TAG, "generateUploadFileFeed(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                // The feed is updated only on a SUCCESS response with data; on any other outcome
                // its fields stay as they were and nothing is reported to the caller.
                if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData result = resp.getDatas();
                    if (result != null) {
                        // A missing key leaves whatever stringValueWithKey returns, which the
                        // upload method then checks for emptiness.
                        feed.mFeedId = result.stringValueWithKey("upload_feed_id");
                        feed.mFileId = result.stringValueWithKey("upload_file_id");
                    }
                }
            }
        });
    }

    @Override
    public JsonResponse uploadResourceFile(BinderFolder parent, String resFile, String name,
            boolean suppressFeed, Interactor.Callback<BinderFile> callback) {
        if (binder == null) {
            throw new IllegalStateException("Please call init() first!");
        }
        if (StringUtils.isEmpty(resFile)) {
            throw new IllegalArgumentException("<path> must not be empty!");
        }

        // A new feed is filled by generateUploadFileFeed, and its ids are read as soon as that
        // call returns; the upload proceeds only if both ids are non-empty at that moment.
        UploadFileFeed feed = new UploadFileFeed();
        generateUploadFileFeed(feed);

        Log.i(TAG, "uploadResourceFile(), uploadId={}, uploadFileId={}", feed.mFeedId, feed.mFileId);
        if (StringUtils.isEmpty(feed.mFeedId) || StringUtils.isEmpty(feed.mFileId)) {
            Log.w(TAG, "uploadResourceFile(), generate upload id failed.");
            // When the ids are missing the method returns null and the callback is never invoked,
            // so callers must treat null as failure.
            return null;
        }

        // Unlike the create methods, this request is never marked silent, whatever the binder's
        // notification setting.
        JsonRequest req = new JsonRequest("UPLOAD_ORIGINAL_FILE");

        RequestIdHelper.setRandomRequestId(req);

        req.setObjectId(binder.getObjectId());
        req.setReportProgress(true);

        req.addDataItem("path", resFile);
        req.addDataItem("name", (name != null ? name : ""));
        // Both the feed id and file id from the feed are attached so the upload is tied to the ids
        // the server issued.
        req.addDataItem("upload_id", feed.mFeedId);
        req.addDataItem("upload_file_id", feed.mFileId);
        if (parent != null) {
            req.setItemId(parent.getId());
        }

        req.addOptionItem("supress_feed", suppressFeed);

        Log.i(TAG, "uploadResourceFile(), req={}", req);

        return binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String s) {
                handleCreateFileResponse(resp, callback);
            }
        });
    }

    /**
     * Shared completion handler for all create and upload requests. On SUCCESS it extracts a file
     * id and calls onCompleted; on ERROR it calls onError with the response's code and
     * description; a null callback is ignored in both cases.
     */
    private void handleCreateFileResponse(JsonResponse resp, Interactor.Callback<BinderFile> callback) {
        JsonResponse.ResponseCodeType type = resp.getCodeType();
        if (type == JsonResponse.ResponseCodeType.SUCCESS) {
            String fileId = null;
            BinderFile file = null;
            JsonResponseData datas = resp.getDatas();
            if (datas != null) {
                // "file_id" is either a list of items or a plain string value
                List<JsonResponseData> files = datas.datasWithKey("file_id");
                if (files != null && !files.isEmpty()) {
                    JsonResponseData fileData = files.get(0);
                    // A null first list entry leaves the id null, which then yields no file.
                    if (null != fileData)
                        fileId = fileData.stringValueWithKey("item_id");
                } else {
                    fileId = datas.stringValueWithKey("file_id");
                }
                Log.d(TAG, "handleCreateFileResponse(), id={}", fileId);
                // A null or empty id still counts as success: onCompleted is called with a null
                // file, so callers must handle a null result.
                if (!StringUtils.isEmpty(fileId)) {
                    file = new BinderFile();
                    file.setId(fileId);
                    // The object id comes from the binder field at response time, not from the
                    // request.
                    file.setObjectId(binder.getObjectId());
                }
            }

            if (callback != null) {
                callback.onCompleted(file);
            }
        } else if (type == JsonResponse.ResponseCodeType.ERROR && callback != null) {
            callback.onError(resp.getErrorCode(), resp.getErrorDescription());
        }
    }
}
