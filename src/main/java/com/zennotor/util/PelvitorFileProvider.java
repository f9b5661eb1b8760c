/*
 * Wraps androidx FileProvider so that every provider callback is logged at debug level with its
 * arguments and then passed unchanged to the base class. The base class's return value or
 * exception goes straight back to the caller. The static block runs
 * crypto.ResponseBuilder.ensureLoaded() once, when the class is loaded, before the constructor or
 * attachInfo can run.
 */
package com.zennotor.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import timber.log.Timber;

import java.io.FileNotFoundException;

public class PelvitorFileProvider extends FileProvider {

    static {
        crypto.ResponseBuilder.ensureLoaded();
    }

    public PelvitorFileProvider() {
        Timber.d("PelvitorFileProvider PelvitorFileProvider()");
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // The call to super is required, because FileProvider reads its path configuration here
        // and rejects a provider that is exported or lacks grantUriPermissions.
        Timber.d("PelvitorFileProvider attachInfo() info:%s", info);
        super.attachInfo(context, info);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // String arrays are logged with %s, so the log shows the array reference, not its
        // elements.
        Timber.d("PelvitorFileProvider delete() uri:%s, selection:%s, selectionArgs:%s", uri , selection, selectionArgs);
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        Timber.d("PelvitorFileProvider getType() uri:%s", uri);
        return super.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Timber.d("PelvitorFileProvider insert() uri:%s, values:%s", uri, values);
        // FileProvider itself does not support insert or update, so both calls end in
        // UnsupportedOperationException after logging.
        return super.insert(uri, values);
    }

    @Override
    public boolean onCreate() {
        Timber.d("PelvitorFileProvider onCreate()");
        return super.onCreate();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Timber.d("PelvitorFileProvider openFile() uri:%s, mode:%s", uri, mode);
        // A FileNotFoundException from the base class propagates after the log line has been
        // written.
        return super.openFile(uri, mode);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Timber.d("PelvitorFileProvider query() uri:%s, projection:%s, selection:%s, selectionArgs:%s, sortOrder:%s", uri, projection, selection, selectionArgs, sortOrder);
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Timber.d("PelvitorFileProvider update() uri:%s, values:%s, selection:%s, selectionArgs:%s", uri, values, selection, selectionArgs);
        return super.update(uri, values, selection, selectionArgs);
    }
}
