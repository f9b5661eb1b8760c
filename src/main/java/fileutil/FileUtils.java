/*
 * The capture SDK's file helper (the SDK's class; the tree lacked it; its callers also named it
 * files.FileUtils and fileio.FileUtils): deletes a capture's output folder or file, and gives the
 * checksum that goes with each captured card image.
 */
package fileutil;

import android.graphics.Bitmap;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** SHA-256 of the bitmap's pixels, as lower-case hex. */
    public static String getChecksum(Bitmap bitmap) {
        ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(pixels);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pixels.array());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
