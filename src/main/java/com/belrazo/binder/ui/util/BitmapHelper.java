/*
 * Bitmap helpers of the chat screens, declared nowhere in the tree; written from the profile's
 * caller (MyProfileImpl.updateMyAvatar): the avatar is scaled to one, two and four times its base
 * size and each copy is saved as a PNG file, whose path is handed to the profile update.
 * saveImage and createThumbnailImage are written from the web clip and media callers: the image
 * (or a 320 by 280 centre-cropped thumbnail, the size ImageUtil's thumbnails have) is written to a
 * file and its path returned, null when writing fails. The boolean is whether the bitmap is
 * recycled once written; every caller passes false and goes on using the bitmap.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapHelper {

    private static final int AVATAR_SIZE = 64;

    private BitmapHelper() {
    }

    public static String create1xAvatar(Bitmap avatar) {
        return createAvatar(avatar, 1);
    }

    public static String create2xAvatar(Bitmap avatar) {
        return createAvatar(avatar, 2);
    }

    public static String create4xAvatar(Bitmap avatar) {
        return createAvatar(avatar, 4);
    }

    private static String createAvatar(Bitmap avatar, int scale) {
        int size = AVATAR_SIZE * scale;
        Bitmap scaled = Bitmap.createScaledBitmap(avatar, size, size, true);
        try {
            File file = File.createTempFile("avatar" + scale + "x", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (scaled != avatar) {
                scaled.recycle();
            }
        }
    }

    public static String saveImage(Bitmap bitmap, boolean recycle) {
        try {
            return saveImage(bitmap, recycle, Bitmap.CompressFormat.JPEG, File.createTempFile("image", ".jpg"));
        } catch (IOException e) {
            return null;
        }
    }

    public static String saveImage(Bitmap bitmap, boolean recycle, Bitmap.CompressFormat format, File file) {
        if (bitmap == null || file == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    public static String createThumbnailImage(Bitmap bitmap) {
        try {
            return createThumbnailImage(bitmap, 0, File.createTempFile("thumb", ".jpg"));
        } catch (IOException e) {
            return null;
        }
    }

    /** The int (0 at every call) is named nowhere and changes nothing here. */
    public static String createThumbnailImage(Bitmap bitmap, int unused, File file) {
        if (bitmap == null || file == null) {
            return null;
        }
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 320, 280);
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (thumbnail != bitmap) {
                thumbnail.recycle();
            }
        }
    }
}
