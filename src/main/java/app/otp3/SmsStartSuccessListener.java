/*
 * Success listener for starting the SMS retriever that only writes a debug log line; the task
 * result is never read.
 */
package app.otp3;

import com.sc.core_logger.Logger;


import com.google.android.gms.tasks.OnSuccessListener;

public final class SmsStartSuccessListener implements OnSuccessListener<Void> {
    @Override
    public final void onSuccess(Void it) {
                Logger.debug("SmsRetriever  start successful", new Object[0], app.platform2.LogTags.INSTANCE.tagOf(Logger.INSTANCE));
    }
}
