/*
 * Adapts the cancel listener from the card view info to CancelListenerHolder.CancelListener, so a
 * cancel forwarded through the holder reaches it.
 */
package com.telletro.ekyc.card2003;

import com.telletro.callback.CardCustomViewInfo;
import com.telletro.ekyc.CancelListenerHolder;

public final class CardCaptureCancelListener implements CancelListenerHolder.CancelListener{
    private final CardCustomViewInfo info;

    public CardCaptureCancelListener(CardCustomViewInfo info){
        this.info = info;
    }

    @Override
    public void onCancel() {
        info.getOnCardCaptureCancelListener().onCancel();
    }
}
