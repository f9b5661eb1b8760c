/*
 * A bitmap of a shared screen fed by the desktop-share engine. createBitmap(width, height) makes an
 * ARGB_8888 bitmap with a direct buffer of the same size, which the engine fills with pixels;
 * updateBitmap copies the buffer into the bitmap when a region has changed. createBitmap(data,
 * size) decodes an encoded image (the cursor) instead. cleanup recycles the bitmap and drops the
 * buffer. Declared nowhere in the tree; written from MXDSAttendeeView, which shows the monitor and
 * cursor bitmaps.
 */
package com.belrazo.mxds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public class MXDSDataBitmap {
    private Bitmap bitmap;
    private ByteBuffer buffer;

    public ByteBuffer createBitmap(int width, int height) {
        cleanup();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer = ByteBuffer.allocateDirect(width * height * 4);
        return buffer;
    }

    public Bitmap createBitmap(byte[] data, int size) {
        cleanup();
        bitmap = BitmapFactory.decodeByteArray(data, 0, size);
        return bitmap;
    }

    /** The engine has written new pixels (the rectangle tells where): the buffer is copied in. */
    public void updateBitmap(Rect rect) {
        if (bitmap != null && buffer != null) {
            buffer.rewind();
            bitmap.copyPixelsFromBuffer(buffer);
            buffer.rewind();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    public void cleanup() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        buffer = null;
    }
}
