/*
 * Carries the mutable state of one capture step: a status, a capture type, two Android Rect
 * regions and an alert kind. Callers keep one instance and update it through the setters as
 * detection moves on, rather than building a new object for each change.
 */
package com.telletro.card.model;

import android.graphics.Rect;

public class CardCaptureStatus {

    private CaptureStatus captureStatus;
    private CaptureType captureType;
    private Rect guideFrame;
    private Rect surfaceView;
    private CardAlertType alertType;

    /**
     * guideFrame and surfaceView stay null until their setters run. alertType starts as no_alert,
     * so getAlertType returns null only if null is passed to setAlertType.
     */
    public CardCaptureStatus(CaptureStatus captureStatus, CaptureType captureType) {
        this.captureStatus = captureStatus;
        this.captureType = captureType;
        this.alertType = CardAlertType.no_alert;
    }

    public CardAlertType getAlertType() {
        return alertType;
    }

    public CaptureStatus getCaptureStatus() {
        return captureStatus;
    }

    public CaptureType getCaptureType() {
        return captureType;
    }

    public Rect getGuideFrame() {
        return guideFrame;
    }

    public Rect getSurfaceView() {
        return surfaceView;
    }

    public void setAlertType(CardAlertType alertType) {
        this.alertType = alertType;
    }

    public void setCaptureStatus(CaptureStatus captureStatus) {
        this.captureStatus = captureStatus;
    }

    public void setCaptureType(CaptureType captureType) {
        this.captureType = captureType;
    }

    public void setGuideFrame(Rect guideFrame) {
        this.guideFrame = guideFrame;
    }

    public void setSurfaceView(Rect surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * Reordering these constants changes their ordinal() values.
     */
    public enum CaptureStatus{
        INVALID_ANGLE,HOLD_STILL, DETECTING, CAPTURED
    }

    public enum CaptureType {
        DEG_0, DEG_335, DEG_320, FRONT, FRONT_FLASH, BACK, BACK_FLASH
    }
}
