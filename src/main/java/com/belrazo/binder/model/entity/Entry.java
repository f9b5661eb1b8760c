/*
 * Represents an entry whose name, type, length and modified time are read from the SDK property
 * store. getEntries sends a RETRIEVE_LIST request for the entries property and fills the instance
 * list with child Entry handles that share this entry's object id. downloadThumbnailPath starts an
 * asynchronous RETRIEVE_PROPERTY request for thumbnail_path through a DownloadAdapter.
 * thumbnailDownloadId marks a request in progress, and the static setter resets it from inside the
 * callback once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import util.StringUtils2;

public class Entry extends EntityBase {
    /**
     * One list reused across calls; getEntries clears it before each request, so a list returned
     * earlier also changes when getEntries runs again.
     */
    private List entries = new ArrayList();
    private String thumbnailDownloadId;

    /**
     * Static so the anonymous callback can reset the private field; returns the value it stored.
     */
    public static String setThumbnailDownloadId(Entry entry, String thumbnailDownloadId) {
        entry.thumbnailDownloadId = thumbnailDownloadId;
        return thumbnailDownloadId;
    }

    public boolean hasThumbnail() {
        return true;
    }

    public void downloadThumbnailPath(final OnDownloadListener listener) {
        // A non-empty id means a thumbnail request is still running, and the call then does
        // nothing, so at most one thumbnail request runs per entry.
        if (StringUtils2.isEmpty(thumbnailDownloadId)) {
            final String downloadId = UUID.randomUUID().toString();
            thumbnailDownloadId = downloadId;
            super.getPropertyValueAsync("thumbnail_path", downloadId, new DownloadAdapter("thumbnail_path", listener) {
                @Override
                public void onResponse(JsonResponse response, String id) {
                    super.onResponse(response, id);
                    // Only a finished request clears the id; progress responses pass through the
                    // adapter and leave the id set.
                    if (response.isRequestDone()) {
                        Entry.setThumbnailDownloadId(Entry.this, null);
                    }
                }
            });
        }
    }

    public String getName() {
        return super.getProperty("name");
    }

    public String getThumbnailPath() {
        return super.getProperty("thumbnail_path");
    }

    public int getType() {
        return super.getPropertyIntValue("type");
    }

    public long getModifiedTime() {
        return super.getPropertyLongValue("modified");
    }

    public long getLength() {
        return super.getPropertyLongValue("length");
    }

    public long getSubItemCount() {
        return super.getPropertyLongValue("length");
    }

    public List<Entry> getEntries() {
        entries.clear();
        final JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(req);
        req.setItemId(mId);
        req.setObjectId(mObjectId);
        req.addDataItem("property", "entries");

        // The list is returned without waiting; children appear in it when this listener handles a
        // successful response, and a failed or empty response leaves it empty.
        mBinderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    getEntryList(Entry.this).clear();
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        List<JsonResponseData> entryDatas = datas.datasWithKey("entries");
                        if (entryDatas != null)
                            for (JsonResponseData data : entryDatas) {
                                String entryId = data.stringValueWithKey("id");
                                Entry entry = new Entry();
                                entry.setId(entryId);
                                entry.setObjectId(mObjectId);
                                getEntryList(Entry.this).add(entry);
                            }
                    }
                }
            }
        });

        return entries;
    }

    private static List getEntryList(Entry entry) {
        return entry.entries;
    }
}
