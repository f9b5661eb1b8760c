/*
 * Turns the decoded frames of a shared screen into bitmaps for the screen renderer (ScreenSharingPlayer
 * makes one for each renderer it is given). A frame whose size differs from the last one marks the
 * renderer's buffer invalid, so its zoom is recalculated; resetImage clears the displayed image.
 */
package com.zennotor.vcc.android.activities.widgets.preview;

import android.graphics.Bitmap;

import com.zennotor.vcc.android.encoding.jpeg.common.Image;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.media.screen.IScreenRenderer;

import java.nio.ByteBuffer;

public class VccImagePreviewProcessor extends BasePreviewProcessor {
    private final IScreenRenderer screenRenderer;
    private int lastWidth = -1;
    private int lastHeight = -1;

    public VccImagePreviewProcessor(IScreenRenderer screenRenderer) {
        this.screenRenderer = screenRenderer;
    }

    public void displayImage(Image image, int frameOffsetX, int frameOffsetY, float frameToReferenceScaleRatio) {
        if (!(screenRenderer instanceof IScreenImageRenderer)) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(image.Width, image.Height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(image.Data));
        boolean isBufferInvalid = image.Width != lastWidth || image.Height != lastHeight;
        lastWidth = image.Width;
        lastHeight = image.Height;
        ((IScreenImageRenderer) screenRenderer).updateImage(bitmap, isBufferInvalid, frameOffsetX, frameOffsetY, frameToReferenceScaleRatio);
    }

    public void resetImage() {
        lastWidth = -1;
        lastHeight = -1;
        if (screenRenderer instanceof IScreenImageRenderer) {
            ((IScreenImageRenderer) screenRenderer).resetImage();
        }
    }
}
