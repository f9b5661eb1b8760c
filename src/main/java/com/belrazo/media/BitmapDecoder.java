/*
 * Decodes images from a file path or a content Uri into Bitmaps downsampled toward a requested
 * size. Each decode makes two passes: a bounds-only pass fills outWidth and outHeight,
 * calculateInSampleSize turns those into a power-of-two sample factor, and a second pass decodes
 * the pixels with that factor. Memory errors, and a missing file behind a Uri, are logged, a
 * garbage collection is requested, and null is returned.
 */
package com.belrazo.media;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belrazo.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds only static helpers. Nothing here depends on instance state.
 */
public abstract class BitmapDecoder extends MediaBase {
    private static final String TAG = "c";

    /**
     * Always asks for an immutable bitmap by passing mutable=false.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmapFromFile2(path, reqWidth, reqHeight, false);
    }

    /**
     * Each pass opens a fresh stream, because the bounds pass has already read the first one.
     */
    public static Bitmap decodeSampledBitmapFromUri(ContentResolver resolver, Uri uri, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Bitmap bitmap = null;
        try {
            // With inJustDecodeBounds set, this call returns no bitmap and only fills the size
            // fields that calculateInSampleSize reads.
            InputStream in = resolver.openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                closeQuietly(in);
            }

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inMutable = false;
            // If the first openInputStream throws FileNotFoundException, this second pass never
            // runs and the method returns null.
            in = resolver.openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                closeQuietly(in);
            }
        } catch (OutOfMemoryError | FileNotFoundException e) {
            // Either failure leaves bitmap null, and null is what the caller gets.
            Log.e(TAG, "decodeFile()", e);
            System.gc();
        }
        return bitmap;
    }

    /**
     * The mutable flag goes straight into inMutable. Only the second decode is inside the try, so
     * an OutOfMemoryError in the bounds pass is not caught here.
     */
    public static Bitmap decodeSampledBitmapFromFile2(String path, int reqWidth, int reqHeight, boolean mutable) {
        Bitmap bitmap = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inMutable = mutable;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decodeSampledBitmapFromFile()", e);
            System.gc();
        }
        return bitmap;
    }

    /**
     * Reads outWidth and outHeight, so the options must already have gone through a bounds-only
     * decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
    }

    /**
     * Worked case: a 4000x3000 image with a 800x600 request. The halving loop reaches 4, since
     * 3000/2/4 = 375 is not above 600. totalPixels is 12,000,000/4 = 3,000,000 against a cap of
     * 960,000. The cap loop gives 8 (1,500,000) and then 16 (750,000). Because 750,000 <= 816,000,
     * the factor steps back to 8.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        // An image that fits inside the request in both dimensions is never downsampled and gets
        // 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

            // Sample image as much as possible then to scale bitmap
            long totalPixels = width * height / inSampleSize;

            // Anticipated memory
            final long totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Each doubling of the factor halves the pixel estimate. This estimate divides by the
            // factor once rather than by its square.
            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }

            // step back one size when the sampled pixel count fell well below the cap
            if (totalPixels <= totalReqPixelsCap * 0.85) {
                // This step-back also runs when the cap loop never ran. For example, 1000x500 with
                // a 900x900 request leaves the factor at 1, then halves it to 0. BitmapFactory
                // treats any value of 1 or less as 1.
                inSampleSize /= 2;
            }
        }

        return inSampleSize;
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
