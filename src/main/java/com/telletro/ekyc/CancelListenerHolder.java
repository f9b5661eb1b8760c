/*
 * Holds one optional cancel callback, which stays null until a caller assigns one.
 */
package com.telletro.ekyc;

public final class CancelListenerHolder {
    public CancelListener cancelListener = null;

    public interface CancelListener {
        public void onCancel();
    }
}
