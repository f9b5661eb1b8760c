package com.zennotor.vcc.shared.media.screen;

import android.graphics.Bitmap;

import com.zennotor.libraries.photoview.PhotoViewAttacher;

/** Draws the shared screen's frames into the presentation view (ScreenRenderer). */
public interface IScreenImageRenderer extends IScreenRenderer {
    void cleanup();

    void registerViewAndAttacher(ScreenSharingView screenSharingView, PhotoViewAttacher imageAttacher);

    void resetImage();

    void updateImage(Bitmap bitmap, boolean isBufferInvalid, int frameOffsetX, int frameOffsetY, float frameToReferenceScaleRatio);
}
