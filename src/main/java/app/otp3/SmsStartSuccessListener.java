/*
 * Success listener for starting the SMS retriever that only writes a debug log line; the task
 * result is never read.
 */
package app.otp3;

import com.sc.core_logger.Logger;

import kotlininternal.Intrinsics;

import tasks.SuccessListener;
import tasks.TaskResult;

public final class SmsStartSuccessListener implements SuccessListener {
    @Override
    public final void onSuccess(TaskResult it) {
        Intrinsics.f(it, "it");
        Logger.debug$default("SmsRetriever  start successful", new Object[0], null, 12);
    }
}
