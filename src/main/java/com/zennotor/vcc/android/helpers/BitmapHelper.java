/*
 * Decodes the images the component receives (avatars, ads, styling images, file previews) and
 * encodes the photos it sends. An image is scaled down to its use: avatars to the avatar size the
 * video screen sets, screen-size images and ads to the screen's width; None keeps the decoded size.
 */
package com.zennotor.vcc.android.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zennotor.vcc.shared.transmission.ByteHelper;

import java.io.ByteArrayOutputStream;

public final class BitmapHelper {

    public enum BitmapScaleType {
        None,
        MessageAvatar,
        ConsultantAvatar,
        ScreenSizeImage,
        StaticAd
    }

    private static int avatarSize = 0;

    private BitmapHelper() {
    }

    public static void setAvatarSize(int size) {
        avatarSize = size;
    }

    /**
     * Decodes the buffer; with scale set, an image wider than its use's width is scaled down to it,
     * keeping its proportions. Returns null when the buffer is no image.
     */
    public static Bitmap getBitmap(Context context, byte[] buffer, BitmapScaleType scaleType, boolean scale) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        if (bitmap == null || !scale) {
            return bitmap;
        }
        int targetWidth;
        switch (scaleType) {
            case MessageAvatar:
            case ConsultantAvatar:
                targetWidth = avatarSize;
                break;
            case ScreenSizeImage:
            case StaticAd:
                targetWidth = context.getResources().getDisplayMetrics().widthPixels;
                break;
            default:
                targetWidth = 0;
        }
        if (targetWidth <= 0 || bitmap.getWidth() <= targetWidth) {
            return bitmap;
        }
        int targetHeight = Math.max(1, bitmap.getHeight() * targetWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }

    /** The photo as JPEG bytes, or null when it cannot be encoded. */
    public static byte[] convertToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
            return null;
        }
        return stream.toByteArray();
    }

    /**
     * The image bytes of a preview the server sends as Base64 text (GetFilePreviewResponse's
     * filePreviewBytes). Written from PelvitorChatPreviewFileRepository, its caller.
     */
    public static byte[] convertToRawBytes(String base64) {
        return ByteHelper.decodeBase64toBytes(base64);
    }

    /**
     * The largest power of two that keeps the decoded image at least as large as the requested
     * size (for BitmapFactory.Options.inSampleSize).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
