/*
 * Holds one flip listener whose four callbacks cover a cancel press, cancel confirmation or
 * denial, and proceeding; the listener stays null until it is set, and nothing here calls it.
 */
package com.telletro.callback;

public class FlipAction {
    private OnFlipActionListener onFlipActionListener = null;

    public OnFlipActionListener getOnFlipActionListener() {
        return onFlipActionListener;
    }

    public void setOnFlipActionListener(OnFlipActionListener onFlipActionListener) {
        this.onFlipActionListener = onFlipActionListener;
    }

    public interface OnFlipActionListener {
        void onCancelConfirm();
        void onCancelDenied();
        void onCancelPressed();
        void onProceedConfirm();
    }
}
