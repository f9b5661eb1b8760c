/*
 * Runs the MediaStore image query on the loader's background thread and sends every delivered
 * result through a Cursor cast into the caching delivery of ResultCachingLoader.
 */
package com.belrazo.gallery;

import android.content.Context;
import android.database.Cursor;

/**
 * Media cursor loader.
 */
public class MediaCursorLoader extends ResultCachingLoader {

    public MediaCursorLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        return MediaStoreQuery.queryImages(getContext());
    }

    @Override
    public void deliverResult(Object data) {
        deliverCursor((Cursor) data);
    }

    public void deliverCursor(Cursor data) {
        super.deliverResult(data);
    }
}
