/*
 * Told how far a file download has got. Declared nowhere in the tree; written from
 * TransferDownloadFileTask (which implements it) and TransferAPI.downloadFile.
 */
package com.belrazo.binder.ui.transfer;

public interface TransferDownloadProgressInterface {

    void onDownloadProgress(long bytesTotal, long bytesProgress);
}
