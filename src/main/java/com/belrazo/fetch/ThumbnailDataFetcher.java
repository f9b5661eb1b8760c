/*
 * Glide data fetcher that gets a thumbnail file path from a TransferGetThumbnailTask and gives
 * Glide an input stream opened on that file. Glide calls loadData, the task answers through its
 * listener, and cleanup later closes the stream kept in the shared field.
 */
package com.belrazo.fetch;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.belrazo.binder.ui.transfer.TransferGetThumbnailTask;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ThumbnailDataFetcher implements DataFetcher<InputStream> {

    private final TransferGetThumbnailTask task;
    private InputStream stream;

    public ThumbnailDataFetcher(TransferGetThumbnailTask task) {
        this.task = task;
    }

    @Override
    public void loadData(Priority priority, final DataCallback<? super InputStream> callback) {
        // With a null task nothing is requested and the callback is never called.
        if (task != null) {
            task.fetchThumbnail(new TransferGetThumbnailTask.OnGetThumbnailTaskListener() {
                @Override
                public void onGetThumbnailSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            // The stream is kept in a field so that cleanup can close it after
                            // Glide has read it.
                            stream = new FileInputStream(s);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onLoadFailed(e);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onDataReady(stream);
                        }
                    } else if (callback != null) {
                        callback.onLoadFailed(new GlideException("Thumbnail path is empty"));
                    }
                }

                @Override
                public void onGetThumbnailFailed(String id, int error, String message) {
                    if (callback != null) {
                        // The task's message becomes the GlideException text; the id and error
                        // code are not passed on.
                        callback.onLoadFailed(new GlideException(message));
                    }
                }
            });
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the bytes are read from a file on the device.
        return DataSource.LOCAL;
    }
}
