/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). The capture screens size their preview from it, start and pause it,
 * set the torch and ask it for the guide frame. With no detector it finds nothing: it never
 * reports an edge or a card, so a capture screen runs until its timer ends. The guide frame is
 * the card's shape (ISO ID-1, 85.6 x 54 mm) centred at 80% of the preview's width.
 */
package com.telletro.card;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.utils.SystemErrorException;

public class CardScanner implements SurfaceHolder.Callback {
    public int mPreviewWidth = 640;
    public int mPreviewHeight = 480;
    protected final AbstractCardIOActivity activity;
    protected int deviceOrientation;
    private boolean flashOn;
    private boolean scanning;

    public CardScanner(AbstractCardIOActivity activity, int deviceOrientation) throws SystemErrorException {
        this.activity = activity;
        this.deviceOrientation = deviceOrientation;
    }

    public static boolean processorSupported() {
        return true;
    }

    public void prepareScanner() {
        scanning = false;
    }

    public boolean resumeScanning(SurfaceHolder holder) {
        scanning = true;
        return true;
    }

    public void pauseScanning() {
        scanning = false;
        flashOn = false;
    }

    public void endScanning() {
        pauseScanning();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setDeviceOrientation(int orientation) {
        this.deviceOrientation = orientation;
    }

    public int getRotationalOffset() {
        return 0;
    }

    /** There is no camera behind the preview, so the torch cannot be switched on. */
    public boolean setFlashOn(boolean on, String mode) {
        flashOn = false;
        return !on;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void triggerAutoFocus(boolean isManual) {
    }

    public void setValidRangeOfCapturingAngle(boolean valid) {
    }

    public void setTriangle(Bitmap triangle) {
    }

    public Rect getGuideFrame(int width, int height) {
        int w = width * 4 / 5;
        int h = (int) (w * 54.0f / 85.6f);
        return Util.rectGivenCenter(new Point(width / 2, height / 2), w, h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
