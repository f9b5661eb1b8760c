/*
 * Registered by BioAuthFragment in onCreate, this callback turns each upload result into log
 * calls, a progress-dialog update and one outcome on the owning fragment. The 2001 code ends the
 * flow with 209, 3001 and 3002 open a retry-or-exit dialog, and any code not handled by name
 * raises the system-error alert. All the state it touches lives in the owner's logger and dialog
 * helper.
 */
package drabelio.bio.ui;

import com.alipay.mobile.security.bio.service.BioUploadCallBack;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.drabelio.android.phone.zbehavior.ui.UIState;

import java.util.HashMap;

import event.EventWriter;
import behaviorlog.BehaviorLogger;
import drabelio.ap.com.toolkit.R2;
import drabelio.ap.com.toolkit.ui.DialogHelper;

// handles the upload result according to its productRetCode
public final class UploadResultCallback implements BioUploadCallBack {
    public final BioAuthFragment owner;
    public UploadResultCallback(final BioAuthFragment bioAuthFragment) {
        this.owner = bioAuthFragment;
    }
    @Override
    public final boolean onResponse(BioUploadResult result) {
        BioAuthFragment fragment = owner;
        int productRetCode = result.productRetCode;
        // Success is logged as (1, 1, 1001), and UPLOAD_END_SUCCESS dismisses the progress dialog.
        if (productRetCode == 1001) {
            fragment.behaviorLogger.logUploadResult(1, 1, 1001);
            owner.updateUploadState(UIState.UPLOAD_END_SUCCESS);
            BaseBioFragment.WeakHandler handler = owner.handler;
            // always fails with a NullPointerException
            throw null;
        }
        if (productRetCode != 2001) {
            // Code 2002 dismisses the dialog, logs (1, 0, 2002), asks the event writer to retry
            // when a writer exists, and logs serverQuality_error.
            if (productRetCode == 2002) {
                UIState state = UIState.UPLOAD_END_FAIL;
                fragment.updateUploadState(state);
                BioAuthFragment target = owner;
                target.behaviorLogger.logUploadResult(1, 0, 2002);
                target.updateUploadState(state);
                EventWriter writer = target.behaviorLogger.eventWriter;
                if (writer != null) {
                    writer.retryable.retry();
                }
                target.behaviorLogger.logEvent("serverQuality_error");
                return false;
            }
            // Every other code ends here; for example 500 is logged as (1, 0, 500), the dialog is
            // dismissed, ALERT leaves it unchanged, and the system-error alert opens.
            if (productRetCode != 3001 && productRetCode != 3002) {
                fragment.behaviorLogger.logUploadResult(1, 0, productRetCode);
                owner.updateUploadState(UIState.UPLOAD_END_FAIL);
                owner.updateUploadState(UIState.ALERT);
                owner.alertSystemError();
            } else {
                UIState state = UIState.UPLOAD_END_FAIL;
                fragment.updateUploadState(state);
                BioAuthFragment target = owner;
                // Both 3001 and 3002 are logged as (0, 0, 999), so this log call does not record
                // which of the two arrived.
                target.behaviorLogger.logUploadResult(0, 0, 999);
                target.updateUploadState(state);
                target.behaviorLogger.logEvent("network_error");
                DialogHelper helper = target.dialogHelper;
                // The retry or exit dialog opens only when a helper exists and no dialog is
                // already showing.
                if (helper != null && !helper.isShowing()) {
                    target.updateUploadState(UIState.ALERT);
                    String message = R2.string.network_error_msg();
                    target.dialogHelper.alert(
                        R2.string.network_error_title(),
                        message,
                        R2.string.network_error_retry(),
                        new NetworkRetryClickListener(target),
                        R2.string.network_error_exit(),
                        new NetworkExitClickListener(target));
                }
            }
        } else {
            // For code 2001 an overThreshold event with pageNumber 0 is written when a writer
            // exists, and the flow ends with code 209, which carries the upload result.
            fragment.behaviorLogger.logUploadResult(1, 0, productRetCode);
            owner.updateUploadState(UIState.UPLOAD_END_FAIL);
            BioAuthFragment target = owner;
            target.behaviorLogger.logEvent("overthreshold_error");
            BehaviorLogger logger = target.behaviorLogger;
            HashMap<String, String> map = new HashMap<>(1);
            map.put("pageNumber", Integer.toString(0));
            EventWriter writer = logger.eventWriter;
            if (writer != null) {
                writer.write("overThreshold", map);
            }
            target.behaviorLogger.logEventValue("overthreshold_error", Integer.toString(1));
            target.responseWithCode(209, result);
        }
        // The method returns false on every path that returns.
        return false;
    }
}
