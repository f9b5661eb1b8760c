/*
 * Last step of the expire-time, terms and 2FA transaction chain. Once the transaction status
 * update answers, the progress HUD is dismissed either way, with a log line only on failure.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class TransactionDoneCallback implements ApiCallback<Void> {
    public final TwoFaCheckCallback twoFaCheckCallback;

    public TransactionDoneCallback(TwoFaCheckCallback twoFaCheckCallback) {
        this.twoFaCheckCallback = twoFaCheckCallback;
    }

    @Override
    public void onCompleted(Void result) {
        MXProgressHUD.dismiss();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(MEPChatActivity.getLogTag(), "On transaction button clicked, but check status update failed.");
        MXProgressHUD.dismiss();
    }
}
