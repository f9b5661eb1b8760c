/*
 * Gates the transaction chain on the terms and force-read check. A true result moves on to the 2FA
 * check through TwoFaCheckCallback, while false or an error ends the chain by dismissing the
 * progress HUD.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class TcCheckCallback implements ApiCallback<Boolean> {
    public final ExpireTimeCallback expireTimeCallback;

    public TcCheckCallback(ExpireTimeCallback expireTimeCallback) {
        this.expireTimeCallback = expireTimeCallback;
    }

    @Override
    public void onCompleted(Boolean isSuccess) {
        // A false result is not logged, unlike an error, and neither one leads to a status update
        // here.
        if (isSuccess.booleanValue()) {
            this.expireTimeCallback.activity.check2FAStatus(this.expireTimeCallback.transactionData, this.expireTimeCallback.payloadData, new TwoFaCheckCallback(this));
        } else {
            MXProgressHUD.dismiss();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.i(MEPChatActivity.getLogTag(), "On transaction button clicked, but check TC and ForceRead failed.");
        MXProgressHUD.dismiss();
    }
}
