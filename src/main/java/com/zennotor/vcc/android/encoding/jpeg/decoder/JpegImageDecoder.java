/*
 * Decodes a compressed JPEG byte array into an RGBA Image with the platform BitmapFactory, copying
 * the bitmap's pixels into one preallocated buffer that every call reuses.
 */
package com.zennotor.vcc.android.encoding.jpeg.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;
import com.zennotor.vcc.android.encoding.jpeg.common.Image;
import com.zennotor.vcc.android.logging.TraceLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class JpegImageDecoder implements IJpegImageDecoder {

    /**
     * Holds 8*512*256*3 = 3,145,728 bytes; at the default 4 bytes per pixel that fits up to
     * 786,432 pixels, for example 1024x768.
     */
    private ByteBuffer decodedImageBuffer = ByteBuffer.allocate(8 * 512 * 256 * 3);

    @Override
    public Image DecodeJpegToImage(byte[] jpegData, int encodedDataLength) throws VccJpegCodecException {

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = false;

        TraceLog.trace("Decoding jpeg. Arraylength: %s", encodedDataLength);

        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, encodedDataLength, options);

        if (bitmap == null)
            throw new VccSystemException("Unable to decode jpeg image");

        TraceLog.trace("Decoded bmp: %sx%s", bitmap.getWidth(), bitmap.getHeight());

        if (bitmap.getByteCount() > decodedImageBuffer.capacity())
            throw new VccSystemException("Decoded jpeg image is too large: " + bitmap.getWidth() + "x" + bitmap.getHeight());

        ((Buffer) decodedImageBuffer).clear();
        // The clear() above rewinds the position this copy starts at; without it a second decode
        // would begin where the first ended and overflow.
        bitmap.copyPixelsToBuffer(decodedImageBuffer);

        TraceLog.trace("Copied bmp to buffer. outWidth: %s outHeight: %s", options.outWidth, options.outHeight);

        // The Image wraps this decoder's own backing array, so the next call overwrites these
        // pixels; width and height come from the options BitmapFactory filled in.
        return new Image(options.outWidth, options.outHeight, decodedImageBuffer.array(), Image.Formats.RGBA);
    }

}
