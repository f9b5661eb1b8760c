/*
 * Caches the last result of an AsyncTaskLoader so that a restarted loader can hand it back without
 * loading again. deliverResult stores every result but forwards it only while the loader is
 * started. onStartLoading redelivers the cache and forces a load when nothing is cached or the
 * content changed. Stopping cancels the running load, and a reset stops the loader and then drops
 * the cache.
 */
package com.belrazo.gallery;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Cache result of an AsyncTaskLoader's background task.
 */
public abstract class ResultCachingLoader extends AsyncTaskLoader {

    private Object result;

    public ResultCachingLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(Object data) {
        // Data that arrives after a reset is handed to releaseResult before it is cached.
        if (isReset() && data != null) {
            releaseResult(data);
        }
        result = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void forceLoad() {
        super.forceLoad();
    }

    @Override
    public void onCanceled(Object data) {
        super.onCanceled(data);

        releaseResult(data);
    }

    @Override
    public void onReset() {
        super.onReset();

        onStopLoading();

        if (result != null) {
            releaseResult(result);
            result = null;
        }
    }

    @Override
    public void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }

        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    private void releaseResult(Object data) {

    }
}
