/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.call.uc.IncomingCallPresenterImpl) and what IncomingCallActivity calls.
 */
package com.belrazo.binder.ui.call.uc;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.sdk2.meet.model.Call;

public interface IncomingCallPresenter extends MvpPresenter<IncomingCallView, Call> {

    void declineCall();
}
