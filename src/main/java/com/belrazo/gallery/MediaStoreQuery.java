/*
 * Queries the external images provider for every image's ID and file path, with no selection
 * filter, sorted by DATE_TAKEN with the newest first. The cursor is returned exactly as the
 * content resolver gives it.
 */
package com.belrazo.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Media store query abstracted to provide loading of media types and reusability.
 */
public abstract class MediaStoreQuery {

    public static Cursor queryImages(Context context) {
        final String columns[] = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA};
        final Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return context.getContentResolver().query(mediaUri, columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }
}
