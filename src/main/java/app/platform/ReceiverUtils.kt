/*
 * Registers broadcast receivers through ContextCompat and picks the export flag from the filter's
 * first action. Platform actions get RECEIVER_EXPORTED and all others get RECEIVER_NOT_EXPORTED.
 * registerReceiverSafely and registerAppReceiver both classify the filter with isSystemAction.
 * They then delegate to registerReceiver, which passes every argument straight to
 * ContextCompat.registerReceiver.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.core.content.ContextCompat

/*
 * Contains a few tools and utilities to make broadcast receivers more robust and
 * make setting them up more streamlined
 */
object ReceiverUtils {
    /**
     * Returns true when the first action of the filter is a platform action,
     * i.e. it starts with "android." or "com.android.".
     */
    fun isSystemAction(filter: IntentFilter): Boolean {
        // Only index 0 is inspected, so actions "com.example.X" then
        // "android.intent.action.BOOT_COMPLETED" yield false, and a filter with no actions also
        // yields false.
        val actionCount = filter.countActions()
        if (actionCount > 0) {
            val filterAction = filter.getAction(0)
            if (filterAction != null) {
                return filterAction.startsWith("android.") || filterAction.startsWith("com.android.")
            }
        }
        return false
    }

    /**
     * Main wrapper to perform the checks for whether the receiver is exported or not.
     *
     * @see isSystemAction as to what it decides whether it's exported or not
     */
    @JvmStatic
    @SuppressLint("WrongConstant")
    fun registerReceiverSafely(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter,
        broadcastPermission: String,
        scheduler: Handler?
    ) {
        val receiverFlags = if (isSystemAction(filter))
            ContextCompat.RECEIVER_EXPORTED
        else
            ContextCompat.RECEIVER_NOT_EXPORTED
        // The sticky Intent that registration can return is dropped here; callers who need it use
        // registerReceiver.
        registerReceiver(context, receiver, filter, broadcastPermission, scheduler, receiverFlags)
    }

    /**
     * ContextCompat expects flags to hold RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED, and returns
     * the first sticky Intent that matches the filter, or null.
     */
    @JvmStatic
    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter,
        broadcastPermission: String,
        scheduler: Handler?,
        flags: Int
    ): Intent? {
        return ContextCompat.registerReceiver(
            context,
            receiver,
            filter,
            broadcastPermission,
            scheduler,
            flags
        )
    }

    @JvmStatic
    @SuppressLint("WrongConstant")
    fun registerAppReceiver(
        context: Context,
        filter: IntentFilter,
        receiver: BroadcastReceiver?
    ): Intent? {
        val receiverFlags = if (isSystemAction(filter))
            ContextCompat.RECEIVER_EXPORTED
        else
            ContextCompat.RECEIVER_NOT_EXPORTED
        // A fixed broadcast permission limits delivery to senders holding it, and a null scheduler
        // runs onReceive on the main thread.
        return registerReceiver(
            context,
            receiver,
            filter,
            "com.welnozo.breezebanking.hk.broadcast.DEFAULT_PERMISSION",
            null,
            receiverFlags
        )
    }
}
