/*
 * Bundles card-capture view details (guide frame and surface rectangles, card type, rotation and a
 * cancel listener) into one mutable holder that is read back through getters. No value is checked
 * or derived here.
 */
package com.telletro.callback;

import android.graphics.Rect;

public class CardCustomViewInfo {
    private OnCardCaptureCancelListener onCardCaptureCancelListener = null;
    /**
     * Both Rect fields keep the reference they are given, so later changes to a passed Rect show
     * through the getter.
     */
    private Rect guideFrame = null;
    private Rect surfaceView = null;
    private CardType cardType = null;
    /**
     * Starts at 0 until setRotation is called, and any int is accepted without a range check.
     */
    private int rotation = 0;

    public CardType getCardType() {
        return cardType;
    }

    public Rect getGuideFrame() {
        return guideFrame;
    }

    public OnCardCaptureCancelListener getOnCardCaptureCancelListener() {
        return onCardCaptureCancelListener;
    }

    public int getRotation() {
        return rotation;
    }

    public Rect getSurfaceView() {
        return surfaceView;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setGuideFrame(Rect guideFrame) {
        this.guideFrame = guideFrame;
    }

    public void setOnCardCaptureCancelListener(OnCardCaptureCancelListener onCardCaptureCancelListener) {
        this.onCardCaptureCancelListener = onCardCaptureCancelListener;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSurfaceView(Rect surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * Separate from com.telletro.card.CardType, and nothing here converts between the two.
     */
    public enum CardType{
        card2003,
        card2018
    }

    public interface OnCardCaptureCancelListener {
        void onCancel();
    }
}
