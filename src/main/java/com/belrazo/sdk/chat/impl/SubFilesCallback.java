/*
 * Final stage of fetchFiles: it converts the folder's BinderFile list into SDK File objects
 * through the repo and completes the caller's callback, or maps a failure to an SDK error code and
 * message.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

class SubFilesCallback implements Interactor.Callback<List<BinderFile>> {

    public final FolderFilesLoader loader;

    public SubFilesCallback(final FolderFilesLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(List<BinderFile> binderFiles) {
        Log.i(FileRepoImpl.getTag(), "fetchFiles success with file size = {}",
                binderFiles.size());
        // binderFiles must be non-null here, since size() is read for the log before conversion.
        loader.callback.onCompleted(FileRepoImpl.convertToFiles(loader.fileRepo, binderFiles));
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e(FileRepoImpl.getTag(), "fetchFiles() failed with errorCode={}, message={}", errCode, errMsg);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        loader.callback.onError(sdkErrorCode, sdkErrorMessage);
    }

}
