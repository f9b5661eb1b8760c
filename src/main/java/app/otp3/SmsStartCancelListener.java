/*
 * Cancel listener for starting the SMS retriever; its only effect is one debug log line.
 */
package app.otp3;

import com.sc.core_logger.Logger;

import tasks.CancelListener;

public final class SmsStartCancelListener implements CancelListener {
    @Override
    public final void onCancel() {
        Logger.debug$default("SmsRetriever  start cancel", new Object[0], null, 12);
    }
}
