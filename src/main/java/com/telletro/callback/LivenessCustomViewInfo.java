/*
 * What LivenessActivity hands a host that draws its own liveness view (the capture SDK's class;
 * the tree lacked it): the listener that cancels the check.
 */
package com.telletro.callback;

public class LivenessCustomViewInfo {

    public interface OnLivenessCancelListener {
        void onCancel();
    }

    private OnLivenessCancelListener onLivenessCancelListener;

    public OnLivenessCancelListener getOnLivenessCancelListener() {
        return onLivenessCancelListener;
    }

    public void setOnLivenessCancelListener(OnLivenessCancelListener listener) {
        this.onLivenessCancelListener = listener;
    }
}
