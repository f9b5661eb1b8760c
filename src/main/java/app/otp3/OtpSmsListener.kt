/*
 * On each message, starts the Play services SMS Retriever and attaches success, cancel and failure
 * listeners, then forwards the message to an overridable callback. Timeouts are only logged.
 * messageCallback is null unless a subclass overrides it, so a plain instance drops every message.
 * The retriever is started again on every onMessage call.
 */
package app.otp3

import android.content.Context
import app.links.ContentCallback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import com.sc.core_logger.Logger
import com.sc.core_utils.NoCoverageGenerated

/**
 * Base OTP SMS Listener
 */
open class OtpSmsListener(
    private val context: Context,
    private val fileSystemManager: ContentCallback
) : OtpComponent, OtpCallback {

    /**
     * Optional listener callback for OTP messages.
     */
    open val messageCallback: ((String) -> Unit)?
        get() = null

    /**
     * Starts listening for SMS with OTP
     * Then passes the message to messageCallback
     */
    override fun onMessage(message: String) {
        val client: SmsRetrieverClient = SmsRetriever.getClient(context);
        val task: Task<Void> = client.startSmsRetriever()
        // The listeners are attached after startSmsRetriever returns; a Task still calls listeners
        // that are added after it has completed.
        task.addOnSuccessListener(SmsStartSuccessListener())
        task.addOnCanceledListener(SmsStartCancelListener())
        task.addOnFailureListener(SmsStartFailureListener())

        // Both branches forward the message, so an empty message is passed on as an empty string.
        if (message.isNotEmpty()) {
            messageCallback?.invoke(message)
        } else {
            messageCallback?.invoke("")
        }
    }



    /**
     * Extension point for handling SMS timeout.
     */
    @NoCoverageGenerated
    override fun onTimeout() {
        Logger.info("get message timeout")
    }

}
