/*
 * Ends the terms and force-read transaction chain: when the status update answers, the progress
 * HUD is dismissed on success or failure, and a failure is also logged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class ForceReadDoneCallback implements ApiCallback<Void> {
    public final ForceRead2faCallback forceRead2faCallback;

    public ForceReadDoneCallback(ForceRead2faCallback forceRead2faCallback) {
        this.forceRead2faCallback = forceRead2faCallback;
    }

    @Override
    public void onCompleted(Void result) {
        MXProgressHUD.dismiss();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The log text matches TransactionDoneCallback's, so the two chains can't be told apart by
        // this message.
        Log.i(MEPChatActivity.getLogTag(), "On transaction button clicked, but check status update failed.");
        MXProgressHUD.dismiss();
    }
}
