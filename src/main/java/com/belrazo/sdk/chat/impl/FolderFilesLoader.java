/*
 * Second stage of fetchFiles and the ApiCallback for the binder load. On success it points the
 * repo's file-folder interactor at the loaded binder and subscribes to the folder's sub-files,
 * leaving the final step to SubFilesCallback. On failure it maps the error to an SDK code for the
 * caller.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

class FolderFilesLoader implements ApiCallback<BinderObject> {

    /**
     * Held as public fields so SubFilesCallback can reach the repo and the caller's callback.
     */
    public final FileRepoImpl fileRepo;
    public final Folder folder;
    public final ApiCallback<List<File>> callback;

    public FolderFilesLoader(final FileRepoImpl fileRepo, final Folder folder,
                             final ApiCallback<List<File>> callback) {
        this.fileRepo = fileRepo;
        this.folder = folder;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderObject binderObject) {
        // init must come before subscribeSubFiles so the subscription runs on the loaded binder;
        // folder must be a FolderImpl or the cast throws.
        FileRepoImpl.getBinderFileFolderInteractor(fileRepo).init(FileRepoImpl.getBinderInteractor(fileRepo).getBinder(),
                FileRepoImpl.getFileFolderCallback(fileRepo), null);
        FileRepoImpl.getBinderFileFolderInteractor(fileRepo).subscribeSubFiles(((FolderImpl) folder).getBinderFolder(),
                new SubFilesCallback(this));
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e(FileRepoImpl.getTag(),
                "fetchFiles() and loadBinder() failed with errorCode={}, message={}",
                errCode, errMsg);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        callback.onError(sdkErrorCode, sdkErrorMessage);
    }
}
