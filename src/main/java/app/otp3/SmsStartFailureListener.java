/*
 * Failure listener for starting the SMS retriever; it logs an error carrying both the exception's
 * message and the exception itself.
 */
package app.otp3;

import com.sc.core_logger.Logger;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;

public final class SmsStartFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Logger.error("SmsRetriever  start failure, " + it.getMessage(), it);
    }
}
