/*
 * Glide data fetcher that asks a BinderPage to download its thumbnail and opens the resulting
 * local file as the input stream Glide decodes. Control passes from loadData into the page's
 * download listener. The stream opened there is kept in a field that cleanup closes once Glide has
 * finished reading.
 */
package com.belrazo.fetch;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BinderPageDataFetcher implements DataFetcher<InputStream> {

    private final BinderPage page;
    private InputStream stream;

    public BinderPageDataFetcher(BinderPage page) {
        this.page = page;
    }

    @Override
    public void loadData(Priority priority, final DataCallback<? super InputStream> callback) {
        // With a null page no download starts and the callback is never called.
        if (page != null) {
            page.downloadThumbnailPath(new EntityBase.OnDownloadListener() {
                // Progress updates are ignored; only completion or an error reaches Glide.
                @Override
                public void onProgressUpdate(String s, long progress, long total) {

                }

                @Override
                public void onComplete(String s, String path) {
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            // The stream stays open after this callback returns; Glide reads it
                            // and then calls cleanup to close it.
                            stream = new FileInputStream(path);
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
                public void onError(String s, int code, String message) {
                    if (callback != null) {
                        // Only the message is forwarded to Glide; the error code is dropped.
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
        // LOCAL says the data comes from a local file, here the downloaded thumbnail path.
        return DataSource.LOCAL;
    }
}
