/*
 * File helpers of the chat model: copying a file into a folder (the SDK's resource folder) under
 * its own name before its path is sent with a request, or what a content address holds under the
 * name the address gives it.
 */
package com.belrazo.binder.model.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class CoreFileUtil {

    private CoreFileUtil() {
    }

    public static File copyFileToDirectory(String filePath, String directory) {
        File source = new File(filePath);
        File dir = new File(directory);
        dir.mkdirs();
        File target = new File(dir, source.getName());
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return target;
    }

    public static File copyFileToDirectory(Context context, Uri uri, String directory) {
        File dir = new File(directory);
        dir.mkdirs();
        String name = new File(displayName(context, uri)).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new UncheckedIOException(new FileNotFoundException(uri.toString()));
        }
        File target = new File(dir, name);
        copyFile(context, uri, target);
        return target;
    }

    /** Copies what the content address holds into the file. */
    public static void copyFile(Context context, Uri uri, File target) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The name without its extension ("notes.pdf" gives "notes"). */
    public static String getFileNameNoExtend(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Whether the file's conversion stopped for a password (server convert status 80). */
    public static boolean hasPassword(BinderFile file) {
        return file != null && file.isResourceInvalidPassword();
    }

    /** The icon of the file's type, by its extension. */
    public static int getFileTypeIcon(BinderFile file, boolean large) {
        return fileTypeIcon(file == null ? null : file.getExtension(), large);
    }

    public static int getFileTypeIcon(BinderPage page, String extension, boolean large) {
        return fileTypeIcon(extension, large);
    }

    private static int fileTypeIcon(String extension, boolean large) {
        if ("eml".equalsIgnoreCase(extension)) {
            return R.drawable.file_type_eml;
        }
        if ("url".equalsIgnoreCase(extension) && large) {
            return R.drawable.file_type_url_large;
        }
        return large ? R.drawable.file_type_default_large : R.drawable.file_type_default;
    }

    /** The name the content provider gives the address, else its last path segment. */
    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }
}
