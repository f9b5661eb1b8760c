/*
 * Declares the calls that create files of different kinds in a binder folder, each taking a
 * callback that receives the resulting BinderFile. init names the binder object that the later
 * calls act on. Some create calls return a JsonResponse and others return nothing. UploadFileFeed
 * pairs a feed id with a file id for generateUploadFileFeed.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.isdk.protocol.JsonResponse;

import java.util.Map;

public interface FileImportInteractor extends Interactor {
    /**
     * Sets the binder object that all later create and upload calls apply to.
     */
    void init(BinderObject oe);

    void generateUploadFileFeed(UploadFileFeed f);

    JsonResponse uploadResourceFile(BinderFolder folder, String name, String path, boolean b,
            Callback<BinderFile> binderFileCallback);

    JsonResponse createImageFile(BinderFolder folder, @NonNull String name, String path, long size,
            long pixels, String md5sum, String feedId, boolean b, Callback<BinderFile> cb);

    JsonResponse createVideoFile(BinderFolder folder, @NonNull String name, String path, long size,
            long duration, String md5sum, String feedId, long pixels, boolean used,
            Callback<BinderFile> cb);

    void createPdfFile(BinderFolder folder, @NonNull String name, String path, long size,
            long pages, String md5, String previewType, boolean b, Callback<BinderFile> callback);

    void createWebFile(BinderFolder folder, @NonNull String url, String name, int previewType,
            int totalWidth, String feedId, boolean overwrite, Callback<BinderFile> cb);

    JsonResponse createUrlFile(BinderFolder folder, @NonNull String name, String url,
            boolean overwrite, Callback<BinderFile> cb);

    JsonResponse createLocationFile(BinderFolder folder, String name, String url,
            long time, long size, String feedId, Map<String,String> params, boolean overwriteExisting, Callback<BinderFile> cb);

    void createWhiteboardFile(BinderFolder folder, int width, int height, String name,
            boolean overwriteExisting, Callback<BinderFile> cb);

    /**
     * Audio and clip creation take a socket response timeout and a long-request flag, which the
     * other create calls do not.
     */
    void createAudioFile(BinderFolder folder, String name, String path, long size, long duration,
            String md5sum, String feedId, long socketResponseTimeout, boolean isLongRequest,
            Callback<BinderFile> cb);

    void createClipFile(BinderFolder folder, @NonNull String name, String path, long size,
            long duration, String md5sum, String feedId, long socketResponseTimeout,
            boolean isLongRequest, Callback<BinderFile> cb);

    /**
     * Plain holder with public mutable fields and no logic, passed to generateUploadFileFeed.
     */
    class UploadFileFeed {
        public String mFeedId;
        public String mFileId;
    }
}
