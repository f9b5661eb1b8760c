/*
 * Takes the 2FA result in the chain that starts with TcForceReadCallback and records it as the
 * transaction status, with ForceReadDoneCallback handling the update result.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class ForceRead2faCallback implements ApiCallback<Boolean> {
    public final TcForceReadCallback tcForceReadCallback;

    public ForceRead2faCallback(TcForceReadCallback tcForceReadCallback) {
        this.tcForceReadCallback = tcForceReadCallback;
    }

    @Override
    public void onCompleted(Boolean isSuccess) {
        // False is recorded just like true, and the data comes straight from TcForceReadCallback
        // rather than from an ExpireTimeCallback.
        this.tcForceReadCallback.activity.updateTransactionStatus(this.tcForceReadCallback.transactionData, this.tcForceReadCallback.payloadData, isSuccess.booleanValue(), new ForceReadDoneCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(MEPChatActivity.getLogTag(), "On transaction button clicked, but check 2fa failed.");
        MXProgressHUD.dismiss();
    }
}
