/*
 * Exposes a binder page's properties: size, rotation, type, sequences, counts, names and cached
 * file paths are read straight from EntityBase properties. The four download methods (thumbnail,
 * background, original image, vector) share one pattern. A private path field acts as an in-flight
 * marker: it is filled with a random UUID before an async property request and cleared through its
 * static setter once the request is done. Related objects (creator, file, original resource,
 * comments) are built from stored ids as lightweight entities carrying this page's object id. Type
 * checks compare page_type to fixed values.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils2;

public class BinderPage extends EntityBase {

    /**
     * Cached creator, replaced only when the creator id changes.
     */
    private UserObject creator;

    /**
     * Non-empty while a download of that kind is pending. These fields are separate from the
     * *_path properties that the getters read.
     */
    private String thumbnailPath;
    private String backgroundPath;
    private String originalImagePath;
    private String vectorPath;

    /**
     * The static setters let the download listeners clear their marker; each returns the value
     * just assigned.
     */
    public static String setThumbnailPath(BinderPage page, String path) {
        page.thumbnailPath = path;
        return page.thumbnailPath;
    }

    public static String setBackgroundPath(BinderPage page, String path) {
        page.backgroundPath = path;
        return page.backgroundPath;
    }

    public static String setOriginalImagePath(BinderPage page, String path) {
        page.originalImagePath = path;
        return page.originalImagePath;
    }

    public static String setVectorPath(BinderPage page, String path) {
        page.vectorPath = path;
        return page.vectorPath;
    }

    public boolean hasVector() {
        return super.getPropertyBoolValue("has_vector");
    }

    /**
     * The vector URL, size, content type, name and duration all come straight from properties.
     */
    public String getVectorUrl() {
        return super.getProperty("vector_url");
    }

    public long getVectorSize() {
        return super.getPropertyLongValue("vector_size");
    }

    public String getVectorContentType() {
        return super.getProperty("vector_resource_content_type");
    }

    public String getVectorName() {
        return super.getProperty("vector_resource_name");
    }

    public String getVectorPath() {
        // Reads the vector_path property, not the vectorPath field, which only marks a pending
        // download.
        return super.getProperty("vector_path");
    }

    public long getVectorDuration() {
        return super.getPropertyLongValue("vector_duration");
    }

    public void downloadVectorPath(final OnDownloadListener listener) {
        // A non-empty marker means a request is already pending, so a second call sends nothing
        // and its listener is never used.
        if (StringUtils2.isEmpty(vectorPath)) {
            // Set before sending, so that if the response arrives during getPropertyValueAsync,
            // the listener's reset to null is not overwritten afterwards.
            vectorPath = UUID.randomUUID().toString();
            // The random UUID is passed along with the property name, and the DownloadAdapter gets
            // the same name plus the caller's listener.
            getPropertyValueAsync("vector_path", vectorPath, new DownloadAdapter("vector_path", listener) {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    // The adapter's own handling runs first. The marker is cleared only when the
                    // request is done, so earlier responses keep further calls blocked.
                    super.onResponse(response, id);
                    if (response.isRequestDone()) {
                        BinderPage.setVectorPath(BinderPage.this,null);
                    }
                }
            });
        }
    }

    /**
     * Get vector sequence
     *
     * @return vector sequence
     */
    public long getVectorSequence() {
        return super.getPropertyLongValue("vector");
    }

    /**
     * Get downloaded thumbnail image.<br/>
     * This may be null if it isn't downloaded.
     *
     * @return Thumbnail image path
     */
    public String getThumbnailPath() {
        return super.getProperty("thumbnail_path");
    }

    /**
     * Get the page description
     *
     * @return description
     */
    public String getDescription() {
        return super.getProperty("description");
    }

    /**
     * Download the thumbnail image of this page.
     *
     * @param listener listener
     */
    public void downloadThumbnailPath(final OnDownloadListener listener) {
        // Same pending-marker pattern as downloadVectorPath, keyed on thumbnail_path.
        if (StringUtils2.isEmpty(thumbnailPath)) {
            thumbnailPath = UUID.randomUUID().toString();
            getPropertyValueAsync("thumbnail_path", thumbnailPath, new DownloadAdapter("thumbnail_path", listener) {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    super.onResponse(response, id);
                    if (response.isRequestDone()) {
                        BinderPage.setThumbnailPath(BinderPage.this,null);
                    }
                }
            });
        }
    }

    /**
     * Get thumbnail  sequence
     *
     */
    public long getThumbnailSequence() {
        return super.getPropertyLongValue("thumbnail");
    }

    public boolean hasThumbnail() {
        return super.getPropertyBoolValue("has_thumbnail");
    }

    /**
     * Get thumbnail image rotation
     *
     * @return degrees of rotation
     */
    public long getThumbnailRotation() {
        return super.getPropertyLongValue("thumbnail_rotate");
    }


    /**
     * Get the cached background image path<br/>
     * This may be null if it isn't exists in cache.
     *
     * @return the backgroud image path in cache entry
     */
    public String getBackgroundPath() {
        return super.getProperty("background_path");
    }

    public boolean hasBackground() {
        return super.getPropertyBoolValue("has_background");
    }

    public void downloadBackgroundPath(final OnDownloadListener listener) {
        // Same pattern, with backgroundPath as the marker.
        if (StringUtils2.isEmpty(backgroundPath)) {
            backgroundPath = UUID.randomUUID().toString();
            getPropertyValueAsync("background_path", backgroundPath, new DownloadAdapter("background_path", listener) {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    super.onResponse(response, id);
                    if (response.isRequestDone()) {
                        BinderPage.setBackgroundPath(BinderPage.this,null);
                    }
                }
            });
        }
    }

    /**
     * Get the cached original image path<br/>
     * This may be null if it isn't exists in cache.
     *
     * @return the original image path in cache entry
     */
    public String getOriginalImage() {
        return super.getProperty("original_image_path");
    }

    public boolean hasOriginalImage() {
        return super.getPropertyBoolValue("has_original_image");
    }

    /**
     * Reads original_image_exist, a flag separate from has_original_image.
     */
    public boolean existOriginalImage() {
        return super.getPropertyBoolValue("original_image_exist");
    }

    public void downloadOriginalImage(final OnDownloadListener listener) {
        // Same pattern, with originalImagePath as the marker and original_image_path as the
        // property.
        if (StringUtils2.isEmpty(originalImagePath)) {
            originalImagePath = UUID.randomUUID().toString();
            getPropertyValueAsync("original_image_path", originalImagePath, new DownloadAdapter("original_image_path", listener) {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    super.onResponse(response, id);
                    if (response.isRequestDone()) {
                        BinderPage.setOriginalImagePath(BinderPage.this,null);
                    }
                }
            });
        }
    }

    /**
     * Get the original document name if this page is converted from a document.
     */
    public String getOriginalDocumentName() {
        // The original resource's name as stored; getOriginalResource returns the resource object
        // itself.
        return super.getProperty("original_resource_name");
    }

    public boolean hasOriginalResource() {
        return super.getPropertyBoolValue("has_original_resource");
    }

    /**
     * Get the original resource of this page.
     *
     * @return the original resource, or null if there is none.
     */
    public BinderResource getOriginalResource() {
        String resourceIden = super.getProperty("original_resource");
        // The double negative returns null when the id is empty. Otherwise a new BinderResource is
        // built on every call, not cached.
        if (!StringUtils2.isNotEmpty(resourceIden)) {
            // empty
            return null;
        }
        // Carries this page's object id, so it resolves within the same binder object.
        BinderResource res = new BinderResource();
        res.setId(resourceIden);
        res.setObjectId(mObjectId);
        return res;
    }

    /**
     * Get page height
     *
     * @return pixels
     */
    public long getHeight() {
        return super.getPropertyLongValue("height");
    }

    /**
     * Get page width
     *
     * @return pixels
     */
    public long getWidth() {
        return super.getPropertyLongValue("width");
    }

    public long getBackgroundSequence() {
        return super.getPropertyLongValue("background");
    }

    /**
     * Get the binder id.
     *
     * @return binder id.
     */
    public String getBinderId() {
        return super.getProperty("binder_id");
    }

    /**
     * Returns the count of comments to the page.
     */
    public int getCommentCount() {
        // Narrowing cast of a long property; the element and position-comment counts do the same.
        return (int) super.getPropertyLongValue("comments_count");
    }

    public List<BinderComment> getComments() {
        // Filled by the response listener; the caller receives this list, holding whatever the
        // listener has added.
        List<BinderComment> comments = new ArrayList<>();

        JsonRequest request = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        request.setObjectId(mObjectId);
        // The item id narrows the request to this page's comments within the binder object.
        request.setItemId(mId);
        request.addDataItem("property", "page_comments");

        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String id) {
                // Only a SUCCESS code is read. Each listed id becomes a BinderComment, with no
                // duplicate check.
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData responseData = response.getDatas();
                    List<JsonResponseData> list = responseData.datasWithKey("page_comments");
                    if (list != null) {
                        for (JsonResponseData data : list) {
                            String commentId = data.stringValueWithKey("id");

                            // Comments get the binder's object id only; the page's item id is not
                            // set on them.
                            BinderComment comment = new BinderComment();
                            comment.setId(commentId);
                            comment.setObjectId(mObjectId);
                            comments.add(comment);
                        }
                    }
                }
            }
        });

        return comments;
    }

    /**
     * Get when the page created
     *
     * @return created date
     */
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Get the creator of this page.
     *
     * @return creator
     */
    public UserObject getCreator() {
        String creatorId = super.getProperty("creator");
        // An empty creator id clears the cache and returns null.
        if (StringUtils2.isEmpty(creatorId)) {
            creator = null;
        } else if (creator == null || !StringUtils2.equals(creator.getId(), creatorId)) {
            creator = new UserObject(mObjectId, creatorId);
        }

        return creator;
    }

    /**
     * Gets the number of elements(annotations) in the page.
     */
    public int getElementCount() {
        return (int) super.getPropertyLongValue("elements_count");
    }

    public boolean hasAnnotation() {
        // True when at least one element is counted; elements_count is read on each call.
        return getElementCount() > 0;
    }

    /**
     * Get the file associated to this page.
     *
     * @return file of this page
     */
    public BinderFile getFile() {
        // Reads the same file property as getSignatureFile. Each call builds a new BinderFile, or
        // returns null for an empty id.
        String fileId = super.getProperty("file");
        if (StringUtils2.isNotEmpty(fileId)) {
            BinderFile file = new BinderFile();
            file.setId(fileId);
            file.setObjectId(mObjectId);
            return file;
        } else {
            return null;
        }
    }

    /**
     * Get the name of the page name.
     *
     * @return the page name.
     */
    public String getName() {
        return super.getProperty("name");
    }

    /**
     * Get the page number.
     *
     * @return page number.
     */
    public int getPageNumber() {
        return super.getPropertyIntValue("page_number");
    }

    public Map<String, String> getPageTags() {
        Map<String, String> map = new HashMap<>();
        // page_tags holds a JSON object string, and each key maps to json.getString(key); for
        // example, {"a":"x"} gives the map a=x.
        String tags = super.getProperty("page_tags");
        if (!StringUtils2.isEmpty(tags)) {
            try {
                // The HashMap keeps no order, so callers cannot rely on tag order.
                JSONObject json = new JSONObject(tags);
                Iterator it = json.keys();
                if (it != null) {
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        String value = json.getString(key);
                        map.put(key, value);
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON the trace is printed, and the method returns whatever entries
                // were added before the failure, possibly none.
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * Returns the count of position comments to the page.
     */
    public int getPositionCommentCount() {
        return (int) super.getPropertyLongValue("position_comments_count");
    }

    /**
     * Get the page rotation
     *
     * @return degrees
     */
    public long getRotation() {
        // Page rotation, from rotate; getThumbnailRotation reads a separate thumbnail_rotate
        // value.
        return super.getPropertyLongValue("rotate");
    }

    /**
     * Get a global number to indicate the order of this page.
     *
     * @return global page order number.
     */
    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    /**
     * Get the signature file associated to this page.
     *
     * @return signature file of this page.
     */
    public SignatureFile getSignatureFile() {
        // Same file id as getFile, wrapped as a SignatureFile instead.
        String fileId = super.getProperty("file");
        if (StringUtils2.isNotEmpty(fileId)) {
            SignatureFile file = new SignatureFile();
            file.setId(fileId);
            file.setObjectId(mObjectId);
            return file;
        } else {
            return null;
        }
    }

    /**
     * Check if this page is a signature page or not.
     *
     * @return true if this page is a signature page, otherwise return false.
     */
    public boolean isSignature() {
        return super.getPropertyBoolValue("is_signature");
    }

    /**
     * Gets the type of the page.
     *
     * @return type of this page
     */
    public int getType() {
        // page_type is read fresh on every call; isWhiteBoard, isScreenShare, isPlayable and
        // toString all go through this method.
        return super.getPropertyIntValue("page_type");
    }

    public boolean isWhiteBoard() {
        // Compares page_type with 0; isScreenShare and isPlayable test other fixed values of the
        // same property.
        return getType() == 0;
    }

    /**
     * Get updated date of the page
     *
     * @return updated date
     */
    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    /**
     * Get the url for viewing
     */
    public String getUrl() {
        return super.getProperty("url");
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isEmptyWhiteboard() {
        return super.getPropertyBoolValue("is_empty_whiteBoard");
    }

    public boolean isScreenShare(){
        return (80==getType());
    }

    public boolean isGif() {
        BinderResource original = getOriginalResource();
        // Returns false when there is no original resource, or when its content type is anything
        // other than exactly image/gif.
        if (original != null && StringUtils2.equals("image/gif", original.getContentType())) {
            return true;
        }
        return false;
    }

    /**
     * Determines if this page is server page or not.
     *
     * @return true if this page is a server page, otherwise return false.
     */
    public boolean isServerPage() {
        return super.getPropertyBoolValue("is_server_page");
    }

    /**
     * Check if this page is of a playable type or not.
     *
     * @return true if the page type is playable, otherwise return false.
     */
    public boolean isPlayable() {
        int type = getType();
        // Playable only for page types 30, 40 and 70; the 80 that isScreenShare checks is not
        // included.
        return type == 30 || type == 40 || type == 70;
    }

    @Override
    public String toString() {
        // Every value is read from properties at call time, so the string reflects the page's
        // current state.
        return super.toString() + " pageType=" + getType() + " size=(" + getWidth() + ":" + getHeight() + ")";
    }
}
