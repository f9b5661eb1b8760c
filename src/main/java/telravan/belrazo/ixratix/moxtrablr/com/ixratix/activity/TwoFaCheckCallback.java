/*
 * Receives the 2FA check result in the transaction chain and passes it on as the status to record.
 * The activity, transaction data and payload are read through TcCheckCallback and its
 * ExpireTimeCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class TwoFaCheckCallback implements ApiCallback<Boolean> {
    public final TcCheckCallback tcCheckCallback;

    public TwoFaCheckCallback(TcCheckCallback tcCheckCallback) {
        this.tcCheckCallback = tcCheckCallback;
    }

    @Override
    public void onCompleted(Boolean isSuccess) {
        // Both true and false are passed on, so a failed 2FA still updates the status; isSuccess
        // must not be null, since it is unboxed.
        this.tcCheckCallback.expireTimeCallback.activity.updateTransactionStatus(this.tcCheckCallback.expireTimeCallback.transactionData, this.tcCheckCallback.expireTimeCallback.payloadData, isSuccess.booleanValue(), new TransactionDoneCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(MEPChatActivity.getLogTag(), "On transaction button clicked, but check 2fa failed.");
        // Dismissing the HUD here ends the chain, and no status update is made.
        MXProgressHUD.dismiss();
    }
}
