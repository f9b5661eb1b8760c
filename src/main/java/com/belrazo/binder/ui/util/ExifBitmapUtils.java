/*
 * Turns a decoded photo upright the way its EXIF orientation asks (the media task decodes picked
 * and taken images before saving them). Declared nowhere in the tree; written from its caller: the
 * adjuster is made from the image's uri (a file path parsed as a uri, or a content uri), reads the
 * rotation once, and rotates each bitmap it is handed by it (AndroidUtils' degree and rotation).
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.io.IOException;
import java.io.InputStream;

public class ExifBitmapUtils {

    private final int degree;

    private ExifBitmapUtils(int degree) {
        this.degree = degree;
    }

    public static ExifBitmapUtils createExifBitmapAdjusterFromUri(Uri uri) {
        if (uri == null) {
            return new ExifBitmapUtils(0);
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || "file".equals(scheme)) {
            return new ExifBitmapUtils(AndroidUtils.readPictureDegree(uri.getPath()));
        }
        try (InputStream in = ApplicationDelegate.getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return new ExifBitmapUtils(0);
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return new ExifBitmapUtils(90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return new ExifBitmapUtils(180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return new ExifBitmapUtils(270);
                default:
                    return new ExifBitmapUtils(0);
            }
        } catch (IOException | SecurityException e) {
            return new ExifBitmapUtils(0);
        }
    }

    public Bitmap getOrientationAdjustedBitmap(Bitmap bitmap) {
        return AndroidUtils.rotateImage(degree, bitmap);
    }
}
