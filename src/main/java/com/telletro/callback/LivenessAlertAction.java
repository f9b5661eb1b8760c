/*
 * Holds an alert type and a proceed listener for a liveness alert; both stay null until their
 * setters run.
 */
package com.telletro.callback;

public class LivenessAlertAction {

    public interface OnAlertListener{
        void onProceedConfirm();
    }

    /**
     * There are only two kinds, earlier and slower, so a caller switching on getAlertType must
     * also handle null.
     */
    public enum AlertType{
        earlier,
        slower;
    }

    private OnAlertListener onAlertListener = null;
    private AlertType alertType;

    public AlertType getAlertType() {
        return alertType;
    }

    public OnAlertListener getOnAlertListener() {
        return onAlertListener;
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    public void setOnAlertListener(OnAlertListener onAlertListener) {
        this.onAlertListener = onAlertListener;
    }
}
