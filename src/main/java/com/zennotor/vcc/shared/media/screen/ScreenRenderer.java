/*
 * Holds the screen-sharing view and its zoom attacher, and applies visibility and image changes to
 * them. Each change is posted to the view's own queue, so it runs on the view's thread. Nothing
 * takes effect until registerViewAndAttacher supplies both objects. cleanup drops them again,
 * after which every call logs or returns without effect.
 */
package com.zennotor.vcc.shared.media.screen;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import timber.log.Timber;
import com.zennotor.libraries.photoview.PhotoViewAttacher;

/**
 * Renders screen sharing images on the registered ScreenSharingView
 */
public class ScreenRenderer implements IScreenImageRenderer {

    @Nullable
    public ScreenSharingView screenSharingView;

    @Nullable
    public PhotoViewAttacher imageAttacher;

    @Override
    public void cleanup() {
        screenSharingView = null;
        imageAttacher = null;
    }

    @Override
    public boolean isVisible() {
        // False when no view is registered. Also false for INVISIBLE as well as GONE, since only
        // VISIBLE counts.
        return screenSharingView != null && screenSharingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void registerViewAndAttacher(@NonNull ScreenSharingView screenSharingView, @NonNull PhotoViewAttacher imageAttacher) {
        Timber.d("register, view: %s", screenSharingView);
        this.screenSharingView = screenSharingView;
        this.imageAttacher = imageAttacher;
    }

    @Override
    public void resetImage() {
        Timber.d("resetImage");
        if(screenSharingView == null || imageAttacher == null) {
            Timber.w("resetImage, screenSharingView: %s, imageAttacher: %s", screenSharingView, imageAttacher);
            return;
        }
        // The null checks run on the calling thread and again in the posted runnable, because cleanup
        // may clear the fields before the bitmap swap runs on the view's thread.
        screenSharingView.post(new Runnable() {
            @Override
            public void run() {
                if(screenSharingView == null || imageAttacher == null) {
                    return;
                }
                // Replace the displayed image with a 1x1 placeholder bitmap
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                screenSharingView.setImageBitmap(bitmap);
                // The attacher is updated after the bitmap swap, so it recalculates its display
                // for the new image.
                imageAttacher.update();
            }
        });
    }

    @Override
    public void setVisibility(final boolean isVisible) {
        Timber.d("setVisibility, isVisible: %s", isVisible);
        if(screenSharingView == null) {
            return;
        }
        screenSharingView.post(new Runnable() {
            @Override
            public void run() {
                if(screenSharingView == null) {
                    return;
                }
                if (isVisible) {
                    screenSharingView.setVisibility(View.VISIBLE);
                    // bringToFront raises the shared screen above its sibling views in the parent.
                    screenSharingView.bringToFront();
                } else {
                    screenSharingView.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void updateImage(final Bitmap bitmap, final boolean isBufferInvalid, int frameOffsetX, int frameOffsetY, float frameToReferenceScaleRatio) {
        if(screenSharingView == null || imageAttacher == null) {
            Timber.w("updateImage, screenSharingView: %s, imageAttacher: %s", screenSharingView, imageAttacher);
            return;
        }
        // Offsets are applied at once on the calling thread, ahead of the posted bitmap swap.
        screenSharingView.setFrameOffset(frameOffsetX, frameOffsetY, frameToReferenceScaleRatio);
        screenSharingView.post(new Runnable() {
            @Override
            public void run() {
                // This check is repeated because cleanup may clear the field between post and run.
                if(screenSharingView == null) {
                    return;
                }
                screenSharingView.setImageBitmap(bitmap);
                // The attacher is refreshed only when the caller marks the buffer invalid.
                // Otherwise the new bitmap replaces the old one and the current zoom is kept.
                if (isBufferInvalid) {
                    imageAttacher.update();
                }
            }
        });
    }

}
