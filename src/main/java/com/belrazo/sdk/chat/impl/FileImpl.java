/*
 * Wraps a BinderFile as an SDK File, copying its name, timestamps and parent folder once at
 * construction, while getChat and fetchThumbnail consult the binder layer each time they run.
 * Parceling writes only the file id and object id, and CREATOR rebuilds a fresh BinderFile from
 * just those two strings. A file read back from a Parcel therefore carries only what that sparse
 * BinderFile reports. FileControllerImpl casts files to this class to reach the BinderFile.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

public class FileImpl implements File {

    /**
     * Reads the two strings in the order writeToParcel writes them; changing one side without the
     * other swaps id and object id.
     */
    public static final Parcelable.Creator<File> CREATOR = new Parcelable.Creator<File>() {
        @Override
        public File createFromParcel(Parcel source) {
            String id = source.readString();
            String objectId = source.readString();
            BinderFile binderFile = new BinderFile();
            binderFile.setId(id);
            binderFile.setObjectId(objectId);
            return new FileImpl(binderFile);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };
    private final String tag = "FileImpl";
    private final String name;
    private final long createdTime;
    private final long updatedTime;
    private final Folder parentFolder;
    private final BinderFile binderFile;

    /**
     * Values are copied here, so later changes to the BinderFile do not show in the getters; the
     * parent is wrapped in a FolderImpl only when one is present.
     */
    public FileImpl(BinderFile binderFile) {
        this.name = binderFile.getName();
        this.updatedTime = binderFile.getUpdatedTime();
        this.createdTime = binderFile.getCreatedTime();
        this.parentFolder = binderFile.getParent() == null ? null : new FolderImpl(binderFile.getParent());
        this.binderFile = binderFile;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getCreatedTime() {
        return createdTime;
    }

    @Override
    public long getUpdatedTime() {
        return updatedTime;
    }

    @Override
    public Folder getParentFolder() {
        return parentFolder;
    }

    /**
     * Uses the thumbnail of the first page and ignores progress updates; a file with no first page
     * completes with a null path rather than an error.
     */
    @Override
    public void fetchThumbnail(@NonNull final ApiCallback<String> callback) {
        Log.i(tag, "fetchThumbnail() called with callback ={}", callback);
        BinderPage firstPage = binderFile.getFirstPage();
        if (firstPage != null) {
            firstPage.downloadThumbnailPath(new EntityBase.OnDownloadListener() {
                @Override
                public void onProgressUpdate(String objectID, long bytesTransferred, long totalBytes) {

                }

                @Override
                public void onComplete(String objectID, String filePath) {
                    Log.i(tag, "fetchThumbnail success with path = {}", filePath);
                    callback.onCompleted(filePath);
                }

                @Override
                public void onError(String objectID, int errorStatus, String description) {
                    Log.e(tag, "fetchThumbnail failed with errorCode = {}, errorMessage = {}", errorStatus, description);
                    callback.onError(ErrorCodeUtils.convertToSDKErrorCode(errorStatus), ErrorCodeUtils.convertToSDKErrorMessage(errorStatus));
                }
            });
        } else {
            Log.w(tag, "fetchThumbnail: no first page available");
            callback.onCompleted(null);
        }
    }

    /**
     * The file's object id is used as the binder id for the lookup; when that binder is not in the
     * store, null comes back, and FileControllerImpl then declines to open the file.
     */
    @Override
    public Chat getChat() {
        final UserBinder userBinder = UserBinderUtils.getUserBinder(binderFile.getObjectId());
        if (userBinder == null) {
            return null;
        }
        return new ChatImpl(userBinder);
    }

    @Override
    public String toString() {
        return "File{" +
                ", mName=" + name +
                ", mCreatedTime=" + createdTime +
                ", mUpdatedTime=" + updatedTime +
                ", mFolder=" + (parentFolder == null ? null : parentFolder.getName()) +
                '}';
    }

    public BinderFile getBinderFile() {
        return binderFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only identity is written, never name, times or folder, so those are lost on a Parcel round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(binderFile.getId());
        dest.writeString(binderFile.getObjectId());
    }
}
