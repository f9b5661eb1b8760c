/*
 * Adapts the card guide view's cancel hook to the library: onCancel forwards straight to the
 * cancel listener taken from the CardCustomViewInfo given at construction.
 */
package com.telletro.ekyc.card2018;

import com.telletro.callback.CardCustomViewInfo;
import com.telletro.ekyc.CancelListenerHolder;

public final class CardCaptureCancelCallback implements CancelListenerHolder.CancelListener {
    public final CardCustomViewInfo mCustomViewInfo;

    public CardCaptureCancelCallback(CardCustomViewInfo info) {
        this.mCustomViewInfo = info;
    }

    @Override
    public final void onCancel() {
        this.mCustomViewInfo.getOnCardCaptureCancelListener().onCancel();
    }

}
