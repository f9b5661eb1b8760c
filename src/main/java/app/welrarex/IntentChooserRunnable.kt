/*
 * Opens the system share chooser for sendIntent, and pendingIntent's IntentSender is told which
 * target was picked. The chooser is started for a result through the owning ShareBridgeHandler's
 * bridge, with request code 1 or 2. Any exception from starting it is caught and ignored.
 */
package app.welrarex

import android.app.PendingIntent
import android.content.Intent
import com.sc.feature_webview.jshandler.social_sharing.SocialSharingHandler as ShareBridgeHandler

class IntentChooserRunnable(private val sendIntent: Intent, private val chooserTitle: String?,
                            private val pendingIntent: PendingIntent,
                            private val bridgeOwner: ShareBridgeHandler,
                            private val useFirstRequestCode: Boolean) : Runnable {

    override fun run() {
        val shareIntent =
                Intent.createChooser(sendIntent, chooserTitle,
                    pendingIntent.intentSender)
        try {
            bridgeOwner.bridge.startActivityForResult(
                bridgeOwner,
                shareIntent, if (useFirstRequestCode) 1 else 2)
        } catch (e: Exception) {
        }
    }
}
