/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.call.uc.logs.CallLogsPresenterImpl) and what CallLogsFragment calls.
 */
package com.belrazo.binder.ui.call.uc.logs;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.sdk2.meet.model.Call;

public interface CallLogsPresenter extends MvpPresenter<CallLogsView, Void> {

    void retry();

    void makeCall(Call call);

    void leaveVoiceMessage();

    void removeCallLog(Call call);

    void removeAllCallLogs();
}
