/*
 * Starts the callback chain for a transaction button. After the expire-time check succeeds, it
 * runs the terms and force-read check, then 2FA, then the status update, each step in its own
 * callback class. It owns the activity, transaction data and payload that every later step reads
 * back through it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;

public class ExpireTimeCallback implements ApiCallback<Void> {
    public final MEPChatActivity activity;
    public final TransactionData transactionData;
    public final TransactionPayloadData payloadData;

    public ExpireTimeCallback(MEPChatActivity activity, TransactionData transactionData, TransactionPayloadData payloadData) {
        this.activity = activity;
        this.transactionData = transactionData;
        this.payloadData = payloadData;
    }

    @Override
    public void onCompleted(Void result) {
        // Passing this object down lets TcCheckCallback and TwoFaCheckCallback reach the same
        // three fields.
        this.activity.handleTcOrForceRead(this.transactionData, this.payloadData, new TcCheckCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(MEPChatActivity.getLogTag(), "On transaction button clicked, but check expire time failed.");
        MXProgressHUD.dismiss();
    }
}
