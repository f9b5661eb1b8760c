/*
 * Draws a bitmap onto a SurfaceView, scaled to fit inside the surface with its aspect ratio kept
 * and centred over a black background. drawImage locks the canvas, clears it, draws into the
 * rectangle from getScaledRect and always posts the canvas back, while getPaint lets subclasses
 * change how the bitmap is drawn.
 */
package com.zennotor.vcc.android.activities.widgets.preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import timber.log.Timber;

public abstract class BasePreviewProcessor
{
    /**
     * Takes the smaller of the width and height scale factors so the whole bitmap fits, then
     * centres it. Example: a 400x200 bitmap on a 1000x1000 canvas gives factors 2.5 and 5, so
     * width becomes 1000, height 1000 / 2.0 = 500, top offset (1000 - 500) / 2 = 250 and the rect
     * is (0, 250, 1000, 750).
     */
    private Rect getScaledRect(Bitmap source, Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float sourceAspectRatio = (float) sourceWidth / sourceHeight;

        int destWidth, destHeight;
        if ((float) canvasWidth / sourceWidth < (float) canvasHeight / sourceHeight) {
            destWidth = canvasWidth;
            destHeight = (int) (canvasWidth / sourceAspectRatio);
        } else {
            destHeight = canvasHeight;
            destWidth = (int) (canvasHeight * sourceAspectRatio);
        }

        int topStretch = (canvasHeight - destHeight) / 2;
        int leftStretch = (canvasWidth - destWidth) / 2;
        return new Rect(leftStretch, topStretch, destWidth + leftStretch, topStretch + destHeight);
    }

    public void drawImage(final SurfaceView surfaceView, final Bitmap bitmapSource)
    {
        // Serialises concurrent draws to the same view.
        synchronized (surfaceView)
        {
            Canvas canvas = null;
            SurfaceHolder holder = surfaceView.getHolder();
            try
            {
                // lockCanvas returns null when the surface is not ready, and the frame is then
                // skipped.
                canvas = holder.lockCanvas();
                if (canvas != null)
                {
                    // erase previous
                    canvas.drawColor(Color.BLACK);
                    canvas.drawBitmap(bitmapSource, null, getScaledRect(bitmapSource, canvas), getPaint());
                }
            }
            catch (Exception ex)
            {
                Timber.e(ex, "BasePreviewProcessor.drawImage.error");
            }
            finally
            {
                // Only a canvas that was actually locked is posted, and the finally block releases
                // it even when drawing throws.
                if(canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public Paint getPaint()
    {
        // A null Paint makes drawBitmap use its default drawing settings.
        return null;
    }
}
