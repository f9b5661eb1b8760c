/*
 * Describes a file transfer backend that is attached to a Context, downloads files with progress,
 * lists a binder's files and fetches thumbnails, and reports for each operation whether it runs
 * synchronously or asynchronously through TransferMode.
 */
package com.belrazo.binder.ui.transfer;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.error.ApiException2;
import com.belrazo.error.ServiceException;
import com.belrazo.error.StateException;

import java.util.ArrayList;

public interface TransferAPI {
    void attach(Context context);

    void detach();

    void downloadFile(TransferFile file, String destPath, TransferDownloadProgressInterface progress, Bundle extras) throws ApiException2;

    /**
     * TransferDownloadFileTask.start chooses between its background loop and its queued
     * one-at-a-time path from this value.
     */
    TransferMode getDownloadFileModel();

    ArrayList<TransferFile> getFileList(String binderId, Object extra) throws ServiceException;

    TransferMode getFileListModel();

    void getThumbnail(TransferFile file, String size, OnDownloadListener callback) throws StateException;

    TransferMode getThumbnailModel();

    interface OnDownloadListener {
        void onComplete(String filePath, String destPath);

        void onError(String filePath, int errCode, String errMsg);

        void onProgressUpdate(String filePath, long bytesTotal, long bytesCurrent);
    }

    enum TransferMode {
        Synchronous,
        Asynchronous
    }
}
