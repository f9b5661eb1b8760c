/*
 * View contract the incoming-call presenter uses to close the screen and pass on call-state
 * changes.
 */
package com.belrazo.binder.ui.call.uc;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.call4.CallState;

public interface IncomingCallView extends MvpView {
    void dismiss();

    void onCallStateChanged(CallState callState);
}
