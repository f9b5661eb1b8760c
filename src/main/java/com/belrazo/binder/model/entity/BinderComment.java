/*
 * Wraps a comment entity that runs in one of two modes. Online, the getters for created time,
 * updated time, media path, duration and media flag read the property store and copy the result
 * into local fields. Offline, those fields are the only source and are filled through the setters,
 * which throw unless offline is set. Commenter and page handles are cached per id.
 * downloadMediaPath starts a property fetch and uses pendingMediaPath to keep a second request
 * from starting while one is outstanding.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

import util.StringUtils2;

import java.util.UUID;

public class BinderComment extends EntityBase {
    private boolean hasMedia;
    /**
     * Chosen at construction, false by default, and switchable later. It decides whether the
     * mirrored fields below are read from properties or set through the setters.
     */
    private boolean offline;
    /**
     * Overwritten from "media_path" on each online getMediaPath call; offline it changes only
     * through setResourcePath.
     */
    private String resourcePath;
    /**
     * Non-null while a media_path fetch is outstanding, and holds the random request id passed to
     * that fetch.
     */
    private String pendingMediaPath;
    private long createdTime;
    private long updatedTime;
    private long mediaDuration;
    private BinderMember commenter;
    private BinderPage page;

    public BinderComment() {
        this(false);
    }

    public BinderComment(boolean offline) {
        this.offline = offline;
    }

    public void setIsOffline(boolean offline) {
        if (this.offline != offline) {
            this.offline = offline;
        }
    }

    public boolean isOffline() {
        return offline;
    }

    public void setHasMedia(boolean set) {
        if (!isOffline()) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        hasMedia = set;
    }

    public void setResourcePath(String path) {
        if (!isOffline()) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        resourcePath = path;
    }

    public void setCreatedTime(long time) {
        if (!isOffline()) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        createdTime = time;
    }

    public void setUpdatedTime(long time) {
        if (!isOffline()) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        updatedTime = time;
    }

    public void setMediaDuration(long duration) {
        if (!isOffline()) {
            throw new UnsupportedOperationException("The operation is only supported in offline mode.");
        }
        mediaDuration = duration;
    }

    public boolean hasRichText() {
        return super.getPropertyBoolValue("has_rich_text");
    }

    public String getRichTextFormat() {
        return super.getProperty("rich_text_format");
    }

    public String getRichText() {
        return super.getProperty("rich_text");
    }

    public String getBinderId() {
        return super.getProperty("binder_id");
    }

    public BinderMember getCommenter() {
        final String actor = super.getProperty("actor");
        if (StringUtils2.isNotEmpty(actor)) {
            // Unlike AbsTodo.getAssignee, an empty actor gives a new blank BinderMember instead of
            // null, and that blank instance replaces the cache, so callers never receive null.
            if (commenter == null || !StringUtils2.isEqual(commenter.getId(), actor)) {
                commenter = new BinderMember();
                commenter.setId(actor);
                commenter.setObjectId(mObjectId);
            }
        } else {
            commenter = new BinderMember();
        }
        return commenter;
    }

    public long getCreatedTime() {
        if (!isOffline()) {
            createdTime = super.getPropertyLongValue("created_time");
        }
        return createdTime;
    }

    /**
     * Get Media path
     */
    public String getMediaPath() {
        if (!isOffline()) {
            resourcePath = super.getProperty("media_path");
        }
        return resourcePath;
    }

    /**
     * Get the media size.
     */
    public long getMediaSize() {
        return super.getPropertyLongValue("media_size");
    }

    /**
     * Get the media duration in milliseconds, rounded up to whole seconds.
     */
    public long getMediaDuration() {
        if (!isOffline()) {
            mediaDuration = super.getPropertyLongValue("media_duration");
        }
        // Rounds up to whole seconds and stores the result back: 1500 ms gives ceil(1.5) * 1000 =
        // 2000, 2000 stays 2000 and 0 stays 0.
        return mediaDuration = (long) (Math.ceil(mediaDuration / 1000d) * 1000);
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean hasMedia() {
        if (!isOffline()) {
            hasMedia = super.getPropertyBoolValue("has_media");
        }
        return hasMedia;
    }

    public String getMediaUrl() {
        return super.getProperty("media_url");
    }

    public BinderPage getPage() {
        final String pageUniqueId = super.getProperty("page");
        if (StringUtils2.isNotEmpty(pageUniqueId)) {
            // Same rule as getCommenter: an empty page id gives a new blank BinderPage, never
            // null.
            if (page == null || !StringUtils2.isEqual(page.getId(), pageUniqueId)) {
                page = new BinderPage();
                page.setId(pageUniqueId);
                page.setObjectId(mObjectId);
            }
        } else {
            page = new BinderPage();
        }
        return page;
    }

    public void downloadMediaPath(final OnDownloadListener listener) {
        // This is the guard: while an earlier request has not reported done, calls do nothing and
        // the listener passed in is not registered.
        if (StringUtils2.isEmpty(pendingMediaPath)) {
            pendingMediaPath = UUID.randomUUID().toString();
            super.getPropertyValueAsync("media_path", pendingMediaPath, new DownloadAdapter("media_path", listener) {
                @Override
                public void onResponse(JsonResponse response, String requestId) {
                    super.onResponse(response, requestId);
                    // The guard is cleared only once the response reports the request done, so
                    // responses that are not final keep further downloads blocked.
                    if (response.isRequestDone()) {
                        setPendingMediaPath(BinderComment.this, null);
                    }
                }
            });
        }
    }

    public boolean isServerComment() {
        return super.getPropertyBoolValue("is_server_comment");
    }

    public boolean isModified() {
        return super.getPropertyBoolValue("is_modified");
    }

    public String getText() {
        return super.getProperty("text");
    }

    public String getURLPreview(){
        return getProperty("url_preview");
    }

    public long getUpdatedTime() {
        if (!isOffline()) {
            updatedTime = super.getPropertyLongValue("updated_time");
        }
        return updatedTime;
    }

    /**
     * Static so the anonymous adapter can reset the guard on its comment; returns the value just
     * stored.
     */
    public static String setPendingMediaPath(BinderComment comment, String path) {
        comment.pendingMediaPath = path;
        return comment.pendingMediaPath;
    }
}
