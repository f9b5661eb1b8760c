/*
 * The image cache an ImageWorker holds: a directory of cached images under the app's cache, named
 * by ImageCacheParams (a context and the directory's name). init creates the directory, clear
 * deletes the files in it, flush has nothing buffered to write and close lets it go. Declared
 * nowhere in the tree; written from ImageWorker's calls, which run these off the main thread.
 */
package com.belrazo.media;

import android.content.Context;

import java.io.File;

public class ImageCache {

    private final ImageCacheParams params;

    public ImageCache(ImageCacheParams params) {
        this.params = params;
    }

    public void init() {
        params.diskCacheDir.mkdirs();
    }

    public void clear() {
        File[] files = params.diskCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void flush() {
    }

    public void close() {
    }

    public static class ImageCacheParams {

        final File diskCacheDir;

        public ImageCacheParams(Context context, String cacheDir) {
            this.diskCacheDir = new File(context.getCacheDir(), cacheDir);
        }
    }
}
