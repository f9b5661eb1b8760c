/*
 * Starts a transaction chain that has no expire-time step. The terms and force-read check result
 * arrives here, a true result leads to the 2FA check, and ForceRead2faCallback then records the
 * status. It holds the activity, transaction data and payload that the later steps read through
 * it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;

public class TcForceReadCallback implements ApiCallback<Boolean> {
    public final MEPChatActivity activity;
    public final TransactionData transactionData;
    public final TransactionPayloadData payloadData;

    public TcForceReadCallback(MEPChatActivity activity, TransactionData transactionData, TransactionPayloadData payloadData) {
        this.activity = activity;
        this.transactionData = transactionData;
        this.payloadData = payloadData;
    }

    @Override
    public void onCompleted(Boolean isSuccess) {
        // Only an explicit true continues; false ends the chain with the HUD dismissed and no log
        // line, and isSuccess must not be null because it is unboxed.
        if (isSuccess.booleanValue()) {
            this.activity.check2FAStatus(this.transactionData, this.payloadData, new ForceRead2faCallback(this));
        } else {
            MXProgressHUD.dismiss();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(MEPChatActivity.getLogTag(), "On transaction button clicked, but check TC/ForceRead failed.");
        MXProgressHUD.dismiss();
    }
}
