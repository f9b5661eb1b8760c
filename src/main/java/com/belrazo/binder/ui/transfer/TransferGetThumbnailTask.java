/*
 * Gets one transfer row's thumbnail through its source (TransferAPI.getThumbnail at the given
 * size) and reports the local path, or the source's error, to the listener. Declared nowhere in the
 * tree; written from ThumbnailDataFetcher, which runs it for Glide, and TransferAPI.
 */
package com.belrazo.binder.ui.transfer;

import com.belrazo.error.StateException;

public class TransferGetThumbnailTask {

    public interface OnGetThumbnailTaskListener {
        void onGetThumbnailSuccess(String path);

        void onGetThumbnailFailed(String id, int error, String message);
    }

    private final TransferAPI api;
    private final TransferFile file;
    private final String size;

    public TransferGetThumbnailTask(TransferAPI api, TransferFile file, String size) {
        this.api = api;
        this.file = file;
        this.size = size;
    }

    public void fetchThumbnail(final OnGetThumbnailTaskListener listener) {
        try {
            api.getThumbnail(file, size, new TransferAPI.OnDownloadListener() {
                @Override
                public void onComplete(String filePath, String destPath) {
                    listener.onGetThumbnailSuccess(destPath);
                }

                @Override
                public void onError(String filePath, int errCode, String errMsg) {
                    listener.onGetThumbnailFailed(filePath, errCode, errMsg);
                }

                @Override
                public void onProgressUpdate(String filePath, long bytesTotal, long bytesCurrent) {
                }
            });
        } catch (StateException e) {
            listener.onGetThumbnailFailed(file.name, -1, e.getMessage());
        }
    }
}
