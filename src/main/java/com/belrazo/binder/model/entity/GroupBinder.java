/*
 * Represents a binder as listed for a group, reading its name, times, binder id and cover from the
 * SDK. downloadCover fetches cover_path asynchronously through a DownloadAdapter and uses
 * coverDownloading so that at most one cover request runs at a time. getLastFeed follows
 * inner_board_id to another SDK object and reads its last_feed property. It keeps one BinderFeed
 * handle and replaces it only when the feed id changes.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

import java.util.UUID;

import util.StringUtils2;

public class GroupBinder extends EntityBase {
    /**
     * True from the start of a cover request until a response reports the request done; the
     * callback resets it through the static setter.
     */
    private boolean coverDownloading = false;
    private BinderFeed lastFeed;

    public static boolean setCoverDownloading(GroupBinder binder, boolean coverDownloading) {
        binder.coverDownloading = coverDownloading;
        return coverDownloading;
    }

    public GroupBinder(MxBinderSdk binderSdk, String objectId, String id) {
        super(binderSdk, objectId, id);
    }

    public String getName() {
        return super.getProperty("name");
    }

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public long getLastUpdatedTime() {
        return super.getPropertyLongValue("last_feed_timestamp");
    }

    /**
     * get binder id
     */
    public String getBinderId() {
        return super.getProperty("board_id");
    }

    public boolean hasCover() {
        return super.getPropertyBoolValue("has_cover");
    }

    public String getCoverPath() {
        return super.getProperty("cover_path");
    }

    public void downloadCover(final OnDownloadListener listener) {
        // A call made while a download is running is ignored, and its listener receives no
        // callbacks.
        if (coverDownloading == false) {
            coverDownloading = true;
            final String downloadId = UUID.randomUUID().toString();
            super.getPropertyValueAsync("cover_path", downloadId, new DownloadAdapter("cover_path", listener) {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    super.onResponse(response, id);
                    if (response.isRequestDone())
                        GroupBinder.setCoverDownloading(GroupBinder.this, false);
                }
            });
        }
    }

    private String getInnerBoardId() {
        return super.getProperty("inner_board_id");
    }

    public BinderFeed getLastFeed() {
        String innerBoardId = getInnerBoardId();
        // Read directly from the SDK, with the inner board as object id and an empty item id, so
        // this entity's cache is bypassed.
        String lastFeedId = mBinderSdk.getPropertyStringValue(innerBoardId, "", "last_feed");
        if (!StringUtils2.isEmpty(lastFeedId)) {
            // Keeping the old handle while the id is unchanged means repeated calls return the
            // same BinderFeed instance; an empty id sets it back to null.
            if (lastFeed == null || !StringUtils2.equals(lastFeed.getId(), lastFeedId)) {
                this.lastFeed = new BinderFeed();
                lastFeed.setId(lastFeedId);
                lastFeed.setObjectId(innerBoardId);
            }
        } else {
            lastFeed = null;
        }

        return lastFeed;
    }

    public String toString() {
        return new StringBuilder("GroupBinder").append("{").append("name='").append(getName()).append("',").append("binderId='").append(getBinderId()).append("',").append("objectId='").append(getId()).append("'}").toString();
    }
}
