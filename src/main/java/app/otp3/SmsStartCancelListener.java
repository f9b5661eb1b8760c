/*
 * Cancel listener for starting the SMS retriever; its only effect is one debug log line.
 */
package app.otp3;

import com.sc.core_logger.Logger;

import com.google.android.gms.tasks.OnCanceledListener;

public final class SmsStartCancelListener implements OnCanceledListener {
    @Override
    public final void onCanceled() {
        Logger.debug("SmsRetriever  start cancel", new Object[0], app.platform2.LogTags.INSTANCE.tagOf(Logger.INSTANCE));
    }
}
