/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.call.uc.logs.CallLogsFragment) and what CallLogsPresenterImpl calls.
 */
package com.belrazo.binder.ui.call.uc.logs;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk2.meet.model.Call;
import java.util.List;

public interface CallLogsView extends MvpView {

    void navigateToPBXCall(String phoneNumber);

    void navigateToPBXCall(User peerUser);

    void notifyItemsAdded(List<Call> logs);

    void notifyItemsRemoved(List<Call> logs);

    void notifyItemsUpdated(List<Call> logs);

    void setVoiceMailCount(int count);

    void showBlank();

    void showCallFailedAlert();

    void showCallLogs(List<Call> logs);

    void showNoCallLogs();

    void showNoSoftPhone();

    void showNoUCConfiguration();

    void showRetry();

    void showVoiceMail(boolean show);

    void showWarningMessage();
}
