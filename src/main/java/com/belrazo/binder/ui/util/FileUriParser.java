/*
 * Resolves document, content and file URIs to filesystem paths, reads a content URI's display
 * name, builds a cache path from that name, and wraps files in FileProvider URIs. getPath branches
 * on the document provider's authority and otherwise queries the "_data" column through
 * queryDataColumn. It returns null when no branch yields a path.
 */
package com.belrazo.binder.ui.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriParser {
    public static final String HIDDEN_PREFIX = ".";
    public static final String MIME_TYPE_APP = "application/*";
    public static final String MIME_TYPE_AUDIO = "audio/*";
    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final String MIME_TYPE_TEXT = "text/*";
    public static final String MIME_TYPE_VIDEO = "video/*";

    /**
     * Document URIs are resolved by provider authority first. Plain content URIs come next, where
     * the photos authority returns its last path segment and others are queried. File URIs return
     * their path directly.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String resId;
            if (isExternalStorageDocument(uri)) {
                // External storage ids have the form "volume:relative". "primary" maps to the
                // external storage root, "home" to its Documents folder, and the extended memory
                // UUID to that volume's path; for example, "primary:DCIM/a.jpg" gives
                // "<root>/DCIM/a.jpg". Ids without a colon, or naming any other volume, end in
                // null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if (split.length > 1) {
                    resId = split[0];
                    if ("primary".equalsIgnoreCase(resId)) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    if ("home".equalsIgnoreCase(resId)) {
                        return Environment.getExternalStorageDirectory() + "/Documents/" + split[1];
                    }
                    String extVolUuid = StorageUtil.getExtendedMemoryUuid(context);
                    if (!TextUtils.isEmpty(extVolUuid) && extVolUuid.equals(resId)) {
                        return StorageUtil.getExtendedMemoryPath(context) + "/" + split[1];
                    }
                }
            } else if (isDownloadsDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                if (TextUtils.isEmpty(documentId)) {
                    return null;
                }
                // A "raw:" id carries a path that is returned with the prefix removed, and an
                // "msf:" id yields null. Any other id is parsed as a number and tried against each
                // of the three download content URIs until one returns a path.
                if (documentId.startsWith("raw:")) {
                    return documentId.replace("raw:", "");
                }
                if (documentId.startsWith("msf:")) {
                    return null;
                }
                String[] contentUris = new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads"};
                for (int i = 0; i < 3; i++) {
                    String contentUriPrefix = contentUris[i];
                    try {
                        // A non-numeric id throws NumberFormatException for every prefix. Each one
                        // is printed and skipped, so the method ends with null.
                        String path = queryDataColumn(context, ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.parseLong(documentId)), null, null);
                        if (path != null) {
                            return path;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if (isMediaDocument(uri)) {
                // Media ids have the form "type:rowId". The type picks the image, video or audio
                // table, and the row id is bound to the "_id=?" selection.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                resId = split2[0];
                Uri contentUri = null;
                if ("image".equals(resId)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(resId)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(resId)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split2[1]});
            }
        } else {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return queryDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Reads "_data" from the first row and closes the cursor on every exit. A null cursor, an
     * empty result, IllegalArgumentException or SecurityException returns null, and any other
     * throwable is rethrown after closing.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"_data"};
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor == null) {
                    return null;
                }
                cursor.close();
                return null;
            }
            String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            if (cursor != null) {
                cursor.close();
            }
            return string;
        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
            if (cursor == null) {
                return null;
            }
            cursor.close();
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns null when the query returns no cursor. Exceptions raised while reading
     * "_display_name" are printed rather than thrown, so the caller also gets null.
     */
    public static String getFileNameFromContentUri(Uri uri, ContentResolver cr) {
        String filename = null;
        try {
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                filename = cursor.getString(cursor.getColumnIndex("_display_name"));
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }

    /**
     * Only builds the path; nothing is copied. getName strips any directory part of the display
     * name, so "docs/a.pdf" becomes "<cache>/a.pdf". A display name of "." or "..", or an empty
     * cursor, yields an empty string.
     */
    public static String uriToCacheFilepath(Context context, Uri uri) {
        String url = "";
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex("_display_name");
        if (cursor.moveToFirst()) {
            String displayName = new File(String.valueOf(cursor.getString(nameIndex))).getName();
            if (!".".equals(displayName) && !"..".equals(displayName)) {
                url = context.getCacheDir() + "/" + displayName;
            }
        }
        return url;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * The authority is the package name plus ".mxfileprovider". It must match the FileProvider
     * declared for this package, or getUriForFile throws IllegalArgumentException.
     */
    public static Uri fileToUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".mxfileprovider", file);
    }
}
