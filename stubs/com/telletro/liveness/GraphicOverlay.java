/*
 * Stand-in for Google Play services Mobile Vision (com.google.android.gms:play-services-vision:
 * the camera source and the face detector the liveness check runs on), which no registry serves. The view over the liveness preview that draws the eye circles
 * in the guide colour and the captured thumbnail; with no camera and no detector it only keeps
 * what the screen sets and draws the circles' colour.
 */
package com.telletro.liveness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import detection.FaceDetectionCallback;

public class GraphicOverlay extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int thresholdBlink;
    private FaceDetectionCallback faceDetectionCallback;
    private boolean invalidPosition;
    private Bitmap thumbnail;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(6.0f);
    }

    public void setThresholdBlink(int thresholdBlink) {
        this.thresholdBlink = thresholdBlink;
    }

    public void setFaceDetectionCallback(FaceDetectionCallback callback) {
        this.faceDetectionCallback = callback;
    }

    public void setInvalidPosition(boolean invalidPosition) {
        this.invalidPosition = invalidPosition;
        postInvalidate();
    }

    public void setCircleGuideColor(int color) {
        circlePaint.setColor(color);
        postInvalidate();
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (thumbnail != null) {
            canvas.drawBitmap(thumbnail, 0, 0, null);
            return;
        }
        float radius = getWidth() / 8.0f;
        canvas.drawCircle(getWidth() * 0.35f, getHeight() * 0.4f, radius, circlePaint);
        canvas.drawCircle(getWidth() * 0.65f, getHeight() * 0.4f, radius, circlePaint);
    }
}
