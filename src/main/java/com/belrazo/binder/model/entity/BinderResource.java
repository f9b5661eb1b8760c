/*
 * Wraps a stored resource whose attributes are read from entity properties and whose content can
 * be downloaded either plain or with annotations. Both download methods share one downloadKey, so
 * only one download runs at a time per instance. The key is set before the async property fetch
 * and cleared once the response reports the request done. The related creator and file objects are
 * rebuilt from their id properties on demand and cached while the id stays the same.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

import util.StringUtils2;

import java.util.UUID;

public class BinderResource extends EntityBase {
    private BinderFile file;
    private UserObject creator;
    /**
     * Non-empty while a download started by either download method is in flight; it is also the
     * request key handed to getPropertyValueAsync.
     */
    private String downloadKey;

    public void download(OnDownloadListener listener) {
        // A call made while another download is pending returns without requesting anything and
        // never notifies its listener.
        if (StringUtils2.isEmpty(this.downloadKey)) {
            this.downloadKey = UUID.randomUUID().toString();
            super.getPropertyValueAsync("content_path", this.downloadKey,
                    new DownloadAdapter("content_path", listener) {
                        @Override
                        public void onResponse(JsonResponse jsonResponse, String obj) {
                            // The adapter handles the response first; the key is cleared only
                            // after a done response, so intermediate responses keep blocking new
                            // downloads.
                            super.onResponse(jsonResponse, obj);
                            if (jsonResponse.isRequestDone()) {
                                downloadKey = null;
                            }
                        }
                    });
        }
    }

    public void downloadWithAnnotation(OnDownloadListener listener) {
        if (StringUtils2.isEmpty(this.downloadKey)) {
            this.downloadKey = UUID.randomUUID().toString();
            super.getPropertyValueAsync("resource_with_annotation_path", this.downloadKey,
                    new DownloadAdapter("resource_with_annotation_path", listener) {
                        @Override
                        public void onResponse(JsonResponse jsonResponse, String obj) {
                            super.onResponse(jsonResponse, obj);
                            if (jsonResponse.isRequestDone()) {
                                downloadKey = null;
                            }
                        }
                    });
        }
    }

    public long getContentLength() {
        return super.getPropertyLongValue("content_length");
    }

    public String getContentType() {
        return super.getProperty("content_type");
    }

    public UserObject getCreator() {
        String creatorId = super.getProperty("resource");
        // An empty id clears the cache, a changed id builds a new UserObject, and otherwise the
        // cached one is reused.
        if (StringUtils2.isEmpty(creatorId)) {
            this.creator = null;
        } else if ((this.creator == null) || (!StringUtils2.isEqual(this.creator.getId(), creatorId))) {
            this.creator = new UserObject(mObjectId, creatorId);
        }
        return this.creator;
    }

    public BinderFile getFile() {
        String fileId = super.getProperty("resource_file");
        if (StringUtils2.isEmpty(fileId)) {
            this.file = null;
        } else if ((this.file == null) || (!StringUtils2.isEqual(this.file.getId(), fileId))) {
            this.file = new BinderFile();
            this.file.setId(fileId);
            this.file.setObjectId(mObjectId);
        }
        return this.file;
    }

    public String getName() {
        BinderFile f = getFile();
        // The linked file's name wins over this resource's own name, which getOriginalName always
        // returns.
        if ((f != null)) {
            return f.getName();
        }
        return super.getProperty("name");
    }

    public String getOriginalName() {
        return super.getProperty("name");
    }

    public String getPath() {
        return super.getProperty("content_path");
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public int getStatus() {
        return super.getPropertyIntValue("status");
    }

    public int getType() {
        return super.getPropertyIntValue("type");
    }

    public String getUrl() {
        return super.getProperty("url");
    }

    public String getWithAnnotationPath() {
        return super.getProperty("resource_with_annotation_path");
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public boolean isSyncToServer() {
        return super.getPropertyBoolValue("is_sync_to_server");
    }

}
