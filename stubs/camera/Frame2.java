/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. A camera frame: its NV21 bytes or bitmap and its size.
 */
package camera;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame2 {
    public static class Size {
        public int width;
        public int height;
    }

    public final Size size = new Size();
    public ByteBuffer buffer;
    public Bitmap bitmap;

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
