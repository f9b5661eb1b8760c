/*
 * Bitmap helpers of the chat screens, declared nowhere in the tree; written from the profile's
 * caller (MyProfileImpl.updateMyAvatar): the avatar is scaled to one, two and four times its base
 * size and each copy is saved as a PNG file, whose path is handed to the profile update.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;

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
}
