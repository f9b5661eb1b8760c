/*
 * Pairs an invalid-card listener with an orientation that starts as portrait, so getOrientation
 * returns portrait even if setOrientation is never called; the listener stays null until it is
 * set.
 */
package com.telletro.callback;

public class InvalidCardAction {
    private OnInvalidCardActionListener onInvalidCardActionListener = null;
    /**
     * The field is public as well as having accessors, so code can change it directly without
     * going through setOrientation.
     */
    public Orientation orientation = Orientation.portrait;

    public OnInvalidCardActionListener getOnInvalidCardActionListener() {
        return onInvalidCardActionListener;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOnInvalidCardActionListener(OnInvalidCardActionListener onInvalidCardActionListener) {
        this.onInvalidCardActionListener = onInvalidCardActionListener;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public enum Orientation{
        landscape,
        portrait
    }

    public interface OnInvalidCardActionListener {
        void onRecaptureConfirm();
    }
}
