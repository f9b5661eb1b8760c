/*
 * Opens the system share chooser for a prepared share intent. The chosen target is reported
 * through the pending intent, and the result reaches the handler's onActivityResult under request
 * code 1 when the share dismisses on close and 2 otherwise.
 */
package chooser

import android.app.PendingIntent
import android.content.Intent
import com.sc.securewebview.jshandler.social_sharing.SocialShareHandler

class ShareResultRunnable(
    private val sendIntent: Intent,
    private val chooserTitle: String?,
    private val pendingIntent: PendingIntent,
    private val handler: SocialShareHandler,
    private val dismissOnClose: Boolean,
) : Runnable {

    override fun run() {
        val chooserIntent = Intent.createChooser(sendIntent, chooserTitle, pendingIntent.intentSender)
        handler.bridge.startActivityForResult(handler, chooserIntent, if (dismissOnClose) 1 else 2)
    }
}
