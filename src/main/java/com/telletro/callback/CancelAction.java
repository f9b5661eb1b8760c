/*
 * Holds a cancel listener and an orientation as plain mutable state; nothing here calls the
 * listener, so the code that receives this object decides when onCancelConfirm or onCancelDenied
 * runs.
 */
package com.telletro.callback;

public class CancelAction {
    /**
     * Stays null until setOrientation is called, unlike InvalidCardAction, which starts at
     * portrait.
     */
    private Orientation orientation;

    private OnCancelListener listener = null;

    public OnCancelListener getOnCancelListener() {
        return listener;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public interface OnCancelListener {
        void onCancelConfirm();
        void onCancelDenied();
    }

    public enum Orientation {
        landscape,
        portrait;
    }
}
