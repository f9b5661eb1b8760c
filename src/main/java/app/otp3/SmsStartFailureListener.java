/*
 * Failure listener for starting the SMS retriever; it logs an error carrying both the exception's
 * message and the exception itself.
 */
package app.otp3;

import com.sc.core_logger.Logger;

import kotlininternal.Intrinsics;

import tasks.FailureListener;

public final class SmsStartFailureListener implements FailureListener {
    @Override
    public final void onFailure(Exception it) {
        Intrinsics.f(it, "it");
        Logger.error$default("SmsRetriever  start failure, " + it.getMessage(), it, 4);
    }
}
